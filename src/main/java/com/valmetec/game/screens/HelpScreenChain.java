package com.valmetec.game.screens;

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

    public HelpScreenChain(KrishnaGame game) {
        super(game, "HelpScreenChain", 6);
    }

    @Override
    public void show() {
        helpPopup = new HelpPopupOnSettingsScreen(this, game, helpPopupId);
    }

    public void helpPopupNextHelpPopupButtonClicked() {
        game.getSoundManager().playBlopSound();
        // The old page is disposed before the next is built, so only one help popup exists at a
        // time.
        helpPopup.dispose();
        helpPopup = null;
        // Pages run from 1 to 5; the tap on page 5 leaves instead of opening a sixth.
        if (helpPopupId < LAST_HELP_POPUP_ID) {
            helpPopupId++;
            helpPopup = new HelpPopupOnSettingsScreen(this, game, helpPopupId);
        } else {
            // helpPopup stays null from here, so render draws only the background.
            game.goToBackScreen(screenId);
        }
    }

    @Override
    public void render(float delta) {
        drawBackground(AssetLoader.startScreenBackground);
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
