/*
 * Builds a full-screen popup stage that shows how many lives remain and sends any tap on that
 * stage back to the owning game screen. The constructor stores the game and screen and then builds
 * the stage at once, which also takes over input. After that, render only advances and draws the
 * stage, and dispose releases the stage and the font it created.
 */
package com.valmetec.game.screens.popups.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.screens.popups.levelinfo.KrishnaPopup;
import com.valmetec.game.ui.AssetLoader;

public class LifesRemainingPopupScreen extends  KrishnaPopup {

    private KrishnaGame game;
    public Stage stage;
    private Viewport viewport;
    private BitmapFont spacerFont;
    public TestGameScreen screen;


    public LifesRemainingPopupScreen(TestGameScreen screen, KrishnaGame game)  {

        this.game = game;
        this.screen = screen;
        // show reads game's sprite batch and screen.krishnaLifes, so it must run after both fields
        // are assigned.
        show();
    }


    public void dispose () {
        super.dispose();
        stage.dispose();
        spacerFont.dispose();
        stage = null;
        viewport = null;

    }

    @Override
    public void render (float delta) {

        stage.act(delta);
        stage.draw();

    }



    private void show () {
        viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera());
        stage = new Stage(viewport, game.getSpriteBatch());
        // The stage replaces the previous input processor, and nothing in this class restores it.
        Gdx.input.setInputProcessor(stage);

        // This listener goes on the stage itself rather than on a button, so a click anywhere on
        // the popup calls the resume handler.
        ClickListener buttonListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                screen.lifesRemainingResumeButtonClicked();

            }
        };

        final Table levelParentTable = new Table();

        // The table sits 15% from the left and 20% from the bottom and spans 70% by 55% of the
        // screen; at 800x480 that is origin (120,96) with size 560x264.
        levelParentTable.setPosition(Gdx.graphics.getWidth() * 0.15f, Gdx.graphics.getHeight() * 0.2f);
        levelParentTable.setSize(Gdx.graphics.getWidth() * 0.7f, Gdx.graphics.getHeight() * 0.55f);

        spacerFont = new BitmapFont();
        // The scale grows with the screen, for example 800/50 = 16 across and 480/27 ≈ 17.8 up, so
        // the blank spacer label takes a large first row and pushes later rows down.
        spacerFont.getData().setScale(Gdx.graphics.getWidth() / 50.0f, Gdx.graphics.getHeight() / 27.0f);


        Label spacerLabel = new Label(  "           ", new Label.LabelStyle(spacerFont, Color.WHITE));
        // The life count plus one is narrowed to a byte, so 1 life left is shown as a count of 2.
        LifesRemainingTable buttonTable = new LifesRemainingTable((byte) (screen.krishnaLifes  + 1));
        buttonTable.add(spacerLabel);
        buttonTable.row();
        buttonTable.addStuff();
        levelParentTable.add(buttonTable);


        final Image opagueBk  = new Image(AssetLoader.opagueBackground);
        opagueBk.setPosition(0,0);
        opagueBk.setSize(Gdx.graphics.getWidth( ) , Gdx.graphics.getHeight());
        stage.addListener(buttonListener);

        // The background is added before the table, so it is drawn underneath it.
        stage.addActor(opagueBk);
        stage.addActor(levelParentTable );

    }




}
