/*
 * A round game object that keeps its radius and diameter. InitPhysics asks the physics layer for a
 * ball body, and Draw draws a sprite sized to the diameter, then each attached effect on top. Step
 * only advances the effects.
 */
package com.VelbeLix;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Circle extends DBObject
{
	
	public float 	mRadius=0.0f;
	public float 	mDoubleRadius=0.0f;
	
	private int 	mTextureIndex;
	
	private SquareSprite mSprite;
	
public Circle(SquareSprite sprite, TypePhysicsDBObject typePhysics, float inicialX, float inicialY, float radius, float mass)
{
	
	mType			=TypeDBObject.Circle;
	mTypePhysics	=typePhysics;
	mEffects		=new Vector <DBObjectEffect> ();
	mPositionX		=inicialX;
	mPositionY		=inicialY;
	mMass		=mass;
	
	mRadius=radius;
	mDoubleRadius 	=mRadius*2.0f;
	mSprite			=sprite;
	
	// Objects of the Remove physics type draw with texture 28; every other type uses 27.
	if (mTypePhysics==TypePhysicsDBObject.Remove)
		{mTextureIndex=28;}
	else
		{mTextureIndex=27;}
	
	}


@Override
public void InitPhysics()
{
	// Creamos el cuerpo físico.
	int i=0;
	// Makes up to 25 attempts. If addBall returns -1 every time, mIndexPhysicsBody ends as -1.
	for (i=0; i<25; i++)
		{
		mIndexPhysicsBody=PhysicsInterface.addBall(mPositionX, mPositionY , mRadius, mMass);
		if (mIndexPhysicsBody!=-1) break;
		}
	}
	



@Override
public void Step(float timeStep)
{
	
	int i=0;
	//Efectos 
	int sizeEffects=mEffects.size();
	for (i=0; i<sizeEffects; i++)
				{
				mEffects.elementAt(i).Step(timeStep);
				}
	
	
}
	
@Override	
public void Draw(GL10 gl)
	{
		
		if (mDrawEnable==false) return;
		
			gl.glPushMatrix();
				gl.glTranslatef(mPositionX,mPositionY, 0.0f);
				gl.glRotatef(mAngle, 0.0f, 0.0f, 1.0f);				
				// Scaled by mDoubleRadius, so an effect that shrinks that field, such as the pick
				// effect, shrinks what is drawn.
				gl.glScalef(mDoubleRadius,mDoubleRadius, 0.0f);
				
					mSprite.draw(gl,mTextureIndex);
					
			gl.glPopMatrix();
			
			int i=0;
			//Efectos 
			int sizeEffects=mEffects.size();
			for (i=0; i<sizeEffects; i++)
						{
						mEffects.elementAt(i).Draw(gl);
						}
	}
	
}
