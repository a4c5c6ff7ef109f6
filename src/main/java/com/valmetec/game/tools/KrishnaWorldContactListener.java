/*
 * Turns the start of each Box2D contact into game events by OR-ing the two fixtures' category bits
 * and switching on the result. In each known pair, the code checks fixA's category against one
 * KrishnaGame constant to see which fixture plays which role. It then casts each fixture's user
 * data to the type that goes with that category and calls hit, blast or collect methods on the
 * objects. Only beginContact does any work. Pairs with no matching case have no effect.
 */
package com.valmetec.game.tools;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.model.Brick;
import com.valmetec.game.model.CreditItem;
import com.valmetec.game.model.JointCreditItem;
import com.valmetec.game.model.Level;
import com.valmetec.game.model.WaterBalloon;
import com.valmetec.game.sprites.Enemy;
import com.valmetec.game.sprites.EvilEnemy;
import com.valmetec.game.sprites.Krishna;

/**
 * Must be registered as the world's contact listener for these reactions to happen. It keeps no
 * state between contacts except waterBalloonType.
 */
public class KrishnaWorldContactListener implements ContactListener {

    /**
     * Only the enemy-balloon-on-Krishna case writes this field, and that case reads it at once.
     * The value stays set until the next such contact.
     */
    private short waterBalloonType = 0;

