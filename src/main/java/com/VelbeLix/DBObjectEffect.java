/*
 * Base for a timed effect attached to one DBObject, advanced in Step and drawn in Draw.
 */
package com.VelbeLix;

import javax.microedition.khronos.opengles.GL10;

public abstract class DBObjectEffect
{
	
	protected DBObject 	mObject=null;
	protected float		mTotalTime=0.0f;
	protected float		mTime=0.0f;
	
	
	public abstract void Step(float timeStep);
	public abstract void Draw(GL10 gl);


}
