/*
 * Shows a full-screen waiting overlay that carries a message and a gift button, and tells the
 * parent popup to close it after a fixed span of accumulated time. The constructor builds the
 * stage, takes input and bumps a shared allocation counter. The owner must call render each frame
 * to draw the stage and advance the timer, then call dispose to release the stage.
 */
package com.valmetec.game.screens.popups.levelcompletedinfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;

public class AddLoadingWaitingPopup  implements Disposable {

    private Stage stage;
    private Viewport viewport;
    private float timer = 0;
    private LevelCompletedInfoPopup parentPopup;
    private KrishnaGame game;


    public AddLoadingWaitingPopup(LevelCompletedInfoPopup parentPopup, KrishnaGame game) {

        this.parentPopup = parentPopup;
        this.game = game;
        initStageAndTableData();
        // This increments a static counter shared across the game for each instance created.
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;

    }


    @Override
    public void dispose() {

        stage.dispose();
        stage = null;
        viewport = null;

    }

    private void initStageAndTableData () {

        viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera());
        stage = new Stage(viewport, game.getSpriteBatch());
        // The stage replaces the current input processor, so input stops going to the parent
        // popup.
        Gdx.input.setInputProcessor(stage);

        final Image opagueBk  = new Image(AssetLoader.opagueBackground) {

            @Override
            public void draw (Batch batch, float parentAlpha) {

                super.draw(batch, parentAlpha);
                // The message is drawn inside the background's own draw, so it sits above the
                // background but below the gift button, which is added later.
                AssetLoader.headerFont.draw(batch,  "Waiting . . . Watch full video for free GUN", Gdx.graphics.getWidth() * 0.25f  , Gdx.graphics.getHeight() * 0.7f);

            }
        };

        opagueBk.setPosition(Gdx.graphics.getWidth() * 0,0);
        opagueBk.setSize(Gdx.graphics.getWidth() * 1 , Gdx.graphics.getHeight());


        final ImageButton giftButton = ButtonUtils.createImageButton(AssetLoader.pinkButtonGift, AssetLoader.pinkButtonGift);

        ClickListener buttonListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        };
        giftButton.addListener(buttonListener);
        // Integer division truncates here, so 800/12 gives 66 rather than 66.67.
        giftButton.setSize(Gdx.graphics.getWidth() / 12, Gdx.graphics.getHeight() / 9);
        giftButton.setPosition(Gdx.graphics.getWidth() * 0.45f , Gdx.graphics.getHeight() * 0.4f );

        stage.addActor(opagueBk);
        stage.addActor(giftButton);

    }


    public void render(float delta) {

        stage.act(delta);
        stage.draw();


        timer += delta;

        // Once the summed delta passes 50, the parent is asked to close this popup. The timer then
        // resets, so the request repeats every further 50 if rendering continues.
        if (timer > 50) {
            parentPopup.closeAdLoadingPopup();
            timer = 0;
        }

    }
}
