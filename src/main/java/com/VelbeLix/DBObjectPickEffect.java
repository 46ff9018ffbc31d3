/*
 * Shrinks a Square (type 1) or a Circle (type 2) to nothing over mTotalTime while holding it at a
 * fixed point, then hides it. The type must match the object's class, or the casts fail.
 */
package com.VelbeLix;

import javax.microedition.khronos.opengles.GL10;

public final class DBObjectPickEffect extends DBObjectEffect
{

	
	private int	mType=0;
	
	private float mInicialPositionX=0.0f;
	private float mInicialPositionY=0.0f;
	
	private float mInicialSizeX=0.0f;
	private float mInicialSizeY=0.0f;
	
	private float mInicialDoubleRadius=0.0f;

//Tipos  1-Square 2-Circle
public DBObjectPickEffect(DBObject object, float iPosX, float iPosY, float totalTime, int type)
	{
	mObject=object;
	mTotalTime=totalTime;
	mType=type;
	
	mInicialPositionX=iPosX;
	mInicialPositionY=iPosY;
	
	switch (mType)
	{
	case 1:
		mInicialSizeX=((Square) mObject).mSizeX;
		mInicialSizeY=((Square) mObject).mSizeY;
		
	break;
	
	case 2:
		mInicialDoubleRadius=((Circle) mObject).mDoubleRadius;
	break;
	
	}
	
	
	}	
	
	
public void Step(float timeStep)
	{
		if (mTime < mTotalTime)
		{
			// mTime is clamped to mTotalTime, so the scale factor ends at exactly 0 and never goes
			// negative. Example: a total of 0.5, steps of 0.1 and a diameter of 40 give 32 after
			// the first step and 0 after the fifth; the next Step hides the object. A total of 0
			// hides it on the first Step.
			mTime=Math.min(mTime + timeStep, mTotalTime);
			
			mObject.mPositionX= mInicialPositionX;
			mObject.mPositionY= mInicialPositionY;
			
			switch (mType)
			{
				case 1:
							((Square) mObject).mSizeX=mInicialSizeX * (1.0f - mTime / mTotalTime);
							((Square) mObject).mSizeY=mInicialSizeY * (1.0f - mTime / mTotalTime);
				break;
				case 2:
							((Circle) mObject).mDoubleRadius=mInicialDoubleRadius  * (1.0f - mTime / mTotalTime);
						
				break;
							
			}
			
			
		} else {mObject.mDrawEnable=false;}
	}
	
public void Draw(GL10 gl)	
	{	
	}




}
