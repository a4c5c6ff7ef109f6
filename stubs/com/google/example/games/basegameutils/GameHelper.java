// Plain local stand-in for the BaseGameUtils class com.google.example.games.basegameutils.GameHelper.
// No network, no real Play Games sign-in. Written for this project; it offers only what
// AndroidLauncherInters uses.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Play Games sign-in. Signing in connects the {@link GoogleApiClient} at once and tells the
 * listener; signing out disconnects it; {@link #isSignedIn()} answers from the client. On
 * {@link #onStart} it signs in by itself once, and only if the maximum number of automatic sign-in
 * attempts is above zero. It starts no activities, so it owns no request codes.
 */
public class GameHelper {

    /** Asks for the Play Games client. */
    public static final int CLIENT_GAMES = 1;

    private final GoogleApiClient apiClient = new GoogleApiClient();
    private GameHelperListener listener;
    private int maxAutoSignInAttempts = 3;
    private boolean autoSignInTried;

    /** Told whether sign-in worked. */
    public interface GameHelperListener {
        void onSignInSucceeded();

        void onSignInFailed();
    }

    /** The activity and client flags are not needed by the stand-in. */
    public GameHelper(Activity activity, int clientsToUse) {
    }

    /** Does nothing: the stand-in writes no log. */
    public void enableDebugLog(boolean enabled) {
    }

    public void setMaxAutoSignInAttempts(int max) {
        maxAutoSignInAttempts = max;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    /** Signs in and calls {@link GameHelperListener#onSignInSucceeded()}. */
    public void beginUserInitiatedSignIn() {
        // Always succeeds, whereas real sign-in can fail and call onSignInFailed.
        apiClient.connect();
        if (listener != null) {
            listener.onSignInSucceeded();
        }
    }

    /** Signs out; no listener call. */
    public void signOut() {
        apiClient.disconnect();
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    /**
     * Signs in automatically the first time it is called, if the maximum number of automatic
     * attempts is above zero and not already signed in; otherwise does nothing.
     */
    public void onStart(Activity activity) {
        // Tries once per instance, whereas the real helper counts attempts across launches up to
        // the maximum.
        if (!autoSignInTried && maxAutoSignInAttempts > 0 && !isSignedIn()) {
            autoSignInTried = true;
            beginUserInitiatedSignIn();
        }
    }

    /** Does nothing: the sign-in state is kept across stop and start. */
    public void onStop() {
    }

    /** Does nothing: the stand-in starts no activities, so no result is its own. */
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
    }
}
