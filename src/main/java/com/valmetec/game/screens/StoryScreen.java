/*
 * Shows one story image stretched over a stage that fills the window. show builds the stage on the
 * game's sprite batch and makes it the input processor, render clears the screen and draws the
 * stage, and resize keeps the viewport matched to the window. A tap on the image plays a sound,
 * frees the stage and asks the game for the play screen.
 */
package com.valmetec.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.ui.AssetLoader;

/**
 * Story page shown between the level map and the level; a tap anywhere goes on to play the level
 * already set in the game state.
 */
public class StoryScreen extends AbstractScreen {

    private Stage stage;

    public StoryScreen(KrishnaGame game) {
        super(game, "StoryScreen", 7);
    }

    @Override
    public void show() {
        // The stage gets the game's shared batch, so it does not own that batch and stage.dispose
        // leaves it for the other screens.
        stage = new Stage(new FillViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()), game.getSpriteBatch());
        Image storyPage = new Image(AssetLoader.storyScreen1);
        storyPage.setSize(stage.getWidth(), stage.getHeight());
        storyPage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getSoundManager().playBlopSound();
                // The stage is freed here, before the switch, because the inherited hide hook does
                // nothing.
                dispose();
                game.gotoPlayGameScreen(screenId);
            }
        });
        stage.addActor(storyPage);
        // Without this the stage gets no touches, so the page could never be tapped.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera, so the page still starts at the bottom-left corner
        // after a resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
