/*
 * Spawns balloons that orbit one fixed point, one at a time, and keeps them updated, drawn and
 * removed once blasted. The object's name sets how many balloons appear and how fast they turn,
 * and update releases one per interval until that count is reached. Each balloon is a
 * JointCreditItem whose dynamic sensor body is tied to its own static pivot at the spawn point by
 * a motorized revolute joint.
 */
package com.valmetec.game.model;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.screens.TestGameScreen;

import java.util.Iterator;

public class RevolvingBalloonJoints {

	private BALLON_JOINT_TYPE type;

	/**
	 * Seconds between spawns.
	 */
	float revJointBalTimeInterval = .58f;

	float revJointTimer = 0;

	/**
	 * Set from the name; a null or unknown name leaves it at 0 and type at null, so update never
	 * spawns anything.
	 */
	int maxRevJoint = 0;

	int revJointCount = 0;

	protected TestGameScreen screen;
	protected World world;

	Array<JointCreditItem> joinCreditItems;
	float x, y;

	private enum BALLON_JOINT_TYPE {
		BALLON_JOINT_TYPE_1, BALLON_JOINT_TYPE_2, BALLON_JOINT_TYPE_3, BALLON_JOINT_TYPE_4, BALLON_JOINT_TYPE_5, BALLON_JOINT_TYPE_6
	}

	public RevolvingBalloonJoints(TestGameScreen screen, World world,
			float x, float y, String name) {
		this.screen = screen;
		this.world = world;

		this.x = x;
		this.y = y;
		initJointTypeFromName(name);
		joinCreditItems = new Array<JointCreditItem>();
	}

	private void initJointTypeFromName(String name) {
		// Names are compared case-insensitively, so "Balloon-Circle-3" also gives three balloons.
		if (name == null) {
			return;
		} else if (name.equalsIgnoreCase("balloon-circle-1")) {
			maxRevJoint = 1;
			type = BALLON_JOINT_TYPE.BALLON_JOINT_TYPE_1;
		} else if (name.equalsIgnoreCase("balloon-circle-2")) {
			maxRevJoint = 2;
			type = BALLON_JOINT_TYPE.BALLON_JOINT_TYPE_2;
		} else if (name.equalsIgnoreCase("balloon-circle-3")) {
			maxRevJoint = 3;
			type = BALLON_JOINT_TYPE.BALLON_JOINT_TYPE_3;
		} else if (name.equalsIgnoreCase("balloon-circle-4")) {
			maxRevJoint = 4;
			type = BALLON_JOINT_TYPE.BALLON_JOINT_TYPE_4;
		} else if (name.equalsIgnoreCase("balloon-circle-5")) {
			maxRevJoint = 5;
			type = BALLON_JOINT_TYPE.BALLON_JOINT_TYPE_5;
		} else if (name.equalsIgnoreCase("balloon-circle-6")) {
			maxRevJoint = 6;
			type = BALLON_JOINT_TYPE.BALLON_JOINT_TYPE_6;
		}

	}

	public void dispose() {
		// Each item's dispose destroys its joint and both bodies; items blasted earlier were
		// already disposed and removed during update, so they are no longer in the list.
		if (joinCreditItems != null) {
			for (JointCreditItem jointCreditItem : joinCreditItems) {
				jointCreditItem.dispose();
			}
			joinCreditItems.clear();
		} else {
			return;
		}
	}

	public void update(float dt) {

		revJointTimer += dt;
		// The timer resets to 0 rather than dropping by the interval, so any overshoot is lost. At
		// a steady dt of 0.016, the timer first passes 0.58 at 0.592 on the 37th frame, so a
		// balloon appears about every 0.59 s.
		if (revJointTimer > revJointBalTimeInterval
				&& revJointCount < maxRevJoint) {
			createRevolvingBalloons(x, y);
			revJointTimer = 0;
			++revJointCount;

		}
		Iterator<JointCreditItem> iterator = joinCreditItems.iterator();

		// item.update disposes a blasted item and nulls its body, so the item must leave the list
		// here, before draw runs.
		while (iterator.hasNext()) {
			JointCreditItem balloonPoint = iterator.next();
			balloonPoint.update(dt);
			if (balloonPoint.isBlast) {
				iterator.remove();
			}
		}
	}

