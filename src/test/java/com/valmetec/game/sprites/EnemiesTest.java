package com.valmetec.game.sprites;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.GameDriver;
import com.valmetec.game.model.WaterBalloon;
import com.valmetec.game.screens.TestGameScreen;

import org.junit.Test;

import java.util.function.Supplier;

import static com.valmetec.game.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class EnemiesTest {
    @Test
    public void everyKindOfEnemyMovesAndHitsKrishnaOnItsLevel() throws Exception {
        // level, evil enemy?, index in its list, Krishna's place from it, whether it walks
        assertMovesAndHitsKrishna(4, false, 0, -8, true);      // sunita-balloon throws balloons
        // This enemy never walks, so only the hit is checked, with Krishna 1.25 units to its left.
        assertMovesAndHitsKrishna(4, false, 1, -1.25f, false); // taklu-bucket stands and pours water
        assertMovesAndHitsKrishna(7, false, 0, -8, true);      // taklu-water-gun shoots balloons
        assertMovesAndHitsKrishna(8, false, 0, -5, true);      // madhu-water-gun-1 sprays water
        assertMovesAndHitsKrishna(13, true, 0, -3, true);      // goblin-purple sends its light beam
        assertMovesAndHitsKrishna(11, true, 0, -3, true);      // skull-boy-green throws balloons
        // A positive offset puts Krishna on the yeti's right.
        assertMovesAndHitsKrishna(12, true, 0, 3, true);       // yeti-3 strikes at close range
    }

    @Test
    public void aBalloonOnTheHeadKillsWithAHeadShotAndWaterKillsAnEvilEnemy() throws Exception {
        GameDriver driver = GameDriver.playLevel(1);
        TestGameScreen screen = driver.playScreen();
        Enemy taklu = enemies(screen).first();
        Krishna krishna = screen.getPlayer();
        // Krishna stands 2.5 units left of the enemy at his own height.
        krishna.b2body.setTransform(taklu.getBodyX() - 2.5f, krishna.getBodyY(), 0);
        // Let the enemy's balloon burst on Krishna first, so it cannot meet Krishna's in the air.
        driver.renderUntil(() -> krishna.krishnaBalloonHitCount > 0);
        // Thrown three frames into a jump, the balloon passes above the enemy's side sensors and
        // body and meets its head.
        GameDriver.input.justPressed.add(Input.Keys.SPACE);
        driver.render(3);
        driver.holdHud("fireBalloonLayoutItem", 0);
        driver.render(30);
        assertEquals(0, enemies(screen).size);
        assertEquals(1, krishna.headShots);
        assertEquals(1, krishna.enemyKilled);

        driver = GameDriver.playLevel(13, 1); // with the shop's Water Gun unlocked
        screen = driver.playScreen();
        EvilEnemy goblin = screen.evilEnemies.first();
        Krishna player = screen.getPlayer();
        // Five units in front of it, the goblin stands to fight; its beam reaches Krishna seconds later.
        player.b2body.setTransform(goblin.getBodyX() - 5, player.getBodyY(), 0);
        driver.render(40);
        driver.holdHud("fireBalloonLayoutItem", 0);
        driver.render(30);
        // The balloon's hit on the goblin is counted here, but the kill is only asserted after
        // both water shots.
        assertEquals(1, goblin.enemyBalloonHitCount);
        driver.holdHud("fireWaterLayoutItem", 0);
        driver.render(40);
        driver.holdHud("fireWaterLayoutItem", 0);
        driver.render(60);
        assertTrue(goblin.isDie);
        assertEquals(0, screen.evilEnemies.size);
        assertEquals(1, player.enemyKilled);
    }

    @Test
    public void theGoblinSendsItsBeamTheWayItFaces() throws Exception {
        GameDriver driver = GameDriver.playLevel(13);
        EvilEnemy goblin = driver.playScreen().evilEnemies.first();
        Krishna krishna = driver.playScreen().getPlayer();
        // With Krishna 12 units to its left, the goblin faces left, so its first beam must appear
        // left of it.
        krishna.b2body.setTransform(goblin.getBodyX() - 12, krishna.getBodyY(), 0);
        // Reflection returns the live array, so the condition below sees beams added during
        // rendering.
        Array<?> beams = (Array<?>) field(goblin, "balloons");
        driver.renderUntil(() -> beams.size > 0);
        assertTrue(((WaterBalloon) beams.first()).getBody().getPosition().x < goblin.getBodyX());
    }

    /**
     * Plays the level and checks that a walking enemy has moved more than 0.3 units in 60 frames.
     * It then puts Krishna offset units from the enemy and waits up to 600 frames for a hit.
     */
    private static void assertMovesAndHitsKrishna(int level, boolean evil, int index, float offset, boolean walks) throws Exception {
        GameDriver driver = GameDriver.playLevel(level);
        TestGameScreen screen = driver.playScreen();
        Array<Enemy> enemies = enemies(screen);
        // Re-reads the body's position on each call because the enemy moves between reads. The
        // index picks from evilEnemies when evil is set, else from enemies.
        Supplier<Vector2> enemy = () -> (evil ? screen.evilEnemies.get(index).b2body : enemies.get(index).b2body).getPosition();
        float startX = enemy.get().x;
        driver.render(60);
        if (walks)
            assertNotEquals("level " + level + " enemy walks", startX, enemy.get().x, 0.3f);

        Krishna krishna = screen.getPlayer();
        // A negative offset puts Krishna left of the enemy's current x, and he keeps his own
        // height.
        krishna.b2body.setTransform(enemy.get().x + offset, krishna.getBodyY(), 0);
        // The loop stops at the first frame where health drops below 100 or a life is lost. This
        // assumes Krishna starts at full health with 2 lives.
        for (int i = 0; i < 600 && krishna.getKrishnaHealthInPercentage() == 100 && screen.krishnaLifes == 2; i++)
            driver.render(1);
        assertTrue("level " + level + " enemy hits Krishna", krishna.getKrishnaHealthInPercentage() < 100 || screen.krishnaLifes < 2);
    }

    @SuppressWarnings("unchecked")
    private static Array<Enemy> enemies(TestGameScreen screen) throws Exception {
        return (Array<Enemy>) field(screen, "enemies");
    }
}
