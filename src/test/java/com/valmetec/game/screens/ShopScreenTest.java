package com.valmetec.game.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.GameDriver;
import com.valmetec.game.WaterGunInfoManager;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.screens.popups.shop.ShopWaterGunInfoTable;
import com.valmetec.game.ui.AssetLoader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ShopScreenTest {
    private GameDriver driver;

    @Test
    public void everyShopButtonOpensTheShopWithTheGunsStateAndHomeGoesToTheMenu() throws Exception {
        driver = GameDriver.startAtMenu();
        // the HUD's guns button while no gun is bought
        driver.openSetLevel(); // level 1, up to its info popup
        driver.tap(AssetLoader.playButton);
        driver.holdHud("gunsLayoutItem", 0);
        assertEquals("ShopScreen", driver.screenName());
        // Five cards in shop order, all offering Buy while nothing is bought.
        assertEquals("Buy Buy Buy Buy Buy", buttonNames(cards()));
        driver.tap(AssetLoader.homeButton);
        assertEquals("MenuScreen", driver.screenName());

        // the level info popup's shop button, the cards showing guns bought and upgraded since
        driver.game.getWaterGunInfoManager().unlockGun(0, 2);
        driver.game.getWaterGunInfoManager().unlockGun(1, 1);
        driver.openSetLevel();
        driver.tap(AssetLoader.shopButton);
        assertEquals("ShopScreen", driver.screenName());
        assertEquals("Equip Upgrade Buy Buy Buy", buttonNames(cards()));
        driver.tap(AssetLoader.homeButton);

        // the pause popup's shop button
        driver.openSetLevel();
        driver.tap(AssetLoader.playButton);
        driver.holdHud("pauseLayoutItem", 1);
        // One frame lets the pause popup appear.
        driver.render(1);
        driver.tap(AssetLoader.shopButton);
        assertEquals("ShopScreen", driver.screenName());
        driver.tap(AssetLoader.homeButton);
        assertEquals("MenuScreen", driver.screenName());
    }

    @Test
    public void buysAndUpgradesAGunWithCoinsAndKeepsBothAfterARestart() {
        driver = GameDriver.startAtMenu();
        // Two hundred coins cover the buy at 50 and the upgrade at 100, leaving 50.
        driver.game.getGameState().coins = 200;
        driver.openSetLevel();
        driver.tap(AssetLoader.shopButton);
        ShopWaterGunInfoTable balloonGun = cards().first();   // buy 50, upgrade 100

        // The first confirmation button is Ok.
        driver.tap(confirmation(balloonGun).first());
        assertEquals(150, driver.game.getGameState().coins);
        assertEquals(1, (int) balloonGun.gunInfoBoxData.state);
        assertEquals("Upgrade", button(balloonGun).getName());
        driver.tap(confirmation(balloonGun).first());
        assertEquals(50, driver.game.getGameState().coins);
        // After the upgrade the card is left with no button.
        assertNull(button(balloonGun));

        // A new driver reloads the saves, as on the next start.
        driver = new GameDriver();
        assertEquals(50, driver.game.getGameState().coins);
        GunInfoBoxData saved = driver.game.getWaterGunInfoManager().getAllGunsInfomation().first();
        assertTrue(saved.unlocked);
        assertEquals(2, (int) saved.state);
    }

    @Test
    public void aPurchaseShortOfCoinsOrCancelledChangesNothing() {
        driver = GameDriver.startAtMenu();
        driver.game.getGameState().coins = 60;
        // Gun 2 starts fully upgraded.
        driver.game.getWaterGunInfoManager().unlockGun(2, 2);
        driver.openSetLevel();
        driver.tap(AssetLoader.shopButton);
        Array<ShopWaterGunInfoTable> cards = cards();
        Stage shop = driver.stage();

        // the water gun costs 75: only Cancel is offered
        Array<Actor> buttons = confirmation(cards.get(1));
        // Sixty coins fall short of 75, so Ok is left out.
        assertEquals(1, buttons.size);
        driver.tap(buttons.first());
        // the balloon gun costs 50, but Cancel is chosen
        buttons = confirmation(cards.get(0));
        assertEquals(2, buttons.size);
        // The last button is Cancel.
        driver.tap(buttons.peek());
        // a fully upgraded gun offers nothing to buy
        driver.tap(button(cards.get(2)));
        // The shop stays the current stage.
        assertSame(shop, driver.stage());

        assertEquals(60, driver.game.getGameState().coins);
        WaterGunInfoManager guns = driver.game.getWaterGunInfoManager();
        assertFalse(guns.getAllGunsInfomation().get(0).unlocked);
        assertFalse(guns.getAllGunsInfomation().get(1).unlocked);
        assertEquals(0, (int) cards.get(0).gunInfoBoxData.state);
    }

    /** Lets the shop panels slide in and returns the gun cards in the shop's order. */
    private Array<ShopWaterGunInfoTable> cards() {
        // Seventy frames let the panels slide in.
        driver.render(70);
        return driver.actors(ShopWaterGunInfoTable.class);
    }

    /** The card's Buy, Upgrade or Equip button, or null when it has none. */
    private static ImageButton button(ShopWaterGunInfoTable card) {
        for (Actor actor : card.getChildren())
            if (actor instanceof ImageButton)
                return (ImageButton) actor;
        return null;
    }

    private static String buttonNames(Array<ShopWaterGunInfoTable> cards) {
        StringBuilder names = new StringBuilder();
        for (ShopWaterGunInfoTable card : cards)
            names.append(names.length() > 0 ? " " : "").append(button(card).getName());
        return names.toString();
    }

    /** Taps the card's button and returns the confirmation popup's buttons: Ok and Cancel, or Cancel alone. */
    private Array<Actor> confirmation(ShopWaterGunInfoTable card) {
        driver.tap(button(card));
        driver.render(1);
        // Expects the popup to be the stage's first actor, a Table whose children are its buttons.
        return ((Table) driver.stage().getActors().first()).getChildren();
    }
}