	public void draw(Batch batch, float delta) {
		for (JointCreditItem jointCreditItem : joinCreditItems) {
			jointCreditItem.draw(batch,delta);
		}
	}
	private void createRevolvingBalloons(float x, float y) {
		// Types 1 and 2 turn at 150 degrees per second and the rest at 100; a null type also falls
		// to 100.
		if (type == BALLON_JOINT_TYPE.BALLON_JOINT_TYPE_1
				|| type == BALLON_JOINT_TYPE.BALLON_JOINT_TYPE_2) {
			showRevoluteJoint(x, y, 150f);
		} else {
			showRevoluteJoint(x, y, 100f);
		}
	}

	private RevoluteJointDef showRevoluteJoint(float x, float y, float speed) {

		JointCreditItem jointCreditItem = new JointCreditItem(screen, world,
				JointCreditItem.JointCreditItemType.REVOLVING_BALLOON);

		// Both bodies start at (x, y); localAnchorB sits 5 units from the revolving body's center,
		// so the joint pulls that center onto a circle of radius 5 around the pivot.
		Body pivotBody = createSphere(BodyDef.BodyType.StaticBody, x, y, 1, 1, 0, 1,
				true, null);
		Body revolvingBody = createSphere(BodyDef.BodyType.DynamicBody, x, y, 1, 1, 0, 0.8f,
				false, jointCreditItem);

		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		revoluteJointDef.bodyA = pivotBody;
		revoluteJointDef.bodyB = revolvingBody;
		revoluteJointDef.collideConnected = false;
		revoluteJointDef.localAnchorA.set(0, 0);
		revoluteJointDef.localAnchorB.set(5, 0);
		// The motor keeps the balloon turning at a set rate, capped by a maxMotorTorque of 360;
		// motorSpeed converts 150 degrees per second to about 2.618 radians per second.
		revoluteJointDef.enableMotor = true;

		revoluteJointDef.maxMotorTorque = 360f;

		// speed is given in degrees per second
		revoluteJointDef.motorSpeed = speed * MathUtils.degreesToRadians;

		Joint joint = world.createJoint(revoluteJointDef);

		// The item receives its physics objects only after the joint exists; its dispose needs all
		// three to be set.
		jointCreditItem.body = revolvingBody;
		jointCreditItem.pivotBody = pivotBody;
		jointCreditItem.joint = joint;
		joinCreditItems.add(jointCreditItem);
		return revoluteJointDef;
	}

	/**
	 * Arguments come in the order density, restitution, friction, radius, so the pivot gets radius
	 * 1 and a balloon radius 0.8.
	 */
	private Body createSphere(BodyDef.BodyType type, float x, float y, float density, float restitution,
			float friction, float radius, boolean fixed, JointCreditItem userdata) {

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = type;
		bodyDef.position.set(x, y);
		bodyDef.angle = 0;

		Body ball = world.createBody(bodyDef);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = density;
		fixtureDef.restitution = restitution;
		fixtureDef.friction = friction;
		fixtureDef.shape = new CircleShape();
		fixtureDef.shape.setRadius(radius);

		if (!fixed) {
			// Only balloons get a collision category and mask; the pivot keeps the default filter
			// bits.
			fixtureDef.filter.categoryBits = KrishnaGame.HURDLE_BALOON_BIT;
			fixtureDef.filter.maskBits = 36;

		}

		// Both bodies are sensors, so the motor turns the balloon without physical collisions; the
		// pivot's user data is null and a balloon's is its JointCreditItem.
		fixtureDef.isSensor = true;
		ball.createFixture(fixtureDef).setUserData(userdata);

		// The fixture holds its own copy of the circle, so the shape made above is freed here.
		fixtureDef.shape.dispose();
		return ball;
	}

}
