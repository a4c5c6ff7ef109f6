/*
 * Builds scene2d ImageButtons from up and down images, with all variants sharing one style
 * builder. The Texture overloads wrap each texture in a full-size TextureRegion and delegate to
 * the region versions. The titled variants subclass ImageButton so that a BitmapFont label is
 * drawn over the button image. One variant fixes the label text when the button is created; the
 * other reads the button's name each frame.
 */
package com.valmetec.game.tools;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ButtonUtils {

   public static ImageButton createImageButton(Texture up, Texture down) {
        return createImageButton(new TextureRegion(up), new TextureRegion(down));
   }

   public static ImageButton createImageButton(TextureRegion up, TextureRegion down) {

       ImageButton.ImageButtonStyle style = createImageButtonStyle(up, down);

        return new ImageButton(style);
   }

    public static ImageButton createImageButtonWithTitle(Texture up, Texture down, String title, BitmapFont font) {
        return createImageButtonWithTitle(new TextureRegion(up), new TextureRegion(down), title, font);
    }

    /**
     * The anonymous subclass captures title, so the label cannot be changed after the button is
     * built.
     */
    public static ImageButton createImageButtonWithTitle(TextureRegion up, TextureRegion down, String title, final BitmapFont font) {

        ImageButton.ImageButtonStyle style = createImageButtonStyle(up, down);

        ImageButton imageButton = new ImageButton(style) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                super.draw(batch, parentAlpha);
                // The label is drawn after the image, so the text sits on top. It is placed 20%
                // across and 70% up the button: a 200 × 100 button at (0, 0) puts the text at (40,
                // 70).
                font.draw(batch, title, getX() + getWidth() * 0.2f, getY() + getHeight() * 0.7f);
            }
        };

        return imageButton;
    }

    public static ImageButton createImageButtonWithTitleAsName(TextureRegion up, TextureRegion down, String title, final BitmapFont font) {

        ImageButton.ImageButtonStyle style = createImageButtonStyle(up, down);

        ImageButton imageButton = new ImageButton(style) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                super.draw(batch, parentAlpha);
                // The name is read on every draw, so a later setName call changes the shown label
                // without rebuilding the button.
                font.draw(batch, this.getName(), getX() + getWidth() * 0.2f, getY() + getHeight() * 0.7f);
            }
        };

        // The title is stored as the actor name, which the overridden draw reads.
        imageButton.setName(title);

        return imageButton;
    }

   /**
    * Only the up and down drawables are set. The other ImageButtonStyle states keep their default
    * values.
    */
   public static ImageButton.ImageButtonStyle createImageButtonStyle(TextureRegion up, TextureRegion down) {

       ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
       TextureRegionDrawable drawableUp = new TextureRegionDrawable(up);
       TextureRegionDrawable drawableDown = new TextureRegionDrawable(down);

       style.up = drawableUp;
       style.down = drawableDown;

       return style;
   }
}
