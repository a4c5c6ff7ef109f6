/*
 * Draws the failed-level panel: a popup background, a "Level Failed" header, lines of collected
 * stats and headings for the weapon hints, with a retry button laid out as a table cell. The text
 * comes from a LevelFailedInfoBox and is built once in the constructor. The retry click goes
 * through the parent popup to the game screen.
 */
package com.valmetec.game.screens.popups.levelfailedinfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;

public class LevelFailedTable extends Table {

    private LevelFailedInfoPopup parentPopup;
    private LevelFailedInfoBox   levelFailedInfoBoxData;
    /**
     * Built only once in initStrings, so changes to the info box after construction are not shown.
     */
    String coinsCollectedMsg;
    String headShotsMsg;
    String enemyKilledMsg;
    String bubblesCollectedMsg;
    String hyphensMsg;
    String betterWeaponMsg;
    String perfectBoostMsg;

    public LevelFailedTable(LevelFailedInfoPopup parentPopup, LevelFailedInfoBox levelFailedInfoBoxData) {
        this.parentPopup = parentPopup;
        this.levelFailedInfoBoxData = levelFailedInfoBoxData;
        initStrings();
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }


    /**
     * Must be called after the spacer row has been added, so the retry button falls in the row
     * below it. Every click on the shared listener plays the blop sound, but only a click on the
     * retry button starts the restart.
     */
    public void addStuff()
    {
        final ImageButton retryButton = ButtonUtils.createImageButton(AssetLoader.retryButton, AssetLoader.retryButton);

        ClickListener buttonListener = new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                parentPopup.screen.game.getSoundManager().playBlopSound();
                if(event.getListenerActor() == retryButton)parentPopup.restartButtonClicked();
            }
        };

        retryButton.addListener(buttonListener);
        // The right padding of 18% of the width moves the button left of its cell's center. On a
        // 1200-pixel window that is 216 pixels.
        add(retryButton).size( Gdx.graphics.getWidth() / 12, Gdx.graphics.getHeight() / 9).padRight(Gdx.graphics.getWidth() * 0.18f);

    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // Textures and text are drawn before the children, so the retry button appears over the
        // panel.
        drawTextures(batch);
        super.draw(batch, parentAlpha);
    }

    private void initStrings(){
        coinsCollectedMsg   = "Coins Collected      :      " + levelFailedInfoBoxData.coinsCollected;
        headShotsMsg        = "Head Shots          :      " + levelFailedInfoBoxData.headShots;
        // The totals are taken from the box as it was when this table was built. They are 0 unless
        // the popup set them beforehand.
        enemyKilledMsg      = "Enemies Killed       :      " + levelFailedInfoBoxData.enemyKilled + "/" + levelFailedInfoBoxData.totalEnemies;
        bubblesCollectedMsg = "Bubbles Collected   :      " + levelFailedInfoBoxData.bubblesCollected + "/" + levelFailedInfoBoxData.totalBubbles;
        hyphensMsg          = "---------------------------------------------------------------";

        betterWeaponMsg     = "Better\nWeapon";
        perfectBoostMsg     = "Perfect\nWater\nBoost";
    }

    private void drawTextures(Batch batch){
        // Every position is a fraction of this table's own bounds, so the art follows whatever
        // size the parent table's layout gives it.
        batch.draw(AssetLoader.smallExitPopup, getX(), getY(), getWidth(), getHeight());
        batch.draw(AssetLoader.textBlock, getX() + getWidth() * 0.37f, getY() + getHeight() * 0.855f, getWidth() * 0.28f, getHeight() * 0.1f);
        AssetLoader.headerFont.draw(batch, "Level Failed", getX() + getWidth() * 0.42f, getY() + getHeight() * 0.93f);
        drawScoreChart(batch);
    }

    private void drawScoreChart(Batch batch){
        // Each stat line sits 0.08 of the table height below the one above it, from 75% down to
        // 51%. A hyphen rule at 40% separates the stats from the weapon headings.
        AssetLoader.redFont.draw(batch,     coinsCollectedMsg,   getX() + getWidth() * 0.30f, getY() + getHeight() * 0.75f);
        AssetLoader.redFont.draw(batch,     headShotsMsg,        getX() + getWidth() * 0.30f, getY() + getHeight() * 0.67f);
        AssetLoader.redFont.draw(batch,     enemyKilledMsg,      getX() + getWidth() * 0.30f, getY() + getHeight() * 0.59f);
        AssetLoader.redFont.draw(batch,     bubblesCollectedMsg, getX() + getWidth() * 0.30f, getY() + getHeight() * 0.51f);
        AssetLoader.redFont.draw(batch,     hyphensMsg,          getX() + getWidth() * 0.10f, getY() + getHeight() * 0.40f);

        // BitmapFont breaks lines at the "\n" in these messages, so each heading is stacked over
        // two or three lines under its gun buttons.
        AssetLoader.headerFont.draw(batch, betterWeaponMsg,    getX() + getWidth() * 0.07f, getY() + getHeight() * 0.35f);
        AssetLoader.headerFont.draw(batch, perfectBoostMsg,    getX() + getWidth() * 0.51f, getY() + getHeight() * 0.35f);

    }
}
