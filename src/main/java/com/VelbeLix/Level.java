package com.VelbeLix;

import android.content.res.XmlResourceParser;
import android.view.MotionEvent;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.xmlpull.v1.XmlPullParser;

/**
 * One level: the pieces of its xml on the physics world. The xml gives pixels of a 480x800
 * portrait screen, in the system Game draws in, and they are scaled by the screen width over 480.
 */
public class Level
{
	public boolean mEndLevel = false; // Set by Game once the level is over; it then draws nothing
	private DroidBalance mContext;
	private int mXmlResource;
	private Game mGame;
	private Vector<DBObject> mObjects = new Vector<DBObject>();
	private float mWinTime = 0; // Seconds gone with every Remove piece picked
	private static final float MAX_STEP = 1.0f / 30.0f; // Longest physics step of a frame
	private static final float WIN_TIME = 3.0f; // Seconds nothing may fall after the last pick

	public Level(DroidBalance context, int xmlResource, Game game)
	{
		mContext = context;
		mXmlResource = xmlResource;
		mGame = game;
	}

	public void RestartLevel(GL10 gl)
	{
		EndLevel();
		mWinTime = 0;
		float scale = mGame.mScreenSizeX / 480.0f;
		XmlResourceParser xrp = mContext.getResources().getXml(mXmlResource);
		// As with config.xml, an exception stops parsing and the pieces read before it stay.
		try
		{
			while ( xrp.getEventType() != XmlPullParser.END_DOCUMENT )
			{
				String s = xrp.getName();
				if ( xrp.getEventType() == XmlPullParser.START_TAG && (s.equals("Circle") || s.equals("Square")) )
				{
					TypePhysicsDBObject type = TypePhysicsDBObject.valueOf(xrp.getAttributeValue(null, "Type"));
					float x = Read(xrp, "X") * scale, y = Read(xrp, "Y") * scale;
					float mass = type == TypePhysicsDBObject.Static ? 0 : Read(xrp, "Mass");
					DBObject object;
					if ( s.equals("Circle") )
						object = new Circle(mGame.mSuperSprite, type, x, y, Read(xrp, "Radius") * scale, mass);
					else
					{
						object = new Square(mGame.mSuperSprite, type, x, y, Read(xrp, "SizeX") * scale, Read(xrp, "SizeY") * scale, Read(xrp, "Angle"), mass);
						if ( type == TypePhysicsDBObject.Remove )
							object.mEffects.add(new DBObjectGlowEffect(object, 0));
					}
					object.InitPhysics();
					mObjects.add(object);
				}
				xrp.next();
			}
			xrp.close();
		} catch (Exception e)
		{
			// Error parsing the level
		}
	}

	private static float Read(XmlResourceParser xrp, String name)
	{
		return Float.parseFloat(xrp.getAttributeValue(null, name));
	}

	public void Render(GL10 gl, float seconds)
	{
		if ( mEndLevel )
			return;
		float roll = mGame.mRoll;
		if ( mGame.mGameDifficulty == Game.GameDifficulty.Hard )
			roll = roll * 2.0f;
		PhysicsInterface.setGravity(roll);
		// The first frame after a menu may bring a long time; it is stepped as a short one.
		seconds = Math.min(seconds, MAX_STEP);
		PhysicsInterface.step(seconds);

		boolean removeLeft = false;
		for ( int i = 0; i < mObjects.size(); i++ )
		{
			DBObject object = mObjects.elementAt(i);
			if ( !object.mPicked && object.mIndexPhysicsBody != -1 )
			{
				object.mPositionX = PhysicsInterface.getPositionX(object.mIndexPhysicsBody);
				object.mPositionY = PhysicsInterface.getPositionY(object.mIndexPhysicsBody);
				object.mAngle = PhysicsInterface.getAngle(object.mIndexPhysicsBody);
			}
			object.Step(seconds);
			if ( object.mTypePhysics == TypePhysicsDBObject.Remove && !object.mPicked )
				removeLeft = true;
		}

		gl.glPushMatrix();
		gl.glTranslatef(0.0f, mGame.mHalfScreenSizeY, 0.0f);
		gl.glScalef(mGame.mScreenSizeX, mGame.mScreenSizeY, 0.0f);
		mGame.mSuperSprite.draw(gl, 39);
		gl.glPopMatrix();
		for ( int i = 0; i < mObjects.size(); i++ )
			mObjects.elementAt(i).Draw(gl);

		// A piece that must stay has left the screen: the level starts again.
		for ( int i = 0; i < mObjects.size(); i++ )
		{
			DBObject object = mObjects.elementAt(i);
			if ( object.mTypePhysics == TypePhysicsDBObject.Dynamic && (object.mPositionY < 0 || object.mPositionY > mGame.mScreenSizeY || Math.abs(object.mPositionX) > mGame.mHalfScreenSizeX) )
			{
				GameOver();
				return;
			}
		}
		mWinTime = removeLeft ? 0 : mWinTime + seconds;
		if ( mWinTime >= WIN_TIME )
			mGame.OnNextFrameLoadLevel = mGame.mCurrentLevelIndex + 1;
	}

	public void OnTouchEvent(MotionEvent event, float x, float y)
	{
		if ( event.getAction() != MotionEvent.ACTION_DOWN )
			return;
		for ( int i = 0; i < mObjects.size(); i++ )
		{
			DBObject object = mObjects.elementAt(i);
			if ( object.mTypePhysics == TypePhysicsDBObject.Remove && !object.mPicked && IsUnder(object, x, y) )
			{
				PhysicsInterface.removeBody(object.mIndexPhysicsBody);
				object.mPicked = true;
				// Pick effect types: 1 Square, 2 Circle
				object.mEffects.add(new DBObjectPickEffect(object, object.mPositionX, object.mPositionY, 0.5f, object.mType == TypeDBObject.Square ? 1 : 2));
				mGame.PlayPickSound();
				return;
			}
		}
	}

	private static boolean IsUnder(DBObject object, float x, float y)
	{
		float dx = x - object.mPositionX, dy = y - object.mPositionY;
		if ( object.mType == TypeDBObject.Circle )
			return dx * dx + dy * dy <= ((Circle) object).mRadius * ((Circle) object).mRadius;
		// Into the square's own axes
		double angle = Math.toRadians(-object.mAngle);
		double localX = dx * Math.cos(angle) - dy * Math.sin(angle);
		double localY = dx * Math.sin(angle) + dy * Math.cos(angle);
		return Math.abs(localX) <= ((Square) object).mSizeX * 0.5f && Math.abs(localY) <= ((Square) object).mSizeY * 0.5f;
	}

	public void GameOver()
	{
		RestartLevel(mGame.mGL);
	}

	/**
	 * Takes the bodies of the pieces out of the physics world; picked ones are out already.
	 */
	public void EndLevel()
	{
		for ( int i = 0; i < mObjects.size(); i++ )
		{
			if ( !mObjects.elementAt(i).mPicked && mObjects.elementAt(i).mIndexPhysicsBody != -1 )
				PhysicsInterface.removeBody(mObjects.elementAt(i).mIndexPhysicsBody);
		}
		mObjects.clear();
	}
}
