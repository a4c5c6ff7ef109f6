/*
 * Draws one animation frame at a fixed position and size, picking the frame from a timer that
 * update advances by each call's delta. Subclasses read the protected stateTimer and show fields
 * to add their own frames or delayed visibility.
 */
package com.valmetec.game.sprites.animated;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.valmetec.game.KrishnaGame;

public class AnimatedSprite {
    protected KrishnaGame game;
    protected Animation<TextureRegion> animation;
    protected float x, y, width, height;
    /**
     * Seconds accumulated by update, so the drawn frame only changes when update is called.
     */
    protected float stateTimer;
    protected boolean show = true;

    protected boolean isPlayingSound;

    public AnimatedSprite(KrishnaGame game, Animation<TextureRegion> animation, float x, float y, float width, float height) {
       this.game = game;
       this.animation = animation;
       this.x = x;
       this.y = y;
       this.width = width;
       this.height = height;

       define();
       
       stateTimer = 0;

       // Each construction adds one to a static counter shared on KrishnaGame.
       KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }
    
    public void dispose() {}

    private void define() {

    }

    public void update(float delta) {
        stateTimer += delta;
    }

    public void draw(Batch batch) {
        if(show) {
            // getKeyFrame picks the frame from stateTimer and the animation's frame duration. In
            // normal play mode with 0.1 s frames, a timer of 0.25 gives frame index 2.
            batch.draw(animation.getKeyFrame(stateTimer), x, y, width, height);
        }
    }
}
