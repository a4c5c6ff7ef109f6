/*
 * Shows the end-of-level results on its own scene2d stage: a results table scales in, three star
 * images fly in one after another, and then the crown and the bottom buttons slide onscreen. The
 * constructor builds the flute sprite and calls show(), which builds every actor, picks the crown
 * from the stars collected, hides stars whose stat is 80% or less, and wires one shared click
 * listener that forwards each button to the game screen. render() works as a frame-driven state
 * machine: it nulls each animated field once its actions finish, and that null is what moves it to
 * the next step. On the final level the stars and most buttons are left out, and a congratulation
 * text and the flute animation show instead. An ad-waiting popup can be drawn over the results,
 * and closing it gives input back to this stage.
 */
package com.valmetec.game.screens.popups.levelcompletedinfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.model.GunInfoBoxData;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.screens.popups.levelinfo.KrishnaPopup;
import com.valmetec.game.screens.stageSelect.LevelStateInfo;
import com.valmetec.game.sprites.Krishna;
import com.valmetec.game.sprites.animated.AnimatedSprite;
import com.valmetec.game.sprites.animated.KrishnaFluteAnimatedSprite;
import com.valmetec.game.tools.ButtonUtils;
import com.valmetec.game.ui.AssetLoader;

public class LevelCompletedInfoPopup extends KrishnaPopup {

	/**
	 * Stays false until star3's fly-in ends; the backdrop's draw reads it to decide when to show
	 * the three stat texts.
	 */
	private boolean showStarMsgs=false;
	private boolean krishnaCollectReward;

	private Table bottomBarTable;
	
	/**
	 * render() sets startCalculating on this table and polls isCalculationDone; the backdrop reads
	 * its coins value every frame.
	 */
	private LevelCompletedTable levelCompletedTable;
	
	/**
	 * Each star reference is nulled once its fly-in finishes, so a null value marks the render
	 * phase; these fields cannot be reused afterwards.
	 */
	private Image star1, star2, star3;
	private Image crown;
	/**
	 * Non-null only between a reward-video click and the ad's load or reward callback.
	 */
	private AddLoadingWaitingPopup addLoadingWaitingPopup;
	
	/**
	 * Seconds each star takes to move into place while shrinking.
	 */
	float starSpeed = 0.18f;
	ImageButton rewardVideoButton, restartButton, nextLevelButton, homeButton, shopButton, rewardGunButton, rateUsButton;
	private Table levelParentTable;
	private Viewport viewport;
	private BitmapFont spacerFont;


	private KrishnaGame game;
	public TestGameScreen screen;

	public Stage stage;
	
	AnimatedSprite krishnaFluteSprite;		//Krishna playing flute animation 



	public LevelCompletedInfoPopup(TestGameScreen screen, KrishnaGame game){

		this.game=game;
		this.screen=screen;
		
		krishnaFluteSprite = new KrishnaFluteAnimatedSprite(game, AssetLoader.krishnaFluteAnimation, 
				Gdx.graphics.getWidth()*0.2f, Gdx.graphics.getHeight()*0.05f, 0.16f*Gdx.graphics.getWidth(), 0.60f*Gdx.graphics.getHeight());  

		show();
	}

	@Override
	public void dispose() {
		stage.dispose();
		spacerFont.dispose();
		stage=null;
		viewport = null;
		
		krishnaFluteSprite.dispose();
	}


