package com.valmetec.game.screens;

/**
 * Run flags of the play screen; saved beside GameState by StateManager.
 */
public class GameScreenState {
    /**
     * Public fields and the implicit no-argument constructor let libGDX Json write and read this
     * class.
     */
    public int score;
    public long startGameTime;
    public long lastBadObjectTime;
    public long lastBonusItemTime;
    public int basketX;

    public boolean isStarted;
    public boolean isPaused;
    public boolean isFinished;
    public boolean isCompleted;
}
