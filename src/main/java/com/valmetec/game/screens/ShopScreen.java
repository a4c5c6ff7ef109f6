package com.valmetec.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.popups.shop.ShopGunWaterBalloonPopup;
import com.valmetec.game.ui.AssetLoader;

/**
 * Hosts the shop popup over the game background; purchases are saved by the popup's tables, and
 * home leaves for the menu.
 */
public class ShopScreen extends AbstractScreen {

    private ShopGunWaterBalloonPopup shopPopup;
    private OrthographicCamera camera;

    public ShopScreen(KrishnaGame game) {
        super(game, "ShopScreen", 8);
    }

    @Override
    public void show() {
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        shopPopup = new ShopGunWaterBalloonPopup(this, game);
    }

    public void shopPopupHomeButtonClicked() {
        dispose();
        game.gotoMenuScreen(screenId);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.getSpriteBatch().setProjectionMatrix(camera.combined);
        game.getSpriteBatch().begin();
        game.getSpriteBatch().draw(AssetLoader.seamlessBg, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        game.getSpriteBatch().end();

        if (shopPopup != null)
            shopPopup.render(delta);
    }

    @Override
    public void dispose() {
        if (shopPopup != null) {
            shopPopup.dispose();
            shopPopup = null;
        }
    }
}
