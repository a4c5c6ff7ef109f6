package com.valmetec.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.popups.help.HelpPopupOnSettingsScreen;
import com.valmetec.game.ui.AssetLoader;

/**
 * Shows the five help pages one after another over the menu background; a tap moves to the next
 * page, and after the last one the player goes back to the screen that opened the chain.
 */
public class HelpScreenChain extends AbstractScreen {

    private static final byte LAST_HELP_POPUP_ID = 5;

    private HelpPopupOnSettingsScreen helpPopup;
    private byte helpPopupId = 1;
    private OrthographicCamera camera;

    public HelpScreenChain(KrishnaGame game) {
        super(game, "HelpScreenChain", 6);
    }

    @Override
    public void show() {
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        helpPopup = new HelpPopupOnSettingsScreen(this, game, helpPopupId);
    }

    public void helpPopupNextHelpPopupButtonClicked() {
        game.getSoundManager().playBlopSound();
        helpPopup.dispose();
        helpPopup = null;
        if (helpPopupId < LAST_HELP_POPUP_ID) {
            helpPopupId++;
            helpPopup = new HelpPopupOnSettingsScreen(this, game, helpPopupId);
        } else {
            game.goToBackScreen(screenId);
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.getSpriteBatch().setProjectionMatrix(camera.combined);
        game.getSpriteBatch().begin();
        game.getSpriteBatch().draw(AssetLoader.startScreenBackground, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        game.getSpriteBatch().end();

        if (helpPopup != null)
            helpPopup.render(delta);
    }

    @Override
    public void dispose() {
        if (helpPopup != null) {
            helpPopup.dispose();
            helpPopup = null;
        }
    }
}
