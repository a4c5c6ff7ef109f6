/*
 * Starts the animation hidden or visible as the caller chooses, and makes it visible once its
 * timer passes one second, so a hidden sprite appears after a delay.
 */
package com.valmetec.game.sprites.animated;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.valmetec.game.KrishnaGame;

public class KrishnaWithGunAnimatedSprite extends AnimatedSprite {
    /**
     * The check is strict, so the sprite shows on the first update after stateTimer exceeds 1.0.
     */
    private float TIME_INTERVAL_TO_SHOW_KRISHNA_ANIMATION = 1.0f;

    public KrishnaWithGunAnimatedSprite(KrishnaGame game, Animation animation, float x, float y, float width, float height, boolean show) {
        super(game, animation, x, y, width, height);
        // This replaces the base default of true after super has run.
        this.show = show;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Nothing here sets show back to false, so once the sprite is visible it stays visible.
        if(stateTimer > TIME_INTERVAL_TO_SHOW_KRISHNA_ANIMATION)
            show = true;
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
    }
}
