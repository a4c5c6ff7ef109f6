/*
 * Draws three heart slots, a header, a count line and a tap prompt directly onto the batch around
 * a scene2d table. The hearts blink between solid and transparent textures on a frame-counted
 * toggle. A slot blinks only when the remaining count covers it. Text and heart positions are
 * fractions of the screen, but heart sizes are fractions of the table's own size.
 */
package com.valmetec.game.screens.popups.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.valmetec.game.ui.AssetLoader;

public class LifesRemainingTable extends Table {

    /**
     * Counts draw calls since the last toggle of flick; it is reset after passing 10.
     */
    protected byte countIntervalToShowFlick = 0;
    protected boolean flick = false;
    private String tapMsg = "Tap to continue . . .";
    private String lifeRemainingMsg = "    life remaining . . .";
    private String remainingLifesHeaderMsg = "Remaining Lifes :";
    private String remainingLifesString = "" ;
    private  byte remainingLifesCount ;

    public LifesRemainingTable (byte remainingLifesCount) {

         this.remainingLifesCount = remainingLifesCount;
         // The count is turned into text once, because it never changes after construction.
         remainingLifesString = "" + remainingLifesCount;


    }


    public void addStuff() {

    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The textures are drawn before the table's children, so child actors such as the spacer
        // label render on top of them.
        drawTextures(batch);
        super.draw(batch, parentAlpha);

        // The counter rises once per draw, and on the 11th frame it wraps to 0 and flips flick, so
        // the textures swap every 11 frames.
        countIntervalToShowFlick++;
        if(countIntervalToShowFlick > 10) {
            countIntervalToShowFlick = 0;
            flick = (flick == true) ? false : true;
        }
    }

    private  void drawTextures(Batch batch) {

        // Slot one blinks when the count is at least 1 and is not drawn at 0.
        if(remainingLifesCount > 0 ) {

            if (flick) {
                // The heart size follows the table size; a 560x264 table gives 78.4x60.72.
                batch.draw(AssetLoader.heart, Gdx.graphics.getWidth() * 0.3f, Gdx.graphics.getHeight() * 0.45f, getWidth() * 0.14f, getHeight() * 0.23f);
            } else {
                batch.draw(AssetLoader.heartTrans, Gdx.graphics.getWidth() * 0.3f, Gdx.graphics.getHeight() * 0.45f, getWidth() * 0.14f, getHeight() * 0.23f);
            }
        }

        // Slot two blinks only when the count is at least 2 and otherwise stays transparent.
        if(remainingLifesCount > 1 ) {
            if (flick) {
                batch.draw(AssetLoader.heart, Gdx.graphics.getWidth() * 0.45f, Gdx.graphics.getHeight() * 0.45f, getWidth() * 0.14f, getHeight() * 0.23f);
            } else {
                batch.draw(AssetLoader.heartTrans, Gdx.graphics.getWidth() *0.45f, Gdx.graphics.getHeight() * 0.45f, getWidth() * 0.14f, getHeight() * 0.23f);
            }
        } else {
            batch.draw(AssetLoader.heartTrans, Gdx.graphics.getWidth() * 0.45f, Gdx.graphics.getHeight() * 0.45f, getWidth() * 0.14f, getHeight() * 0.23f);
        }



        // Slot three is always drawn transparent, whatever the count.
        batch.draw(AssetLoader.heartTrans, Gdx.graphics.getWidth() * 0.6f, Gdx.graphics.getHeight() * 0.45f, getWidth() * 0.14f, getHeight() * 0.23f);

        AssetLoader.headerFont.draw(batch, remainingLifesHeaderMsg, Gdx.graphics.getWidth() * 0.01f, Gdx.graphics.getHeight() * 0.95f);
        AssetLoader.headerFont.draw(batch, lifeRemainingMsg, Gdx.graphics.getWidth() * 0.38f, Gdx.graphics.getHeight() * 0.3f);
        // Count is drawn just to the right of the start of lifeRemainingMsg, whose leading spaces
        // leave room for it.
        AssetLoader.headerFont.draw(batch, remainingLifesString , Gdx.graphics.getWidth() * 0.4f, Gdx.graphics.getHeight() * 0.3f);
        AssetLoader.scoreFont.draw(batch, tapMsg, Gdx.graphics.getWidth() * 0.8f, Gdx.graphics.getHeight() * 0.05f);

    }





}
