/*
 * Shows a confirmation dialog for buying or upgrading a water gun from the shop, drawn on its own
 * stage over the shared sprite batch. The constructor decides once whether the player can afford
 * the action. It then builds a panel whose custom draw paints the background and either the gun's
 * stats or a shortfall message, and adds Ok and Cancel buttons to it. Clicks go to the parent
 * ShopGunWaterBalloonPopup with the gun info table, and the parent decides what follows. The owner
 * calls render each frame and dispose when the dialog closes.
 */
package com.valmetec.game.screens.popups.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.ShopScreen;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;

public class ShopGunConfirmationPopup implements Disposable {
	private Table bottomBarTable;

	Table shoppingElementsTable;
	public Stage stage;
	public KrishnaGame game;
	/**
	 * Starts true and is cleared only in initStageAndTableData; it is not recomputed if coins
	 * change while the dialog is open, so the drawn text and whether Ok appears follow the value
	 * at construction.
	 */
	private boolean isSufficientCoins = true;
	private Viewport viewport;
	private ShopGunWaterBalloonPopup parentPopup;
	private ShopWaterGunInfoTable gunInfoTableReference;
	private ShopScreen screen;
	
	public ShopGunConfirmationPopup(ShopGunWaterBalloonPopup parentPopup, ShopWaterGunInfoTable table, ShopScreen screen, KrishnaGame game) {	
		this.parentPopup = parentPopup;
		this.gunInfoTableReference = table;
		this.game = game;
		this.screen = screen;
		
		// Building must come before show, because show adds the panel that initStageAndTableData
		// creates.
		initStageAndTableData();	
		show();
		KrishnaGame.OBJECT_ALLOCATED_COUNT ++;
	}

	@Override
	public void dispose() {
		// The batch comes from the game and is not owned by the stage, so only the stage's own
		// resources are freed; render must not run after this, since stage is null.
		stage.dispose();
		stage = null;
		viewport = null;
	}
	
	private void initStageAndTableData() {
        viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera());        
        stage = new Stage(viewport, game.getSpriteBatch());
        // Replaces the current input processor, so only this dialog's buttons respond while it is
        // open.
        Gdx.input.setInputProcessor(stage);
        
        // State 0 is checked against the buy price and state 1 against the first upgrade price;
        // for example, 30 coins against a buyCoins of 100 clears the flag. Any other state leaves
        // the flag true.
        if(gunInfoTableReference.gunInfoBoxData.state == 0 && game.getGameState().coins < gunInfoTableReference.gunInfoBoxData.buyCoins) {
        	isSufficientCoins = false;
        } else if(gunInfoTableReference.gunInfoBoxData.state == 1 && game.getGameState().coins < gunInfoTableReference.gunInfoBoxData.upgradeCoins1) {
        	isSufficientCoins = false;
        }
        
		// The panel draws its background, then the text and images for the current case, and only
		// then its children through super.draw, so Ok and Cancel appear on top. Any nonzero state
		// takes the upgrade branch.
		bottomBarTable = new Table() { 
			@Override
			public void draw (Batch batch, float parentAlpha) { 					
				batch.draw(AssetLoader.smallExitPopup, getX(), getY(), getWidth(), getHeight());
				if(gunInfoTableReference.gunInfoBoxData.state == 0) {
					handleBuyGun(batch, this);
				} else {
					handleUpgradeGun(batch, this);
				}
	            super.draw(batch, parentAlpha); 
			}
		};
				
		// Margins of 0.15 on each side centre the 0.7-wide panel horizontally; vertically it spans
		// from 0.2 to 0.9 of the window height.
		bottomBarTable.setPosition(Gdx.graphics.getWidth() * 0.15f, Gdx.graphics.getHeight() * 0.2f);
		bottomBarTable.setSize(Gdx.graphics.getWidth() * 0.7f, Gdx.graphics.getHeight() * 0.7f);
		
