package com.VelbeLix;

import javax.microedition.khronos.opengles.GL10;

public class GuiButton {
	// Constructor and destructor
	public GuiButton(Game game, Gui gui, int action, int textureIndex, float posX, float posY, float sizeX, float sizeY)
	{
		mGame = game;
		mGui = gui;
		mAction = action;
		mTextureIndex = textureIndex;
		mPosX = posX;
		mPosY = posY;
		mSizeX = sizeX;
		mSizeY = sizeY;
	}
	
	// Other functions
	public void Render(GL10 gl)
	{
    	// The sprite is placed at mPosX, mPosY and scaled to mSizeX by mSizeY. A z scale of 0
    	// flattens it.
    	gl.glPushMatrix();
    	gl.glTranslatef(mPosX, mPosY, 0.f);
    	gl.glScalef(mSizeX, mSizeY, 0.f);
		mGame.mSuperSprite.draw(gl, mTextureIndex); // Draw sprite
		gl.glPopMatrix();
	}
	
	/**
	 * Hit box is mSizeX wide about x = 0 and mSizeY tall about mPosY, with edges excluded.
	 * Example: mPosY 300 and mSizeY 100 accept y between 250 and 350.
	 */
	public void OnTouchEvent(float x, float y)
	{
		// Check to see if collides with button
		
		if ( x > -(mSizeX*0.5f) && y > (mPosY-(mSizeY*0.5f)) && x < (mSizeX*0.5f) && y < (mPosY+(mSizeY*0.5f)) )
		{
			// Touched the button receive event
			mGui.ButtonAction(mAction);
		}
	}
	
	// Atributes
	private Gui mGui = null;
	private Game mGame = null;
	private int mAction = -1, mTextureIndex = 0; // Button texture index and button action
	private float mPosX = 0.f, mPosY = 0.f; // Button position and size
	private float mSizeX = 0.f, mSizeY = 0.f; // Button position and size
}