	@Override
	public void render(float delta) {

		// Phase 1 waits until the parent table's scale-in sequence is done, then keeps asking the
		// table to calculate each frame. Once it reports done, the reference is nulled (the actor
		// stays on the stage) to leave this phase, and star1 is launched.
		if(levelParentTable!=null && levelParentTable.getActions().size==0 ){
			
			levelCompletedTable.startCalculating = true;
			if(levelCompletedTable.isCalculationDone){
				
				levelParentTable=null;
				// Star1 starts at 7x scale and shrinks to 0.25 while moving, so it ends at
				// 0.9w*0.25 = 0.225w by 1.2h*0.25 = 0.3h. The trailing scaleTo to the same 0.25
				// adds a 0.35 s hold before the next star starts.
				star1.setScale(7,7);
				star1.addAction(new SequenceAction(new ParallelAction(Actions.moveTo(Gdx.graphics.getWidth()*0.18f, 
						Gdx.graphics.getHeight()*0.62f, starSpeed),Actions.scaleTo(0.25f, 0.25f, starSpeed)),Actions.scaleTo(0.25f, 0.25f, 0.35f)));

				screen.game.getSoundManager().playWaterGunSound();
			}
		}

		else if(levelParentTable==null && star1!=null && star1.getActions().size==0 ){
			screen.game.getSoundManager().playWaterBalloonSound();
			screen.game.getSoundManager().playWaterGunSound();
			star1=null;
			star2.setScale(7,7);
			star2.addAction(new SequenceAction(new ParallelAction(Actions.moveTo(Gdx.graphics.getWidth()*0.38f, 
					Gdx.graphics.getHeight()*0.68f, starSpeed),Actions.scaleTo(0.25f, 0.25f, starSpeed)),Actions.scaleTo(0.25f, 0.25f, 0.35f)));
		} else if(star1==null && star2!=null && star2.getActions().size==0) {
			screen.game.getSoundManager().playWaterBalloonSound();
			screen.game.getSoundManager().playWaterGunSound();
			star2=null;
			star3.setScale(7,7);
			star3.addAction(new SequenceAction(new ParallelAction(Actions.moveTo(Gdx.graphics.getWidth()*0.61f, 
					Gdx.graphics.getHeight()*0.62f, starSpeed),Actions.scaleTo(0.25f, 0.25f, starSpeed)),Actions.scaleTo(0.25f, 0.25f, 0.35f)));
		} else if(star1==null && star2==null && star3!=null && star3.getActions().size==0) {
			screen.game.getSoundManager().playWaterBalloonSound();
			star3=null;
			showStarMsgs=true;
			
			// The crown is null when no star was collected.
			if(crown!=null)
				crown.addAction(Actions.moveTo(Gdx.graphics.getWidth()*0.52f, Gdx.graphics.getHeight()*0.33f, 0.5f));
				
			// Buttons parked offscreen in show() slide to the bottom row. For example, at a width
			// of 1280 the shop button ends at x = 384.
			shopButton.addAction(Actions.moveTo(Gdx.graphics.getWidth()*0.30f, Gdx.graphics.getHeight()*0f, 0.5f));
			homeButton.addAction(Actions.moveTo(Gdx.graphics.getWidth()*0.40f, Gdx.graphics.getHeight()*0f, 0.5f));
			restartButton.addAction(Actions.moveTo(Gdx.graphics.getWidth()*0.50f, Gdx.graphics.getHeight()*0f, 0.5f));
			rateUsButton.addAction(Actions.moveTo(Gdx.graphics.getWidth()*0.73f, Gdx.graphics.getHeight()*0.0f, 0.1f));
			// The reward buttons exist only while a gun is still locked.
			if(rewardVideoButton!=null)
				rewardVideoButton.addAction(Actions.moveTo(Gdx.graphics.getWidth()*0f, Gdx.graphics.getHeight()*0.2f, 0.04f));
			if(rewardGunButton!=null)
				rewardGunButton.addAction(Actions.moveTo(Gdx.graphics.getWidth()*0.17f, Gdx.graphics.getHeight()*0.21f, 0.04f));
			nextLevelButton.addAction(Actions.moveTo(Gdx.graphics.getWidth()*0.60f, Gdx.graphics.getHeight()*0f, 0.5f));
				
		}

		// Updated every frame, even though the sprite is drawn only on the last level.
		krishnaFluteSprite.update(delta);
		
		// Advances every action polled above, so the phase checks see the results on the next
		// frame.
		stage.act(delta);
		stage.draw();
		
		// Rendered after the stage so the waiting popup appears on top of the results.
		if(addLoadingWaitingPopup!=null)
			addLoadingWaitingPopup.render(delta);
	}


	

	/**
	 * created buttons table and description table and set the actions
	 */
	private void show() {

        // The viewport is sized to the current screen in pixels, so all layout below uses
        // fractions of the graphics width and height. The stage shares the game's sprite batch
        // rather than owning one.
        viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera());
		stage = new Stage(viewport,game.getSpriteBatch());
	    // closeAdLoadingPopup restores input to this stage in the same way.
	    Gdx.input.setInputProcessor(stage);


