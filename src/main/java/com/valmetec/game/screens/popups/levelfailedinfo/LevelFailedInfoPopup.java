/*
 * Builds and runs the popup shown when a level is failed. The constructor builds a full-screen
 * stage at once and takes over input. The stage holds a dimming background, a LevelFailedTable
 * with the stats and a retry button, a home button, and up to four pulsing buttons for locked
 * guns. Home goes back through the game screen's home handler, and each gun button goes to the
 * shop. All sizes and positions are fractions of the window size read when the popup is built.
 */
package com.valmetec.game.screens.popups.levelfailedinfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.screens.popups.levelinfo.KrishnaPopup;
import com.valmetec.game.screens.stageSelect.LevelStateInfo;
import com.valmetec.game.sprites.Krishna;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;

public class LevelFailedInfoPopup extends KrishnaPopup
{
    /**
     * Created in show and set to null in dispose, so render must not run after dispose.
     */
    public Stage stage;
    private Viewport viewport;
    private BitmapFont spacerFont;
    private KrishnaGame game;
    public TestGameScreen screen;

    /**
     * show runs from the constructor, so the screen's player, level and totals must already be set
     * when the popup is created.
     */
    public LevelFailedInfoPopup(TestGameScreen screen, final KrishnaGame game)
    {
        this.game = game;
        this.screen = screen;
        show();
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

    @Override
    public void dispose()
    {
        // The parent popup is disposed first, then the stage and the font this popup created.
        super.dispose();
        stage.dispose();
        spacerFont.dispose();
        stage = null;
        viewport = null;
    }

    @Override
    public void render(float delta)
    {
        // Actions such as the gun pulse advance in act before the stage is drawn.
        stage.act(delta);
        stage.draw();
    }

    /**
     * Called by LevelFailedTable's retry button, which reaches the screen through this popup.
     */
    public void restartButtonClicked() {
        screen.failedLevelInfoRestartButtonClicked();
    }

    private void show()
    {
        // The viewport's world size equals the window in pixels, so every size and position below
        // is in screen pixels. The stage becomes the input processor, so clicks go to this popup
        // and not the game.
        viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera());
        stage = new Stage(viewport, game.getSpriteBatch());
        Gdx.input.setInputProcessor(stage);

        final ImageButton homeButton = ButtonUtils.createImageButton(AssetLoader.homeButton, AssetLoader.homeButton);

        // Home button goes home; the gun buttons lead to the shop
        ClickListener buttonListener = new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // One listener is shared by the home button and every gun button, so any actor
                // other than homeButton is treated as a gun button and opens the shop.
                if (event.getListenerActor() == homeButton)
                    screen.failedLevelInfoHomeButtonClicked();
                else
                    screen.failedLevelShopButtonClicked();
            }
        };

        homeButton.addListener(buttonListener);

        // On a 1200x720 window the button is 100x80 pixels, placed at (720, 82.8). The integer
        // division drops remainders.
        homeButton.setSize(Gdx.graphics.getWidth() / 12, Gdx.graphics.getHeight() / 9);
        homeButton.setPosition(Gdx.graphics.getWidth() * 0.6f, Gdx.graphics.getHeight() * 0.115f);

        Table levelParentTable = new Table();
        levelParentTable.setPosition(Gdx.graphics.getWidth() / 10, Gdx.graphics.getHeight() / 10);
        levelParentTable.setSize(Gdx.graphics.getWidth() * 0.8f, Gdx.graphics.getHeight() * 0.85f);

        // A new font is created on each show and released in dispose.
        spacerFont = new BitmapFont();
        // The scale grows with the window. A 1200x720 window gives 24 horizontally and about 26.7
        // vertically, so this font only sizes the blank spacer row.
        spacerFont.getData().setScale(Gdx.graphics.getWidth() / 50.0f, Gdx.graphics.getHeight() / 27.0f);

        Label.LabelStyle labelStyle = new Label.LabelStyle(spacerFont, Color.WHITE);

        // A blank label that becomes the table's first row, pushing the retry button down.
        Label spacerLabel = new Label("           ", labelStyle);

        Krishna player        = screen.getPlayer();
        int levelNumber       = screen.level.getLevelNumber();
        LevelStateInfo levelStateInfo = game.getLevelManager().getLevelInfo(levelNumber);
        LevelFailedInfoBox levelFailedInfoBox = new LevelFailedInfoBox(levelStateInfo, player);
        // The totals must be set before the LevelFailedTable is built, because its constructor
        // turns them into text once.
        levelFailedInfoBox.totalEnemies = this.screen.totalEnemies;
        levelFailedInfoBox.totalBubbles = this.screen.totalBubbles;
        LevelFailedTable buttonTable = new LevelFailedTable(this, levelFailedInfoBox);
        buttonTable.add(spacerLabel);
        buttonTable.row();
        buttonTable.addStuff();
        levelParentTable.add(buttonTable);

        Image opagueBk = new Image(AssetLoader.opagueBackground);
        opagueBk.setPosition(0,0);
        opagueBk.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // Actors draw in the order they are added, so the background lies under the stats and
        // buttons.
        stage.addActor(opagueBk);
        stage.addActor(levelParentTable);
        stage.addActor(homeButton);


        // Each list gives up to two locked guns, which become shop buttons over the stats panel.
        Array<GunInfoBoxData> balloonGunInfoBoxDatas = game.getWaterGunInfoManager().getLockedBalloonGunsInfomation();
        showBetterWeaponBalloonGun(balloonGunInfoBoxDatas, buttonListener);

        Array<GunInfoBoxData> waterGunInfoBoxData = game.getWaterGunInfoManager().getLockedWaterGunsInfomation();
        showBetterWeaponWaterGun(waterGunInfoBoxData, buttonListener);

    }

    /**
     * Only the first two entries are shown, at 26% and 38% of the width; further entries are
     * ignored. A null or empty list adds nothing.
     */
    private void showBetterWeaponBalloonGun(Array<GunInfoBoxData> balloonGunInfoBoxDatas, ClickListener buttonListener){

        if(balloonGunInfoBoxDatas != null){
            if(balloonGunInfoBoxDatas.size > 0){
                ImageButton gun1 = ButtonUtils.createImageButton(AssetLoader.guns[balloonGunInfoBoxDatas.get(0).id], AssetLoader.guns[balloonGunInfoBoxDatas.get(0).id]);
                gun1.setPosition(Gdx.graphics.getWidth() * 0.26f, Gdx.graphics.getHeight() * 0.25f);
                gun1.setSize(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getHeight() * 0.15f);
                // Scale actions only show on an ImageButton when transform is on. The sequence
                // runs five one-second steps and ends at 0.9 scale, so the pulse stops after five
                // seconds.
                gun1.setTransform(true);

                gun1.addAction(new SequenceAction(Actions.scaleTo(0.9f,0.9f,1), Actions.scaleTo(1f,1f,1), Actions.scaleTo(0.9f,0.9f,1), Actions.scaleTo(1f,1f,1), Actions.scaleTo(0.9f,0.9f,1)));
                gun1.addListener(buttonListener);
                stage.addActor(gun1);
            }
            if(balloonGunInfoBoxDatas.size > 1){

                ImageButton gun2 = ButtonUtils.createImageButton(AssetLoader.guns[balloonGunInfoBoxDatas.get(1).id], AssetLoader.guns[balloonGunInfoBoxDatas.get(1).id]);
                gun2.setPosition(Gdx.graphics.getWidth() * 0.38f, Gdx.graphics.getHeight() * 0.25f);
                gun2.setSize(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getHeight() * 0.15f);
                gun2.setTransform(true);
                gun2.addAction(new SequenceAction(Actions.scaleTo(0.9f,0.9f,1), Actions.scaleTo(1f,1f,1), Actions.scaleTo(0.9f,0.9f,1), Actions.scaleTo(1f,1f,1), Actions.scaleTo(0.9f,0.9f,1)));
                gun2.addListener(buttonListener);
                stage.addActor(gun2);
            }
        }
    }

    /**
     * Same as the balloon gun buttons, but placed at 62% and 74% of the width for the first two
     * locked water guns.
     */
    private void showBetterWeaponWaterGun(Array<GunInfoBoxData> waterGunInfoBoxDatas, ClickListener buttonListener){

        if(waterGunInfoBoxDatas != null){
            if(waterGunInfoBoxDatas.size > 0){
                ImageButton gun3 = ButtonUtils.createImageButton(AssetLoader.guns[waterGunInfoBoxDatas.get(0).id], AssetLoader.guns[waterGunInfoBoxDatas.get(0).id]);
                gun3.setPosition(Gdx.graphics.getWidth() * 0.62f, Gdx.graphics.getHeight() * 0.25f);
                gun3.setSize(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getHeight() * 0.15f);
                gun3.setTransform(true);
                gun3.addAction(new SequenceAction(Actions.scaleTo(0.9f,0.9f,1), Actions.scaleTo(1f,1f,1), Actions.scaleTo(0.9f,0.9f,1), Actions.scaleTo(1f,1f,1), Actions.scaleTo(0.9f,0.9f,1)));
                gun3.addListener(buttonListener);
                stage.addActor(gun3);
            }

            if(waterGunInfoBoxDatas.size > 1){
                ImageButton gun4 = ButtonUtils.createImageButton(AssetLoader.guns[waterGunInfoBoxDatas.get(1).id], AssetLoader.guns[waterGunInfoBoxDatas.get(1).id]);
                gun4.setPosition(Gdx.graphics.getWidth() * 0.74f, Gdx.graphics.getHeight() * 0.25f);
                gun4.setSize(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getHeight() * 0.15f);
                gun4.setTransform(true);
                gun4.addAction(new SequenceAction(Actions.scaleTo(0.9f,0.9f,1), Actions.scaleTo(1f,1f,1), Actions.scaleTo(0.9f,0.9f,1), Actions.scaleTo(1f,1f,1), Actions.scaleTo(0.9f,0.9f,1)));
                gun4.addListener(buttonListener);
                stage.addActor(gun4);
            }
        }
    }

}
