/*
 * Loads one level's Tiled map and records its grid size, start point and checkpoints. Map objects
 * arrive as pixel rectangles, and the code scales their centers into physics units with
 * KrishnaGame.UNIT_SCALE_PPM. Each checkpoint becomes a static Box2D sensor that contact code can
 * reach through its fixture user data. dispose frees the map and drops the checkpoint list.
 */
package com.valmetec.game.model;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.valmetec.game.KrishnaGame;
import com.valmetec.game.ui.AssetLoader;

public class Level {

	private TiledMap map;
	private float tileHeight, tileWidth, layerHeight, levelWidth;
	private int levelNumber;
	public float startX, startY;
	public Array<CheckPoint> checkPoints;
	public boolean isLevelWithEvilEnemy;

	public Level(int levelNumber, String directoryPath) {
		this.levelNumber = levelNumber;
		// The path is built from the number, so level 3 in directory "maps" loads maps/level3.tmx;
		// the first layer must be a tile layer, or the cast below throws.
		map = new TmxMapLoader().load(directoryPath + "/level" + levelNumber
				+ ".tmx");
		TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(0);
		// Width and height are counts of tiles, while tile width and height are in pixels.
		levelWidth = layer.getWidth();
		layerHeight = layer.getHeight();
		tileWidth = layer.getTileWidth();
		tileHeight = layer.getTileHeight();
		checkPoints = new Array<Level.CheckPoint>();
		
		KrishnaGame.OBJECT_ALLOCATED_COUNT ++;
	}
	
	/**
	 * Subtracting first and then two divisions reduce to (X - viewBoundsX) * 780 / 20.8, e.g.
	 * X - viewBoundsX = 2 gives 75.
	 */
	public float getWorldX(float X, float viewBoundsX) {
		// A zero difference still returns 0, since 20.8F / 0 is infinity and 780.0F divided by
		// infinity is 0.
		X -= viewBoundsX;
		X = (20.8F / X);
		X = (780.0F / X);
		return X;
	}

	/**
	 * Same shape as getWorldX: (Y - viewBoundsY) * 450 / 9.6, e.g. Y - viewBoundsY = 2 gives 93.75.
	 */
	public float getWorldY(float Y, float viewBoundsY) {
		Y -= viewBoundsY;
		Y = (9.6F / Y);
		Y = (450.0F / Y);
		return Y;
	}

	public void setLevelStartPoint(Rectangle rect) {
		// Uses the rectangle's center in physics units; for example, a rectangle at x 100 with
		// width 50 gives 125 * UNIT_SCALE_PPM.
		startX = (rect.getX() + rect.getWidth() / 2)
				* KrishnaGame.UNIT_SCALE_PPM;
		startY = (rect.getY() + rect.getHeight() / 2)
				* KrishnaGame.UNIT_SCALE_PPM;
	}
	
	public void addCheckPoint(World world, String name, Rectangle rect) {
		// The id comes from the object name with "checkpoint-" removed, so "checkpoint-4" becomes
		// 4; a name that leaves no plain integer makes parseInt throw.
		checkPoints.add(new CheckPoint(
				world,
				Integer.parseInt(name.replace("checkpoint-", "")),
				(rect.getX() + rect.getWidth() / 2) * KrishnaGame.UNIT_SCALE_PPM,
				(rect.getY() + rect.getHeight() / 2) * KrishnaGame.UNIT_SCALE_PPM));
	}
	
	/**
	 * Unlike the rectangle form, this one uses x and y as given, so they must already be in
	 * physics units.
	 */
	public void addCheckPoint(World world, String name, float x, float y) {
		checkPoints.add(new CheckPoint(
				world,
				Integer.parseInt(name.replace("checkpoint-", "")),
				x,
				y));
	}
	
