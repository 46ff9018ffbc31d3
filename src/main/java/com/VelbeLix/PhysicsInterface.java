package com.VelbeLix;

import java.util.Vector;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;

/**
 * The physics world, handed to JBox2D. Positions and sizes are the game's pixels (x centred, y up
 * from the bottom) and angles are degrees; PIXELS_PER_METER converts. A body is known by its index,
 * which stays valid until the world is made again.
 */
public class PhysicsInterface {
	private static final float PIXELS_PER_METER = 30.0f;
	private static final float GRAVITY = 10.0f;
	private static World mWorld = null;
	private static Vector<Body> mBodies = new Vector<Body>();

	public static void createWorld()
	{
		mWorld = new World(new Vec2(0, -GRAVITY));
		mBodies.clear();
	}

	public static int addBall(float x, float y, float radius, float mass)
	{
		CircleShape shape = new CircleShape();
		shape.m_radius = radius / PIXELS_PER_METER;
		return AddBody(x, y, 0, shape, mass, (float) Math.PI * shape.m_radius * shape.m_radius);
	}

	public static int addBox(float x, float y, float sizeX, float sizeY, float angle, float mass)
	{
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(sizeX * 0.5f / PIXELS_PER_METER, sizeY * 0.5f / PIXELS_PER_METER);
		return AddBody(x, y, angle, shape, mass, sizeX * sizeY / (PIXELS_PER_METER * PIXELS_PER_METER));
	}

	/**
	 * A mass of 0 gives a static body. Gives -1 when there is no world or it is stepping.
	 */
	private static int AddBody(float x, float y, float angle, Shape shape, float mass, float area)
	{
		if ( mWorld == null || mWorld.isLocked() )
			return -1;
		BodyDef def = new BodyDef();
		def.type = mass > 0 ? BodyType.DYNAMIC : BodyType.STATIC;
		def.position.set(x / PIXELS_PER_METER, y / PIXELS_PER_METER);
		def.angle = (float) Math.toRadians(angle);
		// The tilt turns the gravity, and that wakes no sleeping body.
		def.allowSleep = false;
		Body body = mWorld.createBody(def);
		body.createFixture(shape, mass / area);
		mBodies.add(body);
		return mBodies.size() - 1;
	}

	public static void removeBody(int index)
	{
		mWorld.destroyBody(mBodies.elementAt(index));
		mBodies.set(index, null);
	}

	/**
	 * Gravity keeps its strength and points down turned by this many degrees.
	 */
	public static void setGravity(float angle)
	{
		double radians = Math.toRadians(angle);
		mWorld.setGravity(new Vec2((float) (GRAVITY * Math.sin(radians)), (float) (-GRAVITY * Math.cos(radians))));
	}

	public static void step(float seconds)
	{
		mWorld.step(seconds, 8, 3);
	}

	public static float getPositionX(int index)
	{
		return mBodies.elementAt(index).getPosition().x * PIXELS_PER_METER;
	}

	public static float getPositionY(int index)
	{
		return mBodies.elementAt(index).getPosition().y * PIXELS_PER_METER;
	}

	public static float getAngle(int index)
	{
		return (float) Math.toDegrees(mBodies.elementAt(index).getAngle());
	}
}
