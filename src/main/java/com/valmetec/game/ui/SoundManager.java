/*
 * Loads the sound effects and the background music as libGDX Sound objects, keeps two flags that
 * gate playback, and offers one play method per effect. load must run before any play method,
 * because every Sound field stays null until then. dispose releases all of them. Most effect
 * methods go through playSound, which checks the sound flag. playGameBackgroundMusic checks the
 * music flag instead, and stopGameBackgroundMusic checks neither. The flags only gate new
 * playback: turning one off does not stop a sound that is already playing.
 */
package com.valmetec.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {
	
	private boolean isSoundOn = true;
	private boolean isMusicOn = true;
	
	private Sound missSound;
	private Sound catchSound;
	private Sound dingdongSound;
	
	private Sound failSound;
	private Sound lifeGoneSound;
	
	private Sound blopSound;
	
	private Sound waterBalloonSound;
	private Sound clickSound;
	
	private Sound waterGunSound;
	
	private Sound throwSound;
	
	private Sound fireCracker1;
	
	private Sound cheers1;
	
	private Sound fluteSound1;
	
	private Sound jumpSound;
	
	private Sound coinSound; 	
	
	/**
	 * The music is a Sound, which libGDX loads fully into memory rather than streaming. It loops
	 * through the instance id returned by play.
	 */
	private Sound music;
	private Sound credtitItem1SoundDrop;
	
	private Sound giftSlideMsgSound;
	
	private Sound enemyDieSound;
	
	private Sound starsJewelSound;
	
	private Sound slideScreenSound;
	
	private Sound doubleBalloonGunSound;
	
	private Sound ghostDefendSound;
	
	private Sound evilLaughSound;
	
	private Sound matkaBreakSound;
	
	public boolean isSoundOn() {
		return isSoundOn;
	}

	public void setSoundOn(boolean isSoundOn) {
		this.isSoundOn = isSoundOn;
	}

	public boolean isMusicOn() {
		return isMusicOn;
	}

	public void setMusicOn(boolean isMusicOn) {
		this.isMusicOn = isMusicOn;
	}

	/**
	 * Each newSound reads an internal file and throws if the file is missing or cannot be decoded,
	 * which leaves every field after it null.
	 */
	public void load() {
		catchSound = Gdx.audio.newSound(Gdx.files.internal("sound/catch.ogg"));
		missSound = Gdx.audio.newSound(Gdx.files.internal("sound/miss.ogg")); 
		dingdongSound = Gdx.audio.newSound(Gdx.files.internal("sound/dingdong.ogg"));
		failSound = Gdx.audio.newSound(Gdx.files.internal("sound/fail.ogg"));
		lifeGoneSound = Gdx.audio.newSound(Gdx.files.internal("sound/life-gone.ogg"));
		
		blopSound = Gdx.audio.newSound(Gdx.files.internal("sound/blop.ogg"));
		
		waterBalloonSound = Gdx.audio.newSound(Gdx.files.internal("sound/Mouth_59.ogg"));
		clickSound = Gdx.audio.newSound(Gdx.files.internal("sound/mafon2_bubble-pop.ogg"));
		
		waterGunSound = Gdx.audio.newSound(Gdx.files.internal("sound/water-gun.ogg"));
		
		throwSound = Gdx.audio.newSound(Gdx.files.internal("sound/throw.ogg"));
		
		fireCracker1 = Gdx.audio.newSound(Gdx.files.internal("sound/fire-cracker-1.ogg"));
		
		cheers1 = Gdx.audio.newSound(Gdx.files.internal("sound/cheers-1.ogg"));
		
		fluteSound1 = Gdx.audio.newSound(Gdx.files.internal("sound/best-flute-ringtone-1.ogg"));
		
		jumpSound = Gdx.audio.newSound(Gdx.files.internal("sound/jump.ogg"));
		
		coinSound = Gdx.audio.newSound(Gdx.files.internal("sound/coin.ogg"));
		
		// Music
		music = Gdx.audio.newSound(Gdx.files.internal("sound/Carpe_Diem1.ogg"));
		credtitItem1SoundDrop =  Gdx.audio.newSound(Gdx.files.internal("sound/Mouth_Special_00.ogg"));
		
		giftSlideMsgSound = Gdx.audio.newSound(Gdx.files.internal("sound/justinbw_buttonchime02up.ogg"));
		
		enemyDieSound = Gdx.audio.newSound(Gdx.files.internal("sound/enemy-die.ogg"));
		
		starsJewelSound = Gdx.audio.newSound(Gdx.files.internal("sound/sfx_jewelsstar.ogg"));
		
		slideScreenSound = Gdx.audio.newSound(Gdx.files.internal("sound/slide-screen-elements.ogg"));
		
		doubleBalloonGunSound = Gdx.audio.newSound(Gdx.files.internal("sound/double-balloon-gun.ogg"));
		
		ghostDefendSound = Gdx.audio.newSound(Gdx.files.internal("sound/ghost_defend.ogg"));
		
		evilLaughSound = Gdx.audio.newSound(Gdx.files.internal("sound/Laugh_Evil_00.ogg"));
		
		matkaBreakSound = Gdx.audio.newSound(Gdx.files.internal("sound/matka-break.ogg"));
	}
	
	/**
	 * Disposes each Sound created in load. Any field that load never assigned is null here, and
	 * dispose throws a NullPointerException at the first such field, so this must follow a
	 * completed load.
	 */
	public void dispose() {
		catchSound.dispose();
		missSound.dispose();
		dingdongSound.dispose();
		failSound.dispose();
		lifeGoneSound.dispose();
		blopSound.dispose();
		waterBalloonSound.dispose();
		clickSound.dispose();
		waterGunSound.dispose();
		
		throwSound.dispose();
		
		fireCracker1.dispose();
		cheers1.dispose();
		fluteSound1.dispose();
		jumpSound.dispose();
		coinSound.dispose();
		music.dispose();
		credtitItem1SoundDrop.dispose();
		
		giftSlideMsgSound.dispose();
		
		enemyDieSound.dispose();
		
		starsJewelSound.dispose();
		
		slideScreenSound.dispose();
		
		doubleBalloonGunSound.dispose();
		
		ghostDefendSound.dispose();
		
		evilLaughSound.dispose();
		
		matkaBreakSound.dispose();
	}
	
	/**
	 * When sound is on, plays one new instance at default volume; otherwise does nothing. The
	 * instance id returned by play is discarded, so these sounds cannot be stopped one instance at
	 * a time.
	 */
	private void playSound(Sound sound) {
		if(isSoundOn)
			sound.play();
	}
	
	public void playSlideScreenSound() {
		playSound(slideScreenSound);
	}
	
	public void playJumpSound() {
		playSound(jumpSound);
	}
	
	public void playMatkaBreakSound() {
		playSound(matkaBreakSound);
	}
	
	public void playCoinSound() {
		playSound(coinSound);
	}
	
	public void playDoubleBalloonGunSound() {
		playSound(doubleBalloonGunSound);
	}
	
	public void playGhostDefendSound() {
		playSound(ghostDefendSound);
	}
	
	public void playEvilLaughSound() {
		playSound(evilLaughSound);
	}
	
	public void playStarsJewelSound() {
		playSound(starsJewelSound);
	}
	
	public void playFireCracker1() {
		if(isSoundOn)
			fireCracker1.play(); 
	}
	
	/**
	 * play true starts a new instance, and play false stops every playing instance of the flute.
	 * loop then starts a separate looping instance, so play and loop both true start two
	 * instances, one of which loops. When sound is off nothing happens, not even the stop.
	 */
	public void playFluteSound(boolean play, boolean loop) {
		if(isSoundOn) {
			if(play)
				fluteSound1.play();
			else
				fluteSound1.stop();
			if(loop)
				 fluteSound1.loop();
		}
	}
	
	public void playCheersSound() {
		if(isSoundOn)
			cheers1.play(); 
	}
	
	/**
	 * Stops every instance of the music Sound whatever isMusicOn is, so music that was switched
	 * off can still be silenced through this method.
	 */
	public void stopGameBackgroundMusic() {
		music.stop();
	}
	
	/**
	 * The stop first clears earlier instances so repeated calls do not stack the music. After
	 * that, one instance plays at half volume and loops.
	 */
	public void playGameBackgroundMusic() {
		if(isMusicOn){
			music.stop();
			// play(0.5f) returns the id of the new instance, and setLooping applies to that id
			// only.
			music.setLooping(music.play(0.5f), true);
		}
	}
	
	/**
	 * Volume 1.0 is full volume, the same as Sound.play() with no argument.
	 */
	public void playBlopSound(){
		if(isSoundOn)
			blopSound.play(1.0f);
	}
	
	public void playWaterBalloonSound() {
		playSound(waterBalloonSound);
	}
	
	public void playClickSound() {
		playSound(clickSound);
	}
	
	public void playThrowSound() { 
		playSound(throwSound);
	}
	
	public void playEnemyDieSound() {
		playSound(enemyDieSound);
	}

	public void playWaterGunSound() {
		playSound(waterGunSound);
	}
	
	public void playCatchSound() {
		playSound(catchSound);
	}
	
	public void playDingDongSound() {
		playSound(dingdongSound);
	}
	
	public void playMissSound() {
		playSound(missSound);
	}
	
	public void playLifeGoneSound() {
		playSound(lifeGoneSound);
	}
	
	public void playFailLevelSound() {
		playSound(failSound);
	}

	public void playCredtitItem1SoundDrop() {
		playSound(credtitItem1SoundDrop);
	}

	public void playGiftSlideMsgSound() {
		playSound(giftSlideMsgSound);
	}
}