    @Override
    public void beginContact(Contact contact) {
        // Box2D sets no order between fixture A and B, so every case below must handle both
        // arrangements.
        Fixture fixA = contact.getFixtureA();
        Fixture fixB = contact.getFixtureB();
        // Each case is the OR of the two fixtures' category bits
        int collisionBits = fixA.getFilterData().categoryBits | fixB.getFilterData().categoryBits;
        // Worked example: Krishna (4) touching a credit item (64) gives 4 | 64 = 68, the same
        // whichever fixture is A. Every case label has exactly two bits set. If categories are
        // single bits, two fixtures of one category give back a single bit, which matches no case.
        switch (collisionBits) {
            // enemy (8) | ground (2)
            case 10:
                // If A is not the enemy, B is taken to be the enemy and A the ground.
                if(fixA.getFilterData().categoryBits == KrishnaGame.ENEMY_BIT) {
                    // Only the part tagged "edge" triggers hitByWallAction. Other enemy parts
                    // touching ground are ignored. A user data object of another type here throws
                    // ClassCastException.
                    if(((Enemy.EnemyUserData)fixA.getUserData()).partId.equals("edge"))
                        ((Enemy.EnemyUserData)fixA.getUserData()).enemy.hitByWallAction();
                }else{
                    if(((Enemy.EnemyUserData)fixB.getUserData()).partId.equals("edge"))
                        ((Enemy.EnemyUserData)fixB.getUserData()).enemy.hitByWallAction();
                }
            break;

            // brick (16384) | krishna (4)
            case 16388:
                if(fixA.getFilterData().categoryBits == KrishnaGame.KRISHNA_BIT)
                {
                    Krishna krishna = ((Krishna.KrishnaUserData)fixA.getUserData()).krishna;
                    // Only Krishna's "krishna-head" part reacts to a brick, and the check ignores
                    // case. Other parts of his body touching a brick do nothing here.
                    if(((Krishna.KrishnaUserData)fixA.getUserData()).partId.equalsIgnoreCase("krishna-head"))
                    {
                        Brick brick = (Brick)fixB.getUserData();
                        // The brick is told first, and then Krishna gets the same brick object.
                        brick.hitByKrishna();
                        krishna.hitByBrick(brick);
                    }
                }else{
                    Krishna krishna = ((Krishna.KrishnaUserData)fixB.getUserData()).krishna;
                    if(((Krishna.KrishnaUserData)fixB.getUserData()).partId.equalsIgnoreCase("krishna-head"))
                    {
                        Brick brick = (Brick)fixA.getUserData();
                        brick.hitByKrishna();
                        krishna.hitByBrick(brick);
                    }
                }
            break;
            // krishna (4) | credit item (64)
            case 68:
                if(fixA.getFilterData().categoryBits == KrishnaGame.KRISHNA_BIT)
                {
                    CreditItem creditItem = (CreditItem)fixB.getUserData();
                    // Items already marked isBlast are skipped, so touching one gives no credit
                    // and does not call hitByKrishna again.
                    if(!creditItem.isBlast) {
                        Krishna krishna = ((Krishna.KrishnaUserData) fixA.getUserData()).krishna;
                        // The credit is added to Krishna before the item's own hit handling runs.
                        krishna.collectCredit(creditItem);
                        creditItem.hitByKrishna();
                    }
                }else{
                    CreditItem creditItem = (CreditItem)fixA.getUserData();
                    if(!creditItem.isBlast) {
                        Krishna krishna = ((Krishna.KrishnaUserData) fixB.getUserData()).krishna;
                        krishna.collectCredit(creditItem);
                        creditItem.hitByKrishna();
                    }
                }
            break;
            // balloon (16) | ground (2)
            case 18:
                // Either kind of balloon hitting ground just bursts. This case handles the enemy
                // kind; the next case handles Krishna's kind.
                if(fixA.getFilterData().categoryBits == KrishnaGame.ENEMY_BALOON_BIT)
                {
                    WaterBalloon waterBalloon = (WaterBalloon)fixA.getUserData();
                    waterBalloon.blast();
                }else{
                    WaterBalloon waterBalloon = (WaterBalloon)fixB.getUserData();
                    waterBalloon.blast();

                }
            break;
            // balloon (32) | ground (2)
            case 34:
                if(fixA.getFilterData().categoryBits == KrishnaGame.KRISHNA_BALOON_BIT)
                {
                    WaterBalloon waterBalloon = (WaterBalloon)fixA.getUserData();
                    waterBalloon.blast();
                }else{
                    WaterBalloon waterBalloon = (WaterBalloon)fixB.getUserData();
                    waterBalloon.blast();

                }
            break;
            // balloon (16) | krishna (4)
            case 20:
                if(fixA.getFilterData().categoryBits == KrishnaGame.ENEMY_BALOON_BIT)
                {
                    Krishna krishna = ((Krishna.KrishnaUserData)fixB.getUserData()).krishna;
                    WaterBalloon waterBalloon = (WaterBalloon)fixA.getUserData();
                    // The balloon's type is saved before it bursts. Krishna's reaction then gets
                    // that saved value.
                    waterBalloonType = waterBalloon.type;
                    // Krishna's current facing is passed so the burst on his body can depend on
                    // his direction.
                    waterBalloon.blastOnKrishnaBody(krishna.runningRight);
                    krishna.hitByEnemyBalloonAction(waterBalloonType);
                }else{
                    Krishna krishna = ((Krishna.KrishnaUserData)fixA.getUserData()).krishna;
                    WaterBalloon waterBalloon = (WaterBalloon)fixB.getUserData();
                    waterBalloonType = waterBalloon.type;
                    waterBalloon.blastOnKrishnaBody(krishna.runningRight);
                    krishna.hitByEnemyBalloonAction(waterBalloonType);
                }
            break;
            // balloon (32) | enemy (8)
            case 40:
                if(fixA.getFilterData().categoryBits == KrishnaGame.KRISHNA_BALOON_BIT)
                {
                    WaterBalloon balloon = (WaterBalloon)fixA.getUserData();
                    // Krishna's balloon bursts, and the enemy gets the user data of the fixture
                    // that was hit, including its partId.
                    balloon.blast();
                    Enemy.EnemyUserData enemyUserData = (Enemy.EnemyUserData)fixB.getUserData();
                    enemyUserData.enemy.hitBalloonAction(enemyUserData);
                }else{
                    WaterBalloon balloon = (WaterBalloon)fixB.getUserData();
                    balloon.blast();
                    Enemy.EnemyUserData enemyUserData = (Enemy.EnemyUserData)fixA.getUserData();
                    enemyUserData.enemy.hitBalloonAction(enemyUserData);
                }
            break;
            // enemy (8) | krishna (4)
            case 12:
                if(fixA.getFilterData().categoryBits == KrishnaGame.ENEMY_BIT)
                {
                    // An enemy's "head" part gets a separate reaction on Krishna from contact with
                    // any other enemy part.
                    if(((Enemy.EnemyUserData)fixA.getUserData()).partId.equals("head")) {
                        Krishna krishna = ((Krishna.KrishnaUserData) fixB.getUserData()).krishna;
                        krishna.hitByEnemyHead();
                    }else{
                        Krishna krishna = ((Krishna.KrishnaUserData) fixB.getUserData()).krishna;
                        krishna.hitByEnemy();
                    }
                }else{
                    if(((Enemy.EnemyUserData)fixB.getUserData()).partId.equals("head")) {
                        Krishna krishna = ((Krishna.KrishnaUserData) fixA.getUserData()).krishna;
                        krishna.hitByEnemyHead();
                    }else{
                        Krishna krishna = ((Krishna.KrishnaUserData) fixA.getUserData()).krishna;
                        krishna.hitByEnemy();
                    }
                }
            break;
            // evil enemy (1024) | krishna (4)
            case 1028:
                if(fixA.getFilterData().categoryBits == KrishnaGame.EVIL_ENEMY_BIT)
                {
                    Krishna krishna = ((Krishna.KrishnaUserData) fixB.getUserData()).krishna;
                    krishna.hitByEvilEnemy();
                }else{
                    Krishna krishna = ((Krishna.KrishnaUserData) fixA.getUserData()).krishna;
                    krishna.hitByEvilEnemy();
                }
            break;
            // evil enemy (1024) | balloon (32)
            case 1056:
                // Only the balloon's category is tested here, because the evil enemy's handler
                // takes no part data.
                if(fixA.getFilterData().categoryBits == KrishnaGame.KRISHNA_BALOON_BIT)
                {
                    WaterBalloon balloon = (WaterBalloon)fixA.getUserData();
                    balloon.blast();
                    EvilEnemy.EvilEnemyUserData evilEnemyUserData = (EvilEnemy.EvilEnemyUserData)fixB.getUserData();
                    evilEnemyUserData.enemy.hitBalloonAction();
                }else{
                    WaterBalloon balloon = (WaterBalloon)fixB.getUserData();
                    balloon.blast();
                    EvilEnemy.EvilEnemyUserData evilEnemyUserData = (EvilEnemy.EvilEnemyUserData)fixA.getUserData();
                    evilEnemyUserData.enemy.hitBalloonAction();
                }
            break;
            // balloon (16) | balloon (32)
            case 48:
                // No side check is needed because both fixtures are balloons and both burst the
                // same way.
                WaterBalloon aBalloon = (WaterBalloon)fixA.getUserData();
                aBalloon.blastByAction();
                WaterBalloon bBalloon = (WaterBalloon)fixB.getUserData();
                bBalloon.blastByAction();
            break;
            // joint item (8192) | krishna (4)
            case 8196:
                // A fixture in the HURDLE_BALOON_BIT category holds a JointCreditItem. The item
                // bursts, and then Krishna reacts.
                if(fixA.getFilterData().categoryBits == KrishnaGame.HURDLE_BALOON_BIT)
                {
                    Krishna krishna = ((Krishna.KrishnaUserData) fixB.getUserData()).krishna;
                    JointCreditItem jointCreditItem = (JointCreditItem)fixA.getUserData();
                    jointCreditItem.blast();
                    krishna.hitByHurdleBalloonAction();

                }else{
                    Krishna krishna = ((Krishna.KrishnaUserData) fixA.getUserData()).krishna;
                    JointCreditItem jointCreditItem = (JointCreditItem)fixB.getUserData();
                    jointCreditItem.blast();
                    krishna.hitByHurdleBalloonAction();
                }
            break;
            // joint item (8192) | balloon (32)
            case 8224:
                // When Krishna's balloon hits this item, only the item bursts. The balloon itself
                // is left untouched.
                if(fixA.getFilterData().categoryBits == KrishnaGame.HURDLE_BALOON_BIT)
                {
                    JointCreditItem jointCreditItem = (JointCreditItem) fixA.getUserData();
                    jointCreditItem.blast();
                }else{
                    JointCreditItem jointCreditItem = (JointCreditItem) fixB.getUserData();
                    jointCreditItem.blast();
                }
            break;

            // krishna (4) | check point (2048)
            case 2052:
                if(fixA.getFilterData().categoryBits == KrishnaGame.KRISHNA_BIT)
                {
                    Krishna krishna = ((Krishna.KrishnaUserData) fixA.getUserData()).krishna;
                    // Krishna records the checkpoint id, then the checkpoint handles its own hit.
                    // Both run every time a contact with it begins.
                    krishna.passCheckPoint(((Level.CheckPoint)fixB.getUserData()).id);
                    ((Level.CheckPoint)fixB.getUserData()).hitByKrishna();
                }else{
                    Krishna krishna = ((Krishna.KrishnaUserData) fixB.getUserData()).krishna;
                    krishna.passCheckPoint(((Level.CheckPoint)fixA.getUserData()).id);
                    ((Level.CheckPoint)fixA.getUserData()).hitByKrishna();
                }
            break;
            

        }

    }

    /**
     * Nothing happens when a contact ends. The method is present only because the interface
     * requires it.
     */
    @Override
    public void endContact(Contact contact) {

    }

    /**
     * Contacts are not changed before solving, so Box2D resolves every pair with normal collision
     * response.
     */
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    /**
     * Impulses after solving are not used.
     */
    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
