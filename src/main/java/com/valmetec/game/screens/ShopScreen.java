package com.valmetec.game.screens;

import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.popups.shop.ShopGunWaterBalloonPopup;
import com.valmetec.game.ui.AssetLoader;

/**
 * Hosts the shop popup over the game background; purchases are saved by the popup's tables, and
 * home leaves for the menu.
 */
public class ShopScreen extends AbstractScreen {

    private ShopGunWaterBalloonPopup shopPopup;

    public ShopScreen(KrishnaGame game) {
        super(game, "ShopScreen", 8);
    }

    @Override
    public void show() {
        shopPopup = new ShopGunWaterBalloonPopup(this, game);
    }

    public void shopPopupHomeButtonClicked() {
        // dispose() also nulls the popup, so a later render or dispose skips it.
        dispose();
        game.gotoMenuScreen(screenId);
    }

    @Override
    public void render(float delta) {
        drawBackground(AssetLoader.seamlessBg);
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
