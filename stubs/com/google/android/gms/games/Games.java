// Plain local stand-in for the Google Play Games class com.google.android.gms.games.Games.
// No network. Written for this project; it offers only what AndroidLauncherInters uses,
// plus read-back of what was submitted.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Leaderboards and achievements kept in memory for the whole process. {@link #Leaderboards} keeps
 * the best score submitted per leaderboard id and {@link #Achievements} the unlocked ids; both can be
 * read back and cleared. The "show" calls return an Intent whose action names what it shows.
 */
public final class Games {

    /** Action of the Intent from {@link LeaderboardsApi#getLeaderboardIntent}. */
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    /** Extra holding the leaderboard id in that Intent. */
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
    /** Action of the Intent from {@link AchievementsApi#getAchievementsIntent}. */
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    private Games() {
    }

    /** Leaderboard scores, kept by leaderboard id. */
    public static final class LeaderboardsApi {

        private final Map<String, Long> bestScores = new HashMap<>();

        private LeaderboardsApi() {
        }

        /** Keeps the score if it beats the best one so far on that leaderboard. */
        public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = bestScores.get(leaderboardId);
            // Here a higher score always wins, whereas a real leaderboard may rank lower scores
            // better.
            if (best == null || score > best) {
                bestScores.put(leaderboardId, score);
            }
        }

        /** Returns an Intent with action {@link #ACTION_SHOW_LEADERBOARD} and the id as an extra. */
        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent intent = new Intent(ACTION_SHOW_LEADERBOARD);
            intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            return intent;
        }

        /** The best score submitted to the leaderboard, or -1 if none was. */
        public synchronized long getScore(String leaderboardId) {
            Long best = bestScores.get(leaderboardId);
            return best == null ? -1 : best;
        }

        /** Forgets all scores. */
        public synchronized void clear() {
            bestScores.clear();
        }
    }

    /** Unlocked achievements, kept by achievement id. */
    public static final class AchievementsApi {

        private final Set<String> unlocked = new HashSet<>();

        private AchievementsApi() {
        }

        /** Marks the achievement unlocked; unlocking it again changes nothing. */
        public synchronized void unlock(GoogleApiClient client, String achievementId) {
            unlocked.add(achievementId);
        }

        /** Returns an Intent with action {@link #ACTION_SHOW_ACHIEVEMENTS}. */
        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }

        public synchronized boolean isUnlocked(String achievementId) {
            return unlocked.contains(achievementId);
        }

        /** Forgets all unlocked achievements. */
        public synchronized void clear() {
            unlocked.clear();
        }
    }
}
