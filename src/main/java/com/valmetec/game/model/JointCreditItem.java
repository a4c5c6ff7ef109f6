/*
 * A physics-backed pickup that a revolving joint carries around a fixed pivot. Its owner sets
 * joint, body and pivotBody after construction. draw centers a 200 by 200 pixel sprite on the
 * moving body, and blast marks the item for teardown on the next update.
 */
package com.valmetec.game.model;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.ui.AssetLoader;

public class JointCreditItem {

	public Joint joint;
	public Body body;
	public Body pivotBody;
	public boolean isBlast;

	private int BALLOON_WIDTH = 200;
	private int BALLON_HEIGHT = 200;
	private float stateTimer;

	protected TestGameScreen screen;
	protected World world;
	public enum JointCreditItemType{
		REVOLVING_BALLOON,
		REVOLVING_STAR,
		REVOLVING_HEART
	};
	protected JointCreditItemType type;

	public JointCreditItem(TestGameScreen screen,
			World world, JointCreditItemType type) {
		this.screen = screen;
		this.world = world;
		this.type = type;
		KrishnaGame.OBJECT_ALLOCATED_COUNT++;
	}

	public void update(float dt) {
		if (isBlast) {
			// The joint is destroyed first, while both bodies it links still exist; body is null
			// afterwards, so the owner must drop this item before the next draw.
			dispose();
		}
		stateTimer += dt;
	}

	public void draw(Batch batch, float delta) {
		batch.draw(AssetLoader.matka2,
				body.getPosition().x - BALLOON_WIDTH
						* KrishnaGame.UNIT_SCALE_PPM / 2,
				body.getPosition().y - BALLON_HEIGHT
						* KrishnaGame.UNIT_SCALE_PPM / 2, BALLOON_WIDTH
						* KrishnaGame.UNIT_SCALE_PPM, BALLON_HEIGHT
						* KrishnaGame.UNIT_SCALE_PPM);
	}

	public void blast() {
		isBlast = true;
		// This only flags the item; its joint and bodies stay in the world until the next update
		// call.
		screen.game.getSoundManager().playMatkaBreakSound();
		screen.showBallonBlast(body.getPosition().x,
				body.getPosition().y, true);
	}

	public void dispose() {

		world.destroyJoint(joint);
		world.destroyBody(body);
		world.destroyBody(pivotBody);
		body = null;
	}

}
