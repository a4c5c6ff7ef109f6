/*
 * Builds the arrays of enemy entries for level info boxes. Each entry pairs a name string and an
 * int with the first key frame of an animation read from static AssetLoader fields. One method
 * returns a fixed list of six. The other returns an eight-slot array whose first two slots are the
 * same for every level; a switch on the level number fills the rest, and unfilled slots stay null.
 * Every call builds fresh entries and keeps the latest array in a field that dispose clears.
 */
package com.valmetec.game;

import com.valmetec.game.screens.popups.levelinfo.EnemyInfoBoxData;
import com.valmetec.game.ui.AssetLoader;

public class EnemyInfoManager {

    /**
     * Holds the array from the most recent call of either method. Each call replaces it and
     * returns that same array, so caller and field share it until the next call or dispose.
     */
    private EnemyInfoBoxData[] enemyInfo;

    private KrishnaGame game;

    /**
     * Only stores the game reference and bumps the game's static allocation counter; no entries
     * are built until a get method runs.
     */
    public EnemyInfoManager(KrishnaGame game) {
        this.game = game;
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

    /**
     * Drops only this object's reference to the last array; callers holding it keep a usable
     * array.
     */
    public void dispose() {
        enemyInfo = null;
    }

    /**
     * Slots 0 to 5 are all filled, so the result has no nulls. Every AssetLoader animation read
     * here must already be loaded, since each is dereferenced directly.
     */
    public EnemyInfoBoxData[] getEnemiesInfomation() {
        enemyInfo = new EnemyInfoBoxData[6];

        // getKeyFrame(0) asks the animation for its frame at time zero, its first frame, used as a
        // still picture.
        enemyInfo[0] = new EnemyInfoBoxData("Taklu", 1, AssetLoader.takluBucketAnimation.getKeyFrame(0));

        enemyInfo[1] = new EnemyInfoBoxData("SkullBoy", 2, AssetLoader.skullboyAttack1Animation.getKeyFrame(0));


        enemyInfo[2] = new EnemyInfoBoxData("Radha", 3, AssetLoader.takluThrowAnimation.getKeyFrame(0));

        enemyInfo[3] = new EnemyInfoBoxData("Sunita", 4, AssetLoader.sunitaWaterGunAnimations[0].getKeyFrame(0));

        enemyInfo[4] = new EnemyInfoBoxData("Taklu", 5, AssetLoader.takluWaterGunAnimations[0].getKeyFrame(0));

        enemyInfo[5] = new EnemyInfoBoxData("Lalita", 6, AssetLoader.lalitaWaterGunAnimations[0].getKeyFrame(0));

        return enemyInfo;
    }

    /**
     * Any level number without a case, such as 1 or 18, returns only slots 0 and 1 set and six
     * nulls, so callers must skip null slots. Example: level 3 fills slots 0 to 4 and leaves 5 to
     * 7 null.
     */
    public EnemyInfoBoxData[] getEnemiesInfomationForLevel(int levelNumber) {
        // Eight matches the longest lists (levels 8, 9, 12 and 13 to 17 fill slots 2 to 7);
        // shorter lists leave trailing nulls.
        enemyInfo = new EnemyInfoBoxData[8];

        enemyInfo[0] = new EnemyInfoBoxData("Taklu", 1, AssetLoader.takluThrowAnimation.getKeyFrame(0));

        enemyInfo[1] = new EnemyInfoBoxData("Sunita", 4, AssetLoader.sunitaWalkAnimation.getKeyFrame(0));

        // Case labels are not in numeric order (10 comes before 8 and 9); each case ends in break,
        // so only the labels decide which list is built.
        switch (levelNumber) {

            case 2:
                enemyInfo[2] = new EnemyInfoBoxData("Taklu", 5, AssetLoader.takluWaterGunAnimations[0].getKeyFrame(0));

                enemyInfo[3] = new EnemyInfoBoxData("Sunita", 6, AssetLoader.sunitaWaterGunAnimations[0].getKeyFrame(0));
                break;

            case 3:
                enemyInfo[2] = new EnemyInfoBoxData("Taklu", 5, AssetLoader.takluWaterGunAnimations[0].getKeyFrame(0));

                enemyInfo[3] = new EnemyInfoBoxData("Sunita", 6, AssetLoader.sunitaWaterGunAnimations[0].getKeyFrame(0));

                enemyInfo[4] = new EnemyInfoBoxData("Lalita", 6, AssetLoader.lalitaWaterGunAnimations[0].getKeyFrame(0));

                break;

            // From level 4 on, water-gun frames come from index 1 of each animation array. Levels
            // 11 and 12 move to index 2 and levels 13 to 17 to index 3, so those arrays need at
            // least four entries.
            case 4:
                enemyInfo[2] = new EnemyInfoBoxData("Green", 6, AssetLoader.skullboyAttack1Animation.getKeyFrame(0));


                enemyInfo[3] = new EnemyInfoBoxData("Taklu", 5, AssetLoader.takluWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[4] = new EnemyInfoBoxData("Sunita", 6, AssetLoader.sunitaWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[5] = new EnemyInfoBoxData("Lalita", 6, AssetLoader.lalitaWaterGunAnimations[1].getKeyFrame(0));

                break;

            // Levels 5, 6 and 7 share one list of seven entries, leaving slot 7 null.
            case 5:
            case 6:
            case 7:
                enemyInfo[2] = new EnemyInfoBoxData("Green", 6, AssetLoader.skullboyAttack1Animation.getKeyFrame(0));

                enemyInfo[3] = new EnemyInfoBoxData("Madhu", 6, AssetLoader.madhuWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[4] = new EnemyInfoBoxData("Taklu", 5, AssetLoader.takluWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[5] = new EnemyInfoBoxData("Sunita", 6, AssetLoader.sunitaWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[6] = new EnemyInfoBoxData("Lalita", 6, AssetLoader.lalitaWaterGunAnimations[1].getKeyFrame(0));
                break;

            // Level 10 matches levels 5 to 7 except that Raju replaces the skullboy entry.
            case 10:
                enemyInfo[2] = new EnemyInfoBoxData("Raju", 6, AssetLoader.rajuWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[3] = new EnemyInfoBoxData("Madhu", 6, AssetLoader.madhuWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[4] = new EnemyInfoBoxData("Taklu", 5, AssetLoader.takluWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[5] = new EnemyInfoBoxData("Sunita", 6, AssetLoader.sunitaWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[6] = new EnemyInfoBoxData("Lalita", 6, AssetLoader.lalitaWaterGunAnimations[1].getKeyFrame(0));
                break;

            // Levels 8 and 9 carry both the skullboy entry and Raju, filling all eight slots.
            case 8:
            case 9:
                enemyInfo[2] = new EnemyInfoBoxData("Green", 6, AssetLoader.skullboyAttack1Animation.getKeyFrame(0));

                enemyInfo[3] = new EnemyInfoBoxData("Raju", 6, AssetLoader.rajuWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[4] = new EnemyInfoBoxData("Madhu", 6, AssetLoader.madhuWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[5] = new EnemyInfoBoxData("Taklu", 5, AssetLoader.takluWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[6] = new EnemyInfoBoxData("Sunita", 6, AssetLoader.sunitaWaterGunAnimations[1].getKeyFrame(0));

                enemyInfo[7] = new EnemyInfoBoxData("Lalita", 6, AssetLoader.lalitaWaterGunAnimations[1].getKeyFrame(0));

                break;

            // Level 11 repeats level 10's list but reads index 2 of each water-gun array.
            case 11:
                enemyInfo[2] = new EnemyInfoBoxData("Raju", 6, AssetLoader.rajuWaterGunAnimations[2].getKeyFrame(0));

                enemyInfo[3] = new EnemyInfoBoxData("Madhu", 6, AssetLoader.madhuWaterGunAnimations[2].getKeyFrame(0));

                enemyInfo[4] = new EnemyInfoBoxData("Taklu", 5, AssetLoader.takluWaterGunAnimations[2].getKeyFrame(0));

                enemyInfo[5] = new EnemyInfoBoxData("Sunita", 6, AssetLoader.sunitaWaterGunAnimations[2].getKeyFrame(0));

                enemyInfo[6] = new EnemyInfoBoxData("Lalita", 6, AssetLoader.lalitaWaterGunAnimations[2].getKeyFrame(0));
                break;

            case 12:
                enemyInfo[2] = new EnemyInfoBoxData("Green", 6, AssetLoader.skullboyAttack1Animation.getKeyFrame(0));

                enemyInfo[3] = new EnemyInfoBoxData("Raju", 6, AssetLoader.rajuWaterGunAnimations[2].getKeyFrame(0));

                enemyInfo[4] = new EnemyInfoBoxData("Madhu", 6, AssetLoader.madhuWaterGunAnimations[2].getKeyFrame(0));

                enemyInfo[5] = new EnemyInfoBoxData("Taklu", 5, AssetLoader.takluWaterGunAnimations[2].getKeyFrame(0));

                enemyInfo[6] = new EnemyInfoBoxData("Sunita", 6, AssetLoader.sunitaWaterGunAnimations[2].getKeyFrame(0));

                enemyInfo[7] = new EnemyInfoBoxData("Lalita", 6, AssetLoader.lalitaWaterGunAnimations[2].getKeyFrame(0));
                break;

            // Levels 13 to 15 lead with a yeti frame and 16 to 17 with a goblin frame; both then
            // list the same five water-gun entries at index 3.
            case 13:
            case 14:
            case 15:
                enemyInfo[2] = new EnemyInfoBoxData("Yeti", 6, AssetLoader.yeti3Attack2Animation.getKeyFrame(0));

                enemyInfo[3] = new EnemyInfoBoxData("Raju", 6, AssetLoader.rajuWaterGunAnimations[3].getKeyFrame(0));

                enemyInfo[4] = new EnemyInfoBoxData("Madhu", 6, AssetLoader.madhuWaterGunAnimations[3].getKeyFrame(0));

                enemyInfo[5] = new EnemyInfoBoxData("Taklu", 5, AssetLoader.takluWaterGunAnimations[3].getKeyFrame(0));

                enemyInfo[6] = new EnemyInfoBoxData("Sunita", 6, AssetLoader.sunitaWaterGunAnimations[3].getKeyFrame(0));

                enemyInfo[7] = new EnemyInfoBoxData("Lalita", 6, AssetLoader.lalitaWaterGunAnimations[3].getKeyFrame(0));
                break;

            case 16:
            case 17:
                enemyInfo[2] = new EnemyInfoBoxData("Goblin", 6, AssetLoader.goblinPurpleAttack1Animation.getKeyFrame(0));

                enemyInfo[3] = new EnemyInfoBoxData("Raju", 6, AssetLoader.rajuWaterGunAnimations[3].getKeyFrame(0));

                enemyInfo[4] = new EnemyInfoBoxData("Madhu", 6, AssetLoader.madhuWaterGunAnimations[3].getKeyFrame(0));

                enemyInfo[5] = new EnemyInfoBoxData("Taklu", 5, AssetLoader.takluWaterGunAnimations[3].getKeyFrame(0));

                enemyInfo[6] = new EnemyInfoBoxData("Sunita", 6, AssetLoader.sunitaWaterGunAnimations[3].getKeyFrame(0));

                enemyInfo[7] = new EnemyInfoBoxData("Lalita", 6, AssetLoader.lalitaWaterGunAnimations[3].getKeyFrame(0));
                break;

        }

        return enemyInfo;
    }
}
