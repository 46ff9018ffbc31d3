/*
 * A box piece of a level. The constructor keeps the pixel position, size, angle and mass that
 * Level read from the xml, and picks the texture from the physics type. InitPhysics then creates
 * the body. Each frame, Level copies the body's position and angle into the inherited fields. Step
 * then advances the effects, and Draw places the unit quad from those fields.
 */
package com.VelbeLix;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * A box body, the twin of Circle. Static uses texture 29, Dynamic 30 and Remove 31.
 */
public class Square extends DBObject
{
	
	/**
	 * Full width and height in pixels; addBox and Level's IsUnder halve them to get the half
	 * extents.
	 */
	public float 	mSizeX=0.0f;
	public float 	mSizeY=0.0f;
	
	private int 	mTextureIndex;
	
	public SquareSprite mSprite;
	
public Square(SquareSprite sprite, TypePhysicsDBObject typePhysics, float inicialX, float inicialY, float sizeX, float sizeY, float angle, float mass)
{
	
	mType			=TypeDBObject.Square;
	mTypePhysics	=typePhysics;
	mEffects		=new Vector <DBObjectEffect> ();
	mPositionX		=inicialX;
	mPositionY		=inicialY;
	mAngle			=angle;
	mMass		=mass;
	
	mSizeX=sizeX;
	mSizeY=sizeY;
	mSprite			=sprite;
	
	if (mTypePhysics==TypePhysicsDBObject.Static)
		{mTextureIndex=29;}
	else if (mTypePhysics==TypePhysicsDBObject.Dynamic)
		{mTextureIndex=30;}
	else
		{mTextureIndex=31;}
	
	}


@Override
public void InitPhysics()
{
	// Creamos el cuerpo físico, como Circle.
	int i=0;
	// addBox gives -1 while there is no world or it is mid-step, so it is tried up to 25 times; if
	// every try fails the index stays -1 and Level's Render and EndLevel leave the body alone.
	for (i=0; i<25; i++)
		{
		mIndexPhysicsBody=PhysicsInterface.addBox(mPositionX, mPositionY, mSizeX, mSizeY, mAngle, mMass);
		if (mIndexPhysicsBody!=-1) break;
		}
	}


@Override
public void Step(float timeStep)
{
	
	int i=0;
	//Efectos 
	int sizeEffects=mEffects.size();
	// The size is read once, so an effect added while this loop runs is first stepped on the next
	// call.
	for (i=0; i<sizeEffects; i++)
				{
				mEffects.elementAt(i).Step(timeStep);
				}
	
	
}
	
@Override	
public void Draw(GL10 gl)
	{
		
		// Hides the quad and the effects together.
		if (mDrawEnable==false) return;
		
			gl.glPushMatrix();
				// Translate, rotate, then scale: the quad is stretched along its own axes, turned
				// by mAngle degrees about z, and centred on the body's position.
				gl.glTranslatef(mPositionX,mPositionY, 0.0f);
				gl.glRotatef(mAngle, 0.0f, 0.0f, 1.0f);				
				gl.glScalef(mSizeX,mSizeY, 0.0f);
				
					mSprite.draw(gl,mTextureIndex);
					
			gl.glPopMatrix();
			
			int i=0;
			//Efectos 
			int sizeEffects=mEffects.size();
			// Drawn after the pop, so effects get the outer matrix and place themselves.
			for (i=0; i<sizeEffects; i++)
						{
						mEffects.elementAt(i).Draw(gl);
						}
	}
	
}
