/*
 * Pulses an additive white glow over a Square object. Step moves the glow alpha up and down, and
 * Draw overlays texture 32 at the object's position, rotation and size using that alpha.
 */
package com.VelbeLix;

import javax.microedition.khronos.opengles.GL10;

public class DBObjectGlowEffect extends DBObjectEffect
{
	
	private float	mGlow=0.0f;
	
	private boolean	mSum=true;
	
public DBObjectGlowEffect(DBObject object, float totalTime)
{
	mObject=object;
	mTotalTime=totalTime;
	
}	
	
public void Step(float timeStep)
	{
	
	if (mSum==true)
		{
		// Rises at 0.5 per unit of time until it passes 0.45, then falls until it drops below 0,
		// so either bound can be overshot by one step. Example: with steps of 0.1 the glow changes
		// by 0.05 per step.
		mGlow = mGlow + (timeStep * 0.5f);	
		if (mGlow > 0.45f)
				{
				mSum=false;
				}
	
	
		}
	else if (mSum==false) 
					{
					mGlow = mGlow - (timeStep * 0.5f);	
					if (mGlow < 0.0f)
							{
							mSum=true;
							}
					}
	
		
	}
	
	
	
public void Draw(GL10 gl)	
	{	
	
		gl.glPushMatrix();
		
		
		gl.glTranslatef(mObject.mPositionX,mObject.mPositionY, 0.0f);
		gl.glRotatef(mObject.mAngle, 0.0f, 0.0f, 1.0f);
		gl.glScalef(((Square)mObject).mSizeX,((Square)mObject).mSizeY, 0.0f);
		
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
	    gl.glColor4f(1.0f,1.0f,1.0f,mGlow);
		((Square)mObject).mSprite.draw(gl,32);
		
		//Volvemos al estado anterior.
    	gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
		
		gl.glPopMatrix();
	
	}




}