		addBottomBarTableButtons();		
	}
		
	private void handleBuyGun(Batch batch, Table table) {
		if(isSufficientCoins) {
			drawGunInformationToBuy(batch, table);
		} else {
			drawInsufficentCoinsInformationToBuy(batch, table);
		}		
	}	
	
	private void handleUpgradeGun(Batch batch, Table table) {
		if(isSufficientCoins) {
			drawGunInformationToUpgrade(batch, table);
		} else {
			drawInsufficentCoinsInformationToUpgrade(batch, table);
		}
	}
	
	public void show() {
        stage.addActor(bottomBarTable);
	}
	
	public void render(float delta) {
		stage.act(delta);
        stage.draw();
	}
		
	/**
	 * Shows the current damage and clip at 0.65 of the panel width, with the gain to damage1 and
	 * clip1 just to the right; a damage of 10 and a damage1 of 14 read as 10 and + 4. The image is
	 * looked up by id in AssetLoader.guns, so id must be a valid index there.
	 */
	private void drawGunInformationToUpgrade(Batch batch, Table table) {
		AssetLoader.redFont.draw(batch, gunInfoTableReference.gunInfoBoxData.name, table.getX() + table.getWidth() * 0.05f, table.getY() + table.getHeight() * 0.95f);
		TextureRegion image = AssetLoader.guns[gunInfoTableReference.gunInfoBoxData.id];
		batch.draw(image, table.getX() + table.getWidth() * 0.1f, table.getY() + table.getHeight() * 0.4f, 0.2f * table.getWidth(), table.getHeight() * 0.4f);
		AssetLoader.redFont.draw(batch, "Damage", table.getX() + table.getWidth() * 0.4f, table.getY() + table.getHeight() * 0.7f);
		AssetLoader.redFont.draw(batch, "Clip", table.getX() + table.getWidth() * 0.4f, table.getY() + table.getHeight() * 0.5f);

		AssetLoader.redFont.draw(batch, "" + gunInfoTableReference.gunInfoBoxData.damage, table.getX() + table.getWidth() * 0.65f, table.getY() + table.getHeight() * 0.7f);
		AssetLoader.redFont.draw(batch, "" + gunInfoTableReference.gunInfoBoxData.clip, table.getX() + table.getWidth() * 0.65f, table.getY() + table.getHeight() * 0.5f);

		AssetLoader.redFont.draw(batch, "+ " + (gunInfoTableReference.gunInfoBoxData.damage1 - gunInfoTableReference.gunInfoBoxData.damage), table.getX() + table.getWidth() * 0.75f, table.getY() + table.getHeight() * 0.7f);
		AssetLoader.redFont.draw(batch, "+ " + (gunInfoTableReference.gunInfoBoxData.clip1 - gunInfoTableReference.gunInfoBoxData.clip), table.getX() + table.getWidth() * 0.75f, table.getY() + table.getHeight() * 0.5f);
	}

	private void drawInsufficentCoinsInformationToUpgrade(Batch batch, Table table) {
		AssetLoader.redFont.draw(batch, "Not enough coins!", table.getX() + table.getWidth() * 0.35f, table.getY() + table.getHeight() * 0.95f);
		batch.draw(AssetLoader.coin, table.getX() + table.getWidth() * 0.05f, table.getY() + table.getHeight() * 0.25f, 0.2f * table.getWidth(), table.getHeight() * 0.4f);
		// The shortfall is upgradeCoins1 minus the current coins, read fresh each frame; with 40
		// coins and an upgrade price of 65, the text asks for 25 more coins.
		AssetLoader.redFont.draw(batch, "You need " + (gunInfoTableReference.gunInfoBoxData.upgradeCoins1 - game.getGameState().coins) 
				+ " more coins to \ncomplete your perchase", table.getX() + table.getWidth() * 0.35f, table.getY() + table.getHeight() * 0.6f);	
	}

	private void drawGunInformationToBuy(Batch batch, Table table) {
		AssetLoader.redFont.draw(batch, gunInfoTableReference.gunInfoBoxData.name, table.getX() + table.getWidth() * 0.05f, table.getY() + table.getHeight() * 0.95f);
		TextureRegion image = AssetLoader.guns[gunInfoTableReference.gunInfoBoxData.id];
		batch.draw(image, table.getX() + table.getWidth() * 0.1f, table.getY() + table.getHeight() * 0.4f, 0.2f * table.getWidth(), table.getHeight() * 0.4f);
		AssetLoader.redFont.draw(batch, "Damage", table.getX() + table.getWidth() * 0.4f, table.getY() + table.getHeight() * 0.7f);
		AssetLoader.redFont.draw(batch, "Clip", table.getX() + table.getWidth() * 0.4f, table.getY() + table.getHeight() * 0.5f);
		// Unlike the upgrade view, the values sit at 0.7 of the width and no increment column is
		// drawn.
		AssetLoader.redFont.draw(batch, "" + gunInfoTableReference.gunInfoBoxData.damage, table.getX() + table.getWidth() * 0.7f, table.getY() + table.getHeight() * 0.7f);
		AssetLoader.redFont.draw(batch, "" + gunInfoTableReference.gunInfoBoxData.clip, table.getX() + table.getWidth() * 0.7f, table.getY() + table.getHeight() * 0.5f);
	}
	
	private void drawInsufficentCoinsInformationToBuy(Batch batch, Table table) {
		AssetLoader.redFont.draw(batch, "Not enough coins!", table.getX() + table.getWidth() * 0.35f, table.getY() + table.getHeight() * 0.95f);
		batch.draw(AssetLoader.coin, table.getX() + table.getWidth() * 0.05f, table.getY() + table.getHeight() * 0.25f, 0.2f * table.getWidth(), table.getHeight() * 0.4f);
		// Same layout as the upgrade shortfall, but measured against buyCoins; with 30 coins and a
		// price of 100, it asks for 70 more.
		AssetLoader.redFont.draw(batch, "You need " + (gunInfoTableReference.gunInfoBoxData.buyCoins - game.getGameState().coins) 
				+ " more coins to \ncomplete your perchase", table.getX() + table.getWidth() * 0.35f, table.getY() + table.getHeight() * 0.6f);	
	}
	
    private void addBottomBarTableButtons() {
    	final ImageButton okButton = ButtonUtils.createImageButtonWithTitle(AssetLoader.buttonGreen, AssetLoader.buttonGrey, "Ok", 
    			AssetLoader.redFont);
    	final ImageButton cancelButton = ButtonUtils.createImageButtonWithTitle(AssetLoader.buttonGreen, AssetLoader.buttonGrey, "Cancel", 
    			AssetLoader.redFont);
    	
    	// One listener serves both buttons; it plays the click sound first, then compares the
    	// listener actor with each button to pick the parent callback.
    	ClickListener buttonListener = new ClickListener() { 
    		@Override
    		public void clicked(InputEvent event, float x, float y) {
    			screen.getGame().getSoundManager().playBlopSound();	
    			
       			if(event.getListenerActor() == okButton) {
    				parentPopup.okPressedConfirmationPopup(gunInfoTableReference);
    			} else if(event.getListenerActor() == cancelButton) {
    				parentPopup.cancelPressedConfirmationPopup(gunInfoTableReference);
    			}
    		}
    	};
    	
    	okButton.addListener(buttonListener);
    	cancelButton.addListener(buttonListener);

    	// Aligns the cells to the bottom edge of the panel, leaving the upper area free for the
    	// text painted in draw.
    	bottomBarTable.bottom();
    	
    	// Ok is only offered when there are enough coins; cancel is always shown
    	bottomBarTable.row();
    	if(isSufficientCoins == true) {
        	// Each button cell is an eighth of the window in each dimension, using int division;
        	// on a 1280x720 window that is 160x90.
        	bottomBarTable.add(okButton).size(Gdx.graphics.getWidth() / 8, Gdx.graphics.getHeight() / 8);
    	}
    	bottomBarTable.add(cancelButton).size(Gdx.graphics.getWidth() / 8, Gdx.graphics.getHeight() / 8);
    }
}
