/*
 * Base for game objects, holding position, angle, mass, physics body index, effects and a draw
 * flag, which effects also read and write. Subclasses supply Draw, Step and InitPhysics.
 */
package com.VelbeLix;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public abstract class DBObject
	{
	
	public TypeDBObject				mType;
	public TypePhysicsDBObject		mTypePhysics;
	
	public int 						mIndexPhysicsBody;
	
	
	public Vector <DBObjectEffect>	mEffects;
	
	public boolean 					mDrawEnable=true;

	
	public float 					mPositionX=0.0f;
	public float 					mPositionY=0.0f;
	
	public float 					mMass=0.0f;
	
	public float 					mAngle=0.0f;
	
	public boolean					mPicked=false;
	
	
	public abstract void Draw(GL10 gl);
	
	public abstract void Step(float timeStep);
	
	public abstract void InitPhysics();
	
}
