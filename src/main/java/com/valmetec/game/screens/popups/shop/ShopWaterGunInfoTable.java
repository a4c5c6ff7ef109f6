/*
 * A single gun card in the shop's scrolling list: it paints its background, name, image, damage,
 * clip and price directly, then lets the table draw its one button on top. State 0 means not
 * bought, state 1 bought, and higher values fully upgraded. The state picks the button text,
 * whether the button reacts, and which stats and price are shown. A button click asks the parent
 * popup for confirmation, and on OK the popup calls buyOrUpgradeGun, which spends the coins, saves
 * and advances the state.
 */
package com.valmetec.game.screens.popups.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valmetec.game.model.GameState;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;

public class ShopWaterGunInfoTable extends Table {

    /**
     * Created in addStuff and used by buyGun and upgradeGun, so addStuff must run first.
     */
    ImageButton buyOrUpdateButton;
    public GunInfoBoxData gunInfoBoxData;
    private ShopGunWaterBalloonPopup parentPopup;

    public ShopWaterGunInfoTable(ShopGunWaterBalloonPopup parentPopup, GunInfoBoxData gunInfoBoxData) {
        this.parentPopup = parentPopup;
        this.gunInfoBoxData = gunInfoBoxData;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Painted before super.draw so the button lands over the card art.
        drawTextures(batch, this);
        super.draw(batch, parentAlpha);
    }

    private void buyGun() {
        GameState gameState = parentPopup.game.getGameState();
        // A price equal to the coins on hand is enough; e.g. 500 coins and a price of 300 leave
        // 200 and move the gun to state 1.
        if (gameState.coins >= gunInfoBoxData.buyCoins) {
            gunInfoBoxData.unlocked = true;
            gunInfoBoxData.state = 1;
            gameState.coins -= gunInfoBoxData.buyCoins;
            // The game state is saved before the manager records the unlock at level 1.
            parentPopup.game.saveGameState();
            parentPopup.game.getWaterGunInfoManager().unlockGun(gunInfoBoxData.id, 1);
            // Only the button's actor name changes here; its click listener stays, so the next
            // confirmation leads to upgradeGun.
            buyOrUpdateButton.setName("Upgrade");

        } else {
            // When coins are short, nothing changes and only a miss sound plays.
            parentPopup.game.getSoundManager().playMissSound();
        }
    }

    private void upgradeGun() {
        GameState gameState = parentPopup.game.getGameState();
        if (gameState.coins >= gunInfoBoxData.upgradeCoins1) {
            gunInfoBoxData.unlocked = true;
            gunInfoBoxData.state = 2;
            gameState.coins -= gunInfoBoxData.upgradeCoins1;
            parentPopup.game.saveGameState();
            parentPopup.game.getWaterGunInfoManager().unlockGun(gunInfoBoxData.id, 2);
            // After the final upgrade the button leaves the table, so the card can no longer open
            // a confirmation.
            removeActor(buyOrUpdateButton);
        } else {
            parentPopup.game.getSoundManager().playMissSound();
        }
    }


    public void buyOrUpgradeGun() {
        // Any state other than 0 goes to upgradeGun.
        if (gunInfoBoxData.state == 0) {
            buyGun();
        } else {
            upgradeGun();
        }
    }

    private void showConfirmationPopup() {
        parentPopup.showConfirmationPopup(this);
    }

