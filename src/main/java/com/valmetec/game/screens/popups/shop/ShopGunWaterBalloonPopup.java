/*
 * Builds a shop popup that lists every water gun as a row of cards that scrolls sideways on the
 * right, and shows the selected gun's animated character, name and stats on the left. The
 * constructor builds the stage and tables, selects the first gun, slides the panels in and only
 * then creates the sprite, so the sprite exists before the first render call. Clicking a card
 * replaces the shown specifications and recreates the sprite for that gun. A card's button opens a
 * confirmation popup, and its OK or cancel callback disposes it and hands input back to this
 * stage.
 */
package com.valmetec.game.screens.popups.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.screens.ShopScreen;
import com.valmetec.game.sprites.animated.AnimatedSprite;
import com.valmetec.game.sprites.animated.KrishnaWithGunAnimatedSprite;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;

public class ShopGunWaterBalloonPopup implements Disposable {
    public Stage stage;
    public KrishnaGame game;
    private ShopScreen screen;
    private Viewport viewport;
    private BitmapFont font;
    private Table rightInfoTable, leftInfoTable;
    Table shoppingElementsTable;
    /**
     * Gun shown on the left panel; its id picks the sprite animation, and updateGunSpecifications
     * derives the name and stats text from it.
     */
    private GunInfoBoxData currentGunSpecifications;

    private String shopMsg = "Shop";
    private String gunSpecificationsMsg = "Gun Specifications :";
    /**
     * Both stay null until updateGunSpecifications runs inside initStageAndTableData, which
     * happens before anything is drawn.
     */
    private String selectedGunName = null;
    private String damageClipMsg = null;
    private AnimatedSprite krishnaGunAnimatedSprite;

    /**
     * Non-null only while a confirmation is open; render draws it over the stage, and the OK and
     * cancel handlers dispose and clear it.
     */
    private ShopGunConfirmationPopup confirmationPopup;

    public ShopGunWaterBalloonPopup(ShopScreen screen, KrishnaGame game) {
        this.game = game;
        this.screen = screen;

        // Order matters: show needs the stage and both tables, and the sprite below reads
        // currentGunSpecifications, which initStageAndTableData sets to the first gun.
        initStageAndTableData();
        show();
        // The sprite is placed in absolute screen coordinates (10% across, 45% up), so it does not
        // slide in with the left table that draws it.
        krishnaGunAnimatedSprite = new KrishnaWithGunAnimatedSprite(game, AssetLoader.krishnaWaterGunAnimations[currentGunSpecifications.id], 0.1f * Gdx.graphics.getWidth(), 0.45f * Gdx.graphics.getHeight(), 0.15f * Gdx.graphics.getWidth(), 0.4f * Gdx.graphics.getHeight(), false);
        KrishnaGame.OBJECT_ALLOCATED_COUNT++;
    }

    @Override
    public void dispose() {
        // The stage was built on the game's shared sprite batch, so disposing the stage leaves
        // that batch alive; the font and sprite are owned here and freed separately.
        stage.dispose();
        font.dispose();
        stage = null;
        viewport = null;
        rightInfoTable = null;
        krishnaGunAnimatedSprite.dispose();
    }

    public void showConfirmationPopup(ShopWaterGunInfoTable gunInfoTableReference) {
        confirmationPopup = new ShopGunConfirmationPopup(this, gunInfoTableReference, screen, game);
    }


    public void cancelPressedConfirmationPopup(ShopWaterGunInfoTable gunInfoTableReference) {
        confirmationPopup.dispose();
        confirmationPopup = null;
        // Input goes back to this stage once the popup is gone.
        Gdx.input.setInputProcessor(stage);
    }

    public void okPressedConfirmationPopup(ShopWaterGunInfoTable gunInfoTableReference) {
        confirmationPopup.dispose();
        confirmationPopup = null;
        // The purchase runs after the popup is disposed; buyOrUpgradeGun checks the coins itself
        // and plays a miss sound instead of buying when they are short.
        gunInfoTableReference.buyOrUpgradeGun();
        Gdx.input.setInputProcessor(stage);
    }

