package com.valmetec.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.valmetec.game.KrishnaGame;

/**
 * Base of every screen: keeps the game, the screen's name and its id, which KrishnaGame uses to
 * route reward events and to remember where to go back to. Every hook is an empty default.
 */
public abstract class AbstractScreen implements Screen {

    protected KrishnaGame game;
    public String screenName;
    /**
     * Fixed per screen class (help 6, story 7, shop 8) and passed to KrishnaGame on every move
     * between screens.
     */
    public int screenId;

    public AbstractScreen(KrishnaGame game, String screenName, int screenId) {
        this.game = game;
        this.screenName = screenName;
        this.screenId = screenId;
    }

    public KrishnaGame getGame() {
        return game;
    }

    /** Clears the screen and draws the background over all of it, in screen pixels. */
    protected void drawBackground(Texture background) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        SpriteBatch batch = game.getSpriteBatch();
        // The projection is set on every call, since the batch is shared, so the background fills
        // the window at its current size.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.begin();
        batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.end();
    }

    /**
     * Screens that do not handle reward events keep these empty defaults.
     */
    public void rewardVideoLoaded(boolean status) {
    }

    public void krishnaCollectReward() {
    }

    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
