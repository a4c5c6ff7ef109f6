package com.valmetec.game.model;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.GameDriver;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.sprites.Krishna;
import com.valmetec.game.sprites.animated.HelpingHandsAnimation;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import static com.valmetec.game.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class ItemsTest {

    @Test
    public void collectedItemsAddWhatTheyGive() {
        // Level 2: three coins, the gift gun (there while no gun is unlocked), a water-balloon group.
        GameDriver driver = GameDriver.playLevel(2);
        walkRightTo(driver, 36);
        Krishna krishna = driver.playScreen().getPlayer();
        assertEquals(3, krishna.coinsCollected);
        // Krishna starts with 30 balloons, and the group adds 10.
        assertEquals(30 + 10, krishna.balloonsCollected);
        // Picking up the gift gun unlocks exactly one gun.
        assertEquals(1, driver.game.getWaterGunInfoManager().getUnlockedGunsInfomation().size);

        driver = GameDriver.playLevel(6);
        walkRightTo(driver, 21);
        assertEquals(1 + 25, driver.playScreen().getPlayer().coinsCollected);

        driver = GameDriver.playLevel(4);
        krishna = driver.playScreen().getPlayer();
        krishna.b2body.setTransform(33, krishna.getBodyY(), 0); // past the balloon thrower
        walkRightTo(driver, 37);
        assertEquals(40 + 25, krishna.balloonsCollected);

        driver = GameDriver.playLevel(1);
        walkRightTo(driver, 35);
        assertEquals(1, driver.playScreen().getPlayer().bubblesStarsCollected);

        driver = GameDriver.playLevel(5);
        walkRightTo(driver, 20);
        assertEquals(1, driver.playScreen().getPlayer().bubblesStarsCollected); // the jumping star

        driver = GameDriver.playLevel(3);
        krishna = driver.playScreen().getPlayer();
        krishna.krishnaBalloonHitCount = 9; // hit by nine balloons: 40% health
        walkRightTo(driver, 33);
        // Health is a float percentage, so allow a delta of 1.
        assertEquals(70, krishna.getKrishnaHealthInPercentage(), 1); // the bubble heart gives back 30%
    }

    @Test
    public void hurdlesHurtKrishna() throws Exception {
        GameDriver driver = GameDriver.playLevel(8);
        TestGameScreen screen = driver.playScreen();
        // Krishna starts with two lives, so this walks until a hurdle has taken one.
        walkRight(driver, () -> screen.krishnaLifes < 2);
        // It was the jumping pins that took the whole life at once, and they are gone.
        for (Object item : (Array<?>) field(screen, "creditItems"))
            assertNotEquals(CreditItem.CreditItemType.JUMPING_PINS_HURDLE, ((CreditItem) item).getType());

        driver = GameDriver.playLevel(7);
        RevolvingBalloonJoints pots = (RevolvingBalloonJoints) ((Array<?>) field(driver.playScreen(), "revolvingJoints")).first();
        Krishna krishna = driver.playScreen().getPlayer();
        // Four units left of the pivot of balloon-circle-1, its pot's circle of radius 5 sweeps
        // through Krishna.
        krishna.b2body.setTransform(40.32f - 4, krishna.getBodyY(), 0);
        driver.renderUntil(() -> krishna.krishnaBalloonHitCount > 0);
        // One more frame lets the blow that was just counted finish breaking the pot.
        driver.render(1);
        // A blow is worth five balloon hits (more if the pot meets two of Krishna's parts at once).
        assertEquals(0, krishna.krishnaBalloonHitCount % 5);
        assertEquals(0, pots.joinCreditItems.size); // the pot broke
    }

    @Test
    public void aBrickHitFiveTimesByKrishnasHeadBreaksIntoPartsAndGivesCoins() throws Exception {
        GameDriver driver = GameDriver.playLevel(2);
        TestGameScreen screen = driver.playScreen();
        walkRightTo(driver, 12); // under the brick-normal, past the first coin
        Krishna krishna = screen.getPlayer();
        Array<?> bricks = (Array<?>) field(screen, "bricks");
        assertEquals(2, bricks.size);
        // Each press gives one jump. The 60 frames let Krishna land before the next press, so each
        // jump strikes the brick once.
        for (int jump = 0; jump < 5; jump++) {
            GameDriver.input.justPressed.add(Input.Keys.SPACE);
            driver.render(60);
        }
        // This extra second lets the fifth hit remove the brick and scatter its parts.
        driver.render(60);
        assertEquals(1, bricks.size);
        assertEquals(6, ((Array<?>) field(screen, "brickParts")).size);
        // This is the coin picked up on the way plus 5 from the broken brick.
        assertEquals(1 + 5, krishna.coinsCollected);
    }

    @Test
    public void aHelpingHandIsDrawnCentredOnItsPlace() throws Exception {
        GameDriver driver = GameDriver.playLevel(1);
        HelpingHandsAnimation hand = (HelpingHandsAnimation) ((Array<?>) field(driver.playScreen(), "helpingHandsAnimations")).first();
        float[] drawn = new float[4];
        // Every Batch call that draw makes writes its arguments 1 to 4 into drawn. For
        // draw(region, x, y, width, height), these are the drawn box.
        Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class[]{Batch.class}, (proxy, method, args) -> {
            for (int i = 0; i < 4; i++)
                drawn[i] = (Float) args[i + 1];
            return null;
        });
        hand.draw(batch, 0);
        float movement = (Float) field(hand, "xyMovement");
        boolean horizontal = (Boolean) field(hand, "horizontal");
        // The centre of the box is its corner plus half its size. The movement shifts it only
        // along the axis the hand moves on.
        assertEquals((Float) field(hand, "x") + (horizontal ? movement : 0), drawn[0] + drawn[2] / 2, 0.001f);
        assertEquals((Float) field(hand, "y") + (horizontal ? 0 : movement), drawn[1] + drawn[3] / 2, 0.001f);
    }

    /** Holds the right arrow until Krishna is past x, tapping away any help popup on the way. */
    private static void walkRightTo(GameDriver driver, float x) {
        walkRight(driver, () -> driver.playScreen().getPlayer().getBodyX() > x);
    }

    private static void walkRight(GameDriver driver, BooleanSupplier until) {
        GameDriver.input.keys.add(Input.Keys.RIGHT);
        driver.renderUntil(() -> {
            // Tap only while the goal is not yet reached and a popup holds the input. 400, 240 is
            // the middle of the 800x480 screen.
            if (!until.getAsBoolean() && GameDriver.input.processor != driver.playScreen())
                driver.tap(400, 240);
            return until.getAsBoolean();
        });
        // Release the key and render one frame, so Krishna is no longer running when the caller
        // checks.
        GameDriver.input.keys.remove(Input.Keys.RIGHT);
        driver.render(1);
    }
}