	public CheckPoint getCheckpointWithId(int id) {
		// A linear scan that returns the first checkpoint with a matching id, or null; when ids
		// repeat, the later ones are never returned.
		for (CheckPoint cp : checkPoints) { 
			if (cp.id == id) {
				return cp;
			}
		}
		return null;
	}

	public TiledMap getMap() {
		return map;
	}

	public float getLayerHeight() {
		return layerHeight;
	}

	public float getLayerWidth() {
		return levelWidth;
	}

	public float getTileHeight() {
		return tileHeight;
	}

	public float getTileWidth() {
		return tileWidth;
	}

	public void dispose() {
		// checkPoints is null from here on, so the add and lookup methods must not be called on a
		// disposed level.
		checkPoints.clear();
		checkPoints = null;
		map.dispose();
	}
	
	/**
	 * An inner, non-static class, so each checkpoint is created through a Level instance; its body
	 * is built as soon as it is constructed.
	 */
	public class CheckPoint {
		
		public int id;
		protected Body body;

		public float x, y;
		private int CHECKPOINT_WIDTH = 300;
		private int CHECKPOINT_HEIGHT = 300;
		protected World world;
		
		private boolean isFlagRaised = false;

		public CheckPoint(World world, int id,float x, float y) {
			this.world = world;
			this.id = id;
			this.x = x;
			this.y = y;
			define();
			KrishnaGame.OBJECT_ALLOCATED_COUNT ++;
		}

		public void draw(Batch batch, float delta) {
			// Green once hitByKrishna has run, red before; both sprites are 300 by 300 pixels,
			// centered on the body and scaled to physics units.
			if (isFlagRaised) {
				batch.draw(AssetLoader.greenButton,
						body.getPosition().x - CHECKPOINT_WIDTH
								* KrishnaGame.UNIT_SCALE_PPM / 2,
						body.getPosition().y - CHECKPOINT_HEIGHT
								* KrishnaGame.UNIT_SCALE_PPM / 2, CHECKPOINT_WIDTH
								* KrishnaGame.UNIT_SCALE_PPM, CHECKPOINT_HEIGHT
								* KrishnaGame.UNIT_SCALE_PPM);
			} else {
				batch.draw(AssetLoader.redButton,
						body.getPosition().x - CHECKPOINT_WIDTH
								* KrishnaGame.UNIT_SCALE_PPM / 2,
						body.getPosition().y - CHECKPOINT_HEIGHT
								* KrishnaGame.UNIT_SCALE_PPM / 2, CHECKPOINT_WIDTH
								* KrishnaGame.UNIT_SCALE_PPM, CHECKPOINT_HEIGHT
								* KrishnaGame.UNIT_SCALE_PPM);
			}
		}

		public void define() {

			BodyDef bdef = new BodyDef();
			bdef.position.set(x, y);
			bdef.type = BodyDef.BodyType.StaticBody;
			body = world.createBody(bdef);

			PolygonShape shape = new PolygonShape();
			// setAsBox takes half extents, hence the division by two for a full 300 by 300 box.
			shape.setAsBox(CHECKPOINT_WIDTH * KrishnaGame.UNIT_SCALE_PPM / 2,
					CHECKPOINT_HEIGHT * KrishnaGame.UNIT_SCALE_PPM / 2);

			FixtureDef fdef = new FixtureDef();
			fdef.filter.categoryBits = KrishnaGame.CHECK_POINT_BIT;
			// A sensor reports contacts without pushing bodies; the user data is this checkpoint,
			// so contact code can reach it from the fixture.
			fdef.isSensor = true;
			fdef.shape = shape;
			body.createFixture(fdef).setUserData(this);
			// The fixture keeps its own copy of the shape, so the shape can be freed right away.
			shape.dispose();

		}

		public void hitByKrishna() {
			// One-way: nothing in this class lowers the flag again.
			isFlagRaised = true;
		}
	}

	public int getLevelNumber() {
		return levelNumber;
	}

	public void setLevelNumber(int levelNumber) {
		this.levelNumber = levelNumber;
	}
}
