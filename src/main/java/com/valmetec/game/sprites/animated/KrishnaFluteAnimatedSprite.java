/*
 * Draws the inherited animation, then a frame of AssetLoader.radhaAttackAnimation beside it on the
 * same timer. The second frame is 250 units further right and 100 units wider.
 */
package com.valmetec.game.sprites.animated;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.ui.AssetLoader;

public class KrishnaFluteAnimatedSprite extends AnimatedSprite {

    public KrishnaFluteAnimatedSprite(KrishnaGame game, Animation animation, float x, float y, float width, float height) {
        super(game, animation, x, y, width, height);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        // Both frames read stateTimer, so the two animations stay in step. For example, with x 40
        // and width 60 the second frame spans x 290 to 450.
        batch.draw(AssetLoader.radhaAttackAnimation.getKeyFrame(stateTimer), 250 + x, y, 100 + width, height);
    }
}