		restartButton = ButtonUtils.createImageButton(AssetLoader.retryButton, AssetLoader.retryButton);
		nextLevelButton = ButtonUtils.createImageButton(AssetLoader.nextButton, AssetLoader.nextButton);
		shopButton = ButtonUtils.createImageButton(AssetLoader.shopButton, AssetLoader.shopButton);
		homeButton = ButtonUtils.createImageButton(AssetLoader.homeButton, AssetLoader.homeButton);
		rateUsButton = ButtonUtils.createImageButton(AssetLoader.rateUsButton, AssetLoader.rateUsButton);
		// The gun's id indexes AssetLoader.guns to pick the image for the reward gun button.
		GunInfoBoxData firstLockedGun = screen.game.getWaterGunInfoManager().getFirstLockedGun();
		if(firstLockedGun!=null){
			rewardVideoButton = ButtonUtils.createImageButton(AssetLoader.pinkButtonGift, AssetLoader.pinkButtonGift);
			rewardGunButton = ButtonUtils.createImageButton(AssetLoader.guns[firstLockedGun.id], AssetLoader.guns[firstLockedGun.id]);
		}
		
		// Add listener so that when press buttons game will into action accordingly
		ClickListener buttonListener = new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) { 
				
				if(event.getListenerActor()==restartButton)
					restartButtonClicked();
				else if(event.getListenerActor()==nextLevelButton)
					gotoNextLevelButtonClicked();
				else if(event.getListenerActor()==shopButton)
					gotoShopButtonClicked();
				else if(event.getListenerActor()==rateUsButton)
						gotoRateUsButtonClicked();
				else if(event.getListenerActor()==rewardVideoButton)
					gotoRewardVideoButtonClicked();
				else if(event.getListenerActor()==homeButton){
					// The home button is the only one that calls the sound manager before
					// forwarding the click.
					game.getSoundManager().playFluteSound(false, false);
					gotoHomeButtonClicked();
				}
				else{
					screen.game.getSoundManager().playBlopSound();
				}
			}
		};


		bottomBarTable=new Table(){
			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
			}
		}; 	

		// Anchored 10 pixels above the bottom edge, starting at 80% of the width and one fifth of
		// the screen wide.
		bottomBarTable.setPosition(Gdx.graphics.getWidth()*0.80f, 10); 
		bottomBarTable.setSize(Gdx.graphics.getWidth()/5f,Gdx.graphics.getHeight()/12);


		levelParentTable=new Table();							// this is parent table of level info widgets

		levelParentTable.setSize(Gdx.graphics.getWidth()*0.8f, Gdx.graphics.getHeight()*0.85f);
		spacerFont=new BitmapFont();
		// The scale is set per axis. At 1280x720 this gives about 23.3 by 26.7, so the blank
		// label's height pushes the results down inside the table.
		spacerFont.getData().setScale(Gdx.graphics.getWidth()/55f, Gdx.graphics.getHeight()/27f );
		Label spacerLabel=new Label("          ", new Label.LabelStyle(spacerFont,Color.WHITE ));			// label to set height of down buttons


		Krishna krishna=screen.getPlayer();
		int levelNumber=screen.level.getLevelNumber();
		LevelStateInfo levelInfo = game.getLevelManager().getLevelInfo(levelNumber);
		
		// starsCollected picks the crown, and isLastLevel switches the whole layout.
		final LevelCompletedInfoBox levelInfoBoxData=new LevelCompletedInfoBox(levelInfo, krishna);			//get calculated numbers of krishna 
		
		levelCompletedTable = new LevelCompletedTable(this);

		levelCompletedTable.add(spacerLabel);
		levelCompletedTable.row();

		levelCompletedTable.addStuff();		//add the level result widgets

		levelParentTable.add(levelCompletedTable);								// add completed table into parent table

		// 3 stars gives gold, 2 silver and 1 bronze; any other count leaves the crown null, and
		// every later use checks for that.
		if(levelInfoBoxData.starsCollected==3)											// initialize crown according to stars collect
			crown=new Image(AssetLoader.goldCrown);
		else if(levelInfoBoxData.starsCollected==2)
			crown=new Image(AssetLoader.silverCrown);
		else if(levelInfoBoxData.starsCollected==1)
			crown=new Image(AssetLoader.bronzeCrown);

		if(crown!=null){
			crown.setSize(Gdx.graphics.getWidth() *0.075f, Gdx.graphics.getWidth()*0.075f);
			// Starts at 1.78 times the screen height, above the top edge, until phase 4 slides it
			// down to 0.33h.
			crown.setPosition(Gdx.graphics.getWidth()*0.18f,Gdx.graphics.getHeight()*1.78f);
			crown.setRotation(-30);
		}


		// The active stars wait offscreen at (-1000,-1000) until render moves them; the checks
		// below decide which ones are visible.
		star1=new Image(AssetLoader.starActive);
		star1.setSize(Gdx.graphics.getWidth()*0.9f, Gdx.graphics.getHeight()*1.2f);
		star1.setPosition(-1000, -1000);
		star1.setVisible(false);

		star2=new Image(AssetLoader.starActive);
		star2.setSize(Gdx.graphics.getWidth()*1.02f, Gdx.graphics.getHeight()*1.32f);
		star2.setPosition(-1000, -1000);
		star2.setVisible(false);


		star3=new Image(AssetLoader.starActive);
		star3.setSize(Gdx.graphics.getWidth()*0.9f, Gdx.graphics.getHeight()*1.2f);
		star3.setPosition(-1000, -1000);
		star3.setVisible(false);

		// Each threshold is strictly above 80, so exactly 80% health earns no star2. Star1
		// (bubbles) sits left, star2 (health) in the middle and star3 (enemies) right, matching
		// where the stat texts are drawn.
		if(krishna.getKrishnaHealthInPercentage()>80)
			star2.setVisible(true);
		if(krishna.getKrishnaEnemiesKilledInPercentage(screen.totalEnemies)>80)
			star3.setVisible(true);
		if(krishna.getKrishnaBubblesInPercentage(screen.totalBubbles)>80)
			star1.setVisible(true);

		// The grey outlines stay fixed at about the places where the active stars land.
		Image star1Inactive=new Image(AssetLoader.starDisactive);
		star1Inactive.setSize(Gdx.graphics.getWidth()*0.17f,Gdx.graphics.getHeight()*0.245f);
		star1Inactive.setPosition(Gdx.graphics.getWidth()*0.2f, Gdx.graphics.getHeight()*0.64f);

		Image star2Inactive=new Image(AssetLoader.starDisactive);
		star2Inactive.setSize(Gdx.graphics.getWidth()*0.21f, Gdx.graphics.getHeight()*0.255f);
		star2Inactive.setPosition(Gdx.graphics.getWidth()*0.407f, Gdx.graphics.getHeight()*0.702f);

		Image star3Inactive=new Image(AssetLoader.starDisactive);
		star3Inactive.setSize(Gdx.graphics.getWidth()*0.18f, Gdx.graphics.getHeight()*0.25f);
		star3Inactive.setPosition(Gdx.graphics.getWidth()*0.63f, Gdx.graphics.getHeight()*0.635f);

		// The stats and messages are drawn inside the backdrop's draw, so they appear above the
		// backdrop but beneath every actor added after it.
		Image opagueBk=new Image(AssetLoader.opagueBackground){
			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);

				if(!levelInfoBoxData.isLastLevel){

					// Coins are read live from the table, so the figure changes while it counts.
					AssetLoader.headerFont.draw(batch, ""+levelCompletedTable.coins, Gdx.graphics.getWidth()*0.47f, Gdx.graphics.getHeight()*0.33f);
					batch.draw(AssetLoader.coin, Gdx.graphics.getWidth()*0.42f, 0.27f*Gdx.graphics.getHeight(), Gdx.graphics.getWidth()*0.05f, 0.05f*Gdx.graphics.getWidth());
					AssetLoader.headerFont.draw(batch,"score :", Gdx.graphics.getWidth()*0.4f, Gdx.graphics.getHeight()*0.22f);
					AssetLoader.headerFont.draw(batch, ""+screen.gameState.score, Gdx.graphics.getWidth()*0.50f, Gdx.graphics.getHeight()*0.22f);
				}

				// The stats appear only after phase 4 sets showStarMsgs; on the last level the
				// congratulation shows at once.
				if(showStarMsgs ||levelInfoBoxData.isLastLevel ){
					if(!levelInfoBoxData.isLastLevel){
					AssetLoader.headerFont.draw(batch,new StringBuilder().append(levelInfoBoxData.bubblesCollected).append(" bubbles \n  collected").toString(), 
							Gdx.graphics.getWidth()*0.22f, Gdx.graphics.getHeight()*0.60f);

					AssetLoader.headerFont.draw(batch,new StringBuilder().append(levelInfoBoxData.healthInPercentage).append(" percentage \n   health").toString(), 
							Gdx.graphics.getWidth()*0.42f, Gdx.graphics.getHeight()*0.65f);	
					AssetLoader.headerFont.draw(batch,new StringBuilder().append(levelInfoBoxData.enemyKilled).append(" enemies \n   killed").toString(),
							Gdx.graphics.getWidth()*0.64f, Gdx.graphics.getHeight()*0.60f);
					}
					if(levelInfoBoxData.isLastLevel)
						AssetLoader.headerFont.draw(batch,"CONGRATULATIONS, RADHA UNLOCKED  . . .\n          Radha & Krishna meets\n              Hare Krishna !", 
								Gdx.graphics.getWidth()*0.24f, Gdx.graphics.getHeight()*0.9f);
				}
				
				if(levelInfoBoxData.isLastLevel){
					// The flute sprite is drawn with the stage's batch during the backdrop's draw.
					krishnaFluteSprite.draw(batch);
				}

			}
		};
		opagueBk.setPosition(Gdx.graphics.getWidth()*0, 0);
		opagueBk.setSize(Gdx.graphics.getWidth()*1, Gdx.graphics.getHeight());

		Image gameWinOpagueBk=new Image(AssetLoader.opagueBackground);
		gameWinOpagueBk.setPosition(0, 0);
		gameWinOpagueBk.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());


		final Image starlightsBk=new Image(AssetLoader.starLightsBackground);
		starlightsBk.setPosition(Gdx.graphics.getWidth()*0.28f, Gdx.graphics.getHeight()*0.45f);
		starlightsBk.setSize(Gdx.graphics.getWidth()*0.45f, Gdx.graphics.getWidth()*0.45f);
		starlightsBk.setOrigin(starlightsBk.getWidth()/2, starlightsBk.getHeight()/2);
		// Rotates about its centre: +360 degrees over 4 s, then rotateTo -360 over 6 s (a
		// 720-degree swing back), then +360 over 8 s, and then it stops.
		starlightsBk.addAction(new SequenceAction(Actions.rotateBy(360, 4),Actions.rotateTo(-360, 6),Actions.rotateBy(360, 8)));


		// Transform is needed so the table's scale affects its children. It grows from 0.01 to 1
		// over 0.4 s, and the second scaleTo holds for 0.3 s before phase 1 can begin.
		levelParentTable.setTransform(true);
		levelParentTable.setPosition(Gdx.graphics.getWidth()*0.1f, Gdx.graphics.getHeight()/10);
		levelParentTable.setOrigin(levelParentTable.getWidth()/2, levelParentTable.getHeight()/2);	
		levelParentTable.setScale(0.01f, 0.01f);
		levelParentTable.addAction(new SequenceAction(Actions.scaleTo(1, 1, 0.4f),Actions.scaleTo(1, 1, 0.3f)));



		// The order of addActor is the draw order: backdrop, star lights, results, bar, star
		// outlines, active stars, crown, then buttons.
		stage.addActor(opagueBk);
		if(!levelInfoBoxData.isLastLevel)
			stage.addActor(starlightsBk);
		
		if(levelInfoBoxData.isLastLevel)
			game.getSoundManager().playFluteSound(true, true);
			
		stage.addActor(levelParentTable);


		stage.addActor(bottomBarTable);

		if(!levelInfoBoxData.isLastLevel){
		stage.addActor(star1Inactive);
		stage.addActor(star2Inactive);
		stage.addActor(star3Inactive);

		stage.addActor(star1);
		stage.addActor(star2);
		stage.addActor(star3);
		
		if(crown!=null)
			stage.addActor(crown);
		}
		
		// The buttons are parked offscreen (x = -1000, or 2000 for next level) until phase 4 moves
		// them.
		shopButton.setPosition(-1000, 0);
		shopButton.setSize(Gdx.graphics.getWidth()/14,Gdx.graphics.getHeight()/8);
		shopButton.addListener(buttonListener);
		if(!levelInfoBoxData.isLastLevel)
			stage.addActor(shopButton);
		
		// The reward buttons exist only while a gun is still locked. The gun button only shows the
		// gun the video unlocks and gets no click listener.
		if(rewardGunButton!=null){
			rewardVideoButton.setPosition(-1000, 0);
			rewardVideoButton.setSize(Gdx.graphics.getWidth()/8.5f,Gdx.graphics.getHeight()/6.5f);
			rewardVideoButton.addListener(buttonListener);
			if(!levelInfoBoxData.isLastLevel)
			stage.addActor(rewardVideoButton);

			rewardGunButton.setPosition(-1000, 0);
			rewardGunButton.setSize(Gdx.graphics.getWidth()/12f,Gdx.graphics.getHeight()/9f);
			
			if(!levelInfoBoxData.isLastLevel)
			stage.addActor(rewardGunButton);
		}

		rateUsButton.setPosition(-1000, 0);
		rateUsButton.setSize(Gdx.graphics.getWidth()/5,Gdx.graphics.getHeight()/5.5f);
		rateUsButton.addListener(buttonListener);
		// Rate-us appears only after level 5, and never on the last level.
		if(!levelInfoBoxData.isLastLevel && levelInfoBoxData.levelNumber>5)
		stage.addActor(rateUsButton);
		
		// On the last level phase 4 is never reached, so the home button is placed directly in the
		// bottom row.
		if(levelInfoBoxData.isLastLevel)
			homeButton.setPosition(Gdx.graphics.getWidth()*0.76f, Gdx.graphics.getHeight()*0);
		else
		homeButton.setPosition(-1000, 0);
		
		homeButton.setSize(Gdx.graphics.getWidth()/14,Gdx.graphics.getHeight()/8);
		homeButton.addListener(buttonListener);
		stage.addActor(homeButton);

		restartButton.setPosition(-1000, 0);
		restartButton.setSize(Gdx.graphics.getWidth()/14,Gdx.graphics.getHeight()/8);
		restartButton.addListener(buttonListener);
		if(!levelInfoBoxData.isLastLevel)
		stage.addActor(restartButton);

		if(!levelInfoBoxData.isLastLevel){
		nextLevelButton.setPosition(2000, 0);
		nextLevelButton.setSize(Gdx.graphics.getWidth()/14,Gdx.graphics.getHeight()/8);
		nextLevelButton.addListener(buttonListener);
		stage.addActor(nextLevelButton);
		}
		
		// Achievements are sent only on builds that are not desktop.
		if(levelInfoBoxData.isLastLevel && !screen.game.isDesktop){
			screen.game.gameEventListener.unlockAchievement("ACHIEVEMENT_ID_PLACEHOLDER_1");
		}
		
		if(krishna.headShots>=10 && !screen.game.isDesktop){
			screen.game.gameEventListener.unlockAchievement("ACHIEVEMENT_ID_PLACEHOLDER_2");
		}
		
		if(krishna.bubblesStarsCollected>=10 && !screen.game.isDesktop){
			screen.game.gameEventListener.unlockAchievement("ACHIEVEMENT_ID_PLACEHOLDER_3");
		}
	}

	public void showAdLoadingWaitingPopup(){
		addLoadingWaitingPopup=new AddLoadingWaitingPopup(this, game);
	}
	
	@Override
	public void rewardVideoLoaded(boolean status) {
		super.rewardVideoLoaded(status);
		if(status) { // Ad did successfully load 
			closeAdLoadingPopup();
		} else {
			//Ad did not load
			closeAdLoadingPopup();
		}
	}
	
	@Override
	public void krishnaCollectReward() {
		krishnaCollectReward = true;
		closeAdLoadingPopup();
	}
	
	/**
	 * Input goes back to this stage even when no waiting popup exists.
	 */
	public void closeAdLoadingPopup(){
		if(addLoadingWaitingPopup!=null){
			addLoadingWaitingPopup.dispose();
			addLoadingWaitingPopup=null;
		}
		Gdx.input.setInputProcessor(stage);	
	}
	
	/**
	 * The button handlers below only delegate to the game screen, which decides what each action
	 * does.
	 */
	public void restartButtonClicked(){	
		screen.completedLevelInfoRestartButtonClicked();
	}
	
	public void gotoNextLevelButtonClicked(){
		screen.completedLevelInfoNextLevelButtonClicked();
	}
	
	
	public void gotoShopButtonClicked(){
		screen.completedLevelInfoShopButtonClicked();
	}
	
	
	public void gotoHomeButtonClicked(){	
		screen.completedLevelInfoHomeButtonClicked();
	}


	public void gotoRateUsButtonClicked(){
		screen.completedLevelInfoRateUsButtonClicked();
	}
	
	public void gotoRewardVideoButtonClicked(){
		// The waiting popup is created before the screen is asked for the video, so it already
		// exists when a load or reward callback arrives.
		showAdLoadingWaitingPopup();
		screen.completedLevelInfoRewardVideoButtonClicked();
	}
	
}