    private void initStageAndTableData() {
        // The virtual size equals the current screen size, so the fit viewport maps one world unit
        // to one pixel.
        viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera());
        stage = new Stage(viewport, game.getSpriteBatch());
        Gdx.input.setInputProcessor(stage);

        rightInfoTable = new Table() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // The Shop header is drawn before the children, so the gun cards paint over it
                // where they overlap.
                drawRightInfoTableData(batch, this);
                super.draw(batch, parentAlpha);
            }
        };
        // show overwrites this position by moving the table off screen and animating it back.
        rightInfoTable.setPosition(Gdx.graphics.getWidth() * 0.3f, Gdx.graphics.getHeight() / 12);
        rightInfoTable.setSize(Gdx.graphics.getWidth() * 0.7f, Gdx.graphics.getHeight() * 0.9f);

        final Array<GunInfoBoxData> waterGunInfoBoxDatas = game.getWaterGunInfoManager().getAllGunsInfomation();
        //setting first Gun data
        updateGunSpecifications(waterGunInfoBoxDatas.get(0));

        font = new BitmapFont();
        // Both divisions are on ints, so each scale is a whole number: a 1920x1080 screen gives
        // 1920/105 = 18 and 1080/32 = 33.
        font.getData().setScale(Gdx.graphics.getWidth() / 105, Gdx.graphics.getHeight() / 32);

        Table gunInfoScrollTableContainer = new Table();
        for (byte i = 0; i < waterGunInfoBoxDatas.size; i++) {
            // Each card's first row is this blank label; addStuff then starts a new row for the
            // buy button.
            Label spacerLabel = new Label("      ", new Label.LabelStyle(font, Color.WHITE));
            final ShopWaterGunInfoTable buttonTable = new ShopWaterGunInfoTable(this, waterGunInfoBoxDatas.get(i));
            buttonTable.add(spacerLabel);
            buttonTable.addStuff();
            gunInfoScrollTableContainer.add(buttonTable).padLeft(Gdx.graphics.getWidth() / 68.f);
            // A final copy of the loop index, so the listener reads the gun this card was built
            // for.
            final byte currentGunIndex = i;
            buttonTable.setTouchable(Touchable.enabled);
            // Scene2d input events bubble from child to parent, so touching a card's buy button
            // also selects that card here.
            buttonTable.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    screen.getGame().getSoundManager().playClickSound();
                    updateGunSpecifications(waterGunInfoBoxDatas.get(currentGunIndex));
                    //updating krishna gun with the current selected gun
                    krishnaGunAnimatedSprite.dispose();

                    krishnaGunAnimatedSprite = new KrishnaWithGunAnimatedSprite(game, AssetLoader.krishnaWaterGunAnimations[currentGunSpecifications.id],
                            Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getHeight() * 0.45f, Gdx.graphics.getWidth() * 0.15f,
                            Gdx.graphics.getHeight() * 0.4f, true);
                }
            });
        }

        ScrollPane gunsScrollPane = new ScrollPane(gunInfoScrollTableContainer);
        gunsScrollPane.setFadeScrollBars(false);
        // Scrolling is horizontal only, and the scroll bar stays visible instead of fading.
        gunsScrollPane.setScrollingDisabled(false, true);


        shoppingElementsTable = new Table();
        shoppingElementsTable.add(gunsScrollPane).padLeft(Gdx.graphics.getWidth() / 27.f);
        shoppingElementsTable.row();

        rightInfoTable.row();
        rightInfoTable.add(shoppingElementsTable).padLeft(Gdx.graphics.getWidth() / 136.f).padRight(Gdx.graphics.getWidth() / 27.f).padBottom(Gdx.graphics.getHeight() / 17.f).padTop(Gdx.graphics.getHeight() / 14.f);

        leftInfoTable = new Table() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                super.draw(batch, parentAlpha);
                // Unlike the right table, the sprite and texts are drawn after the children, so
                // they appear on top.
                drawLeftTopInfoTableData(batch, this);
            }
        };
        leftInfoTable.setPosition(0, Gdx.graphics.getHeight() * 0.9f);
        leftInfoTable.setSize(Gdx.graphics.getWidth() * 0.3f, Gdx.graphics.getHeight() * 0.9f);
    }

    private void updateGunSpecifications(GunInfoBoxData gunInfoBoxData) {
        currentGunSpecifications = gunInfoBoxData;
        selectedGunName = currentGunSpecifications.name;
        if (currentGunSpecifications.state == 0) {
            // State 0 uses the base stats, and any other state uses damage1 and clip1; e.g. damage
            // 5 and clip 10 at state 0 give "Damage    5", then "Clip        10", then the type
            // line.
            damageClipMsg = "Damage    " + currentGunSpecifications.damage + "\nClip        " + currentGunSpecifications.clip;
        } else {
            damageClipMsg = "Damage    " + currentGunSpecifications.damage1 + "\nClip        " + currentGunSpecifications.clip1;
        }
        if (game.getWaterGunInfoManager().isBalloonGun(currentGunSpecifications)) {
            damageClipMsg += "\n" + "Type       "+ "Balloon Gun";
        } else {
            damageClipMsg += "\n" + "Type       "+ "Water Gun";
        }
    }

    public void show() {
        // Both panels start off screen, the right one far left and the left one far right, and
        // each glides to its place over one second.
        rightInfoTable.setPosition(-999, 0);
        rightInfoTable.addAction(Actions.moveTo(Gdx.graphics.getWidth() * 0.3f, Gdx.graphics.getHeight() / 10.0f, 1));

        leftInfoTable.setPosition(1500, 0);
        leftInfoTable.addAction(Actions.moveTo(0, Gdx.graphics.getHeight() / 10.0f, 1));


        final ImageButton homeButton = ButtonUtils.createImageButton(AssetLoader.homeButton, AssetLoader.homeButton);
        ClickListener buttonListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.getGame().getSoundManager().playBlopSound();
                // The listener is attached only to the home button, so this check passes on every
                // click it receives.
                if (event.getListenerActor() == homeButton)
                    screen.shopPopupHomeButtonClicked();
            }
        };
        homeButton.addListener(buttonListener);
        // Integer division: a 1920x1080 screen gives a 160 by 120 button near the bottom right.
        homeButton.setSize(Gdx.graphics.getWidth() / 12, Gdx.graphics.getHeight() / 9);
        homeButton.setPosition(Gdx.graphics.getWidth() * 0.9f, Gdx.graphics.getHeight() * 0.01f);
        stage.addActor(rightInfoTable);
        stage.addActor(leftInfoTable);
        stage.addActor(homeButton);
    }

    public void render(float delta) {
        // Each frame advances the sprite animation, runs the stage actions, then draws the stage
        // (where the left table draws the sprite) and finally the confirmation popup on top.
        krishnaGunAnimatedSprite.update(delta);
        stage.act(delta);
        stage.draw();
        if (confirmationPopup != null) {
            confirmationPopup.render(delta);
        }
    }


    private void drawRightInfoTableData(Batch batch, Table table) {
        // The header sits near the top middle of the right table and follows it while it slides.
        AssetLoader.headerFont.draw(batch, shopMsg, table.getX() + table.getWidth() * 0.45f, table.getY() + table.getHeight() * 0.95f);
    }

    private void drawLeftTopInfoTableData(Batch batch, Table table) {
        krishnaGunAnimatedSprite.draw(batch);
        AssetLoader.headerFont.draw(batch, gunSpecificationsMsg, table.getX() + table.getWidth() * 0.15f, table.getY() + table.getHeight() * 0.95f);
        // The name sits 30% across and 30% up the table, with the stats lower at 20%; both move
        // with the table.
        AssetLoader.headerFont.draw(batch, selectedGunName, table.getX() + table.getWidth() * 0.3f, table.getY() + table.getHeight() * 0.3f);

        AssetLoader.scoreFont.draw(batch, damageClipMsg, table.getX() + table.getWidth() * 0.2f, table.getY() + table.getHeight() * 0.2f);
    }
}