    /**
     * The parent fills the first row before calling this; row() puts the button on its own row
     * below that.
     */
    public void addStuff() {
        String buttonText;
        if (gunInfoBoxData.state == 0) {
            buttonText = "Buy";
        } else if (gunInfoBoxData.state == 1) {
            buttonText = "Upgrade";
        } else {
            buttonText = "Equip";
        }

        // A fully upgraded gun gets an all-grey button with no listener, so it reads Equip but
        // does nothing when clicked.
        if (gunInfoBoxData.state > 1) {
            buyOrUpdateButton = ButtonUtils.createImageButtonWithTitleAsName(AssetLoader.buttonGrey, AssetLoader.buttonGrey, buttonText, AssetLoader.redFont);
        } else {
            buyOrUpdateButton = ButtonUtils.createImageButtonWithTitleAsName(AssetLoader.buttonGreen, AssetLoader.buttonGrey, buttonText, AssetLoader.redFont);
        }
        ClickListener buttonListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getListenerActor() == buyOrUpdateButton) {
                    showConfirmationPopup();
                }

            }
        };
        row();
        if (gunInfoBoxData.state > 1) {
            // Integer division: a 1920x1080 screen gives a 240 by 135 button.
            add(buyOrUpdateButton).size(Gdx.graphics.getWidth() / 8, Gdx.graphics.getHeight() / 8);
        } else {
            buyOrUpdateButton.addListener(buttonListener);
            add(buyOrUpdateButton).size(Gdx.graphics.getWidth() / 8, Gdx.graphics.getHeight() / 8);
        }
    }


    private void drawTextures(Batch batch, ShopWaterGunInfoTable table) {
        //draw block
        batch.draw(AssetLoader.personBlockButton, table.getX(), table.getY(), table.getWidth(), table.getHeight());

        //draw gun name
        AssetLoader.scoreFont.draw(batch, gunInfoBoxData.name, table.getX() + table.getWidth() * 0.3f, table.getY() + table.getHeight() * 0.95f);

        //draw gun image
        TextureRegion gunImage = AssetLoader.guns[gunInfoBoxData.id];
        // The image, stats, coin icon and price are placed as fractions of the card size, so they
        // scale with the cell.
        batch.draw(gunImage, table.getX() + table.getWidth() * 0.19f, table.getY() + table.getHeight() * 0.59f, 0.6f * table.getWidth(), 0.23f * table.getHeight());

        drawDamageClip(batch, table);
        //draw coins
        batch.draw(AssetLoader.coin, table.getX() + table.getWidth() * 0.33f, table.getY() + table.getHeight() * 0.22f, 0.2f * table.getWidth(), 0.1f * table.getHeight());

        // An unbought gun shows its buy price; state 1 and above show upgradeCoins1.
        if (gunInfoBoxData.state == 0) {
            AssetLoader.scoreFont.draw(batch, "" + gunInfoBoxData.buyCoins, table.getX() + table.getWidth() * 0.53f, table.getY() + table.getHeight() * 0.3f);
        } else {
            AssetLoader.scoreFont.draw(batch, "" + gunInfoBoxData.upgradeCoins1, table.getX() + table.getWidth() * 0.53f, table.getY() + table.getHeight() * 0.3f);
        }

    }

    private void drawDamageClip(Batch batch, Table table) {
        AssetLoader.scoreFont.draw(batch, "Damage", table.getX() + table.getWidth() * 0.1f, table.getY() + table.getHeight() * 0.5f);
        AssetLoader.scoreFont.draw(batch, "Clip", table.getX() + table.getWidth() * 0.1f, table.getY() + table.getHeight() * 0.4f);
        // Same split as the popup's stats text: base damage and clip at state 0, damage1 and clip1
        // otherwise.
        if (gunInfoBoxData.state == 0) {
            AssetLoader.scoreFont.draw(batch, "" + gunInfoBoxData.damage, table.getX() + table.getWidth() * 0.7f, table.getY() + table.getHeight() * 0.5f);
            AssetLoader.scoreFont.draw(batch, "" + gunInfoBoxData.clip, table.getX() + table.getWidth() * 0.7f, table.getY() + table.getHeight() * 0.4f);
        } else {
            AssetLoader.scoreFont.draw(batch, "" + gunInfoBoxData.damage1, table.getX() + table.getWidth() * 0.7f, table.getY() + table.getHeight() * 0.5f);
            AssetLoader.scoreFont.draw(batch, "" + gunInfoBoxData.clip1, table.getX() + table.getWidth() * 0.7f, table.getY() + table.getHeight() * 0.4f);

        }
    }


}
