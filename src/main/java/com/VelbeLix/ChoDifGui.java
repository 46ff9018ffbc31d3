/*
 * Draws the difficulty-choice screen and starts a new game at the chosen difficulty. The
 * constructor lays out two buttons. Render draws a background, then a ball tilted by a running
 * average of the game's roll reading, then a lever, then the buttons. Touches go to each button,
 * which calls ButtonAction back with its id.
 */
package com.VelbeLix;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class ChoDifGui extends Gui
{
	private float mSizeXLogo=0;
	private float mSizeYLogo=0;

	
	/**
	 * Holds the last readings of mGame.mRoll, at most 15, oldest first. Render averages them so
	 * the ball's tilt changes smoothly rather than jumping with each reading.
	 */
	private Vector <Float> mListRoll;



public ChoDifGui(Game game)
{
	mGame=game;
	mButtons=new Vector <GuiButton> ();
	
	mListRoll=new Vector <Float> ();
	
	mBackTextureIndex=39;
	
	
	//1 - Normal  2 -Difícil
	float heightButton=0.0f;
	float incrementButton=0.0f;
	
	float widthButton=mGame.mScreenSizeX-20.0f;
	// The button height is a quarter of the width (128/512). Example: a 480-wide screen gives
	// width 460 and height 115.
	heightButton=((128.0f * widthButton)/512.0f);
	
	mSizeXLogo=widthButton;
	mSizeYLogo=((128.0f * widthButton)/512.0f);
	
	incrementButton=mGame.mScreenSizeY/7.0f;
	mButtons.add(new GuiButton(mGame,this,1,25,0.0f, (incrementButton * 2.0f),widthButton,heightButton));
	mButtons.add(new GuiButton(mGame,this,2,26,0.0f, (incrementButton * 1.0f),widthButton,heightButton));
	
}



public void Render(GL10 gl)
{
	float average=0.0f;
	int i=0;
	
	// Until 15 readings are held, each frame just adds one. After that the oldest is dropped
	// first, so the window stays at 15. On the first frame the average is that single reading.
	if (mListRoll.size() < 15)
	{
		mListRoll.add(mGame.mRoll);
		
		for (i=0; i<mListRoll.size(); i++) {average += mListRoll.elementAt(i); }
		average=average / mListRoll.size();
	} else
	{ 
		mListRoll.remove(0);
		mListRoll.add(mGame.mRoll);
		
		for (i=0; i<mListRoll.size(); i++) {average += mListRoll.elementAt(i); }
		average=average / mListRoll.size();
	}
	
	
	gl.glPushMatrix();
		gl.glTranslatef(0.0f,mGame.mHalfScreenSizeY, 0.0f);
		gl.glScalef(mGame.mScreenSizeX,mGame.mScreenSizeY, 0.0f);
		mGame.mSuperSprite.draw(gl,mBackTextureIndex);
	gl.glPopMatrix();
	


	//La pelota
	gl.glPushMatrix();
		gl.glTranslatef(0.0f,mGame.mScreenSizeY - (mSizeYLogo * 2.25f) + (mSizeYLogo * 0.25f) , 0.0f);
		gl.glRotatef(average, 0.0f, 0.0f, 1.0f);
		gl.glScalef(128.0f , 128.0f, 0.0f);
		mGame.mSuperSprite.drawSpecial(gl,41, 0.0f, 0.5f, 0.0f);
	gl.glPopMatrix();

	//El apalanca
	gl.glPushMatrix();
		gl.glTranslatef(0.0f,mGame.mScreenSizeY - (mSizeYLogo * 2.25f) , 0.0f);
		gl.glScalef(mSizeXLogo , mSizeYLogo, 0.0f);
		mGame.mSuperSprite.draw(gl,40);
	gl.glPopMatrix();


	for (i=0; i< mButtons.size(); i++) {mButtons.elementAt(i).Render(gl); }

	
}


public void OnTouchEvent(float x, float y)
{
	
	for (int i=0; i< mButtons.size(); i++) {mButtons.elementAt(i).OnTouchEvent(x, y); }
	
	
}

public void ButtonAction(int id)
{
	switch (id)
	{
	case 1:
		// The difficulty is set before NewGame runs, so it is already in place when the new game
		// starts.
		mGame.mGameDifficulty = Game.GameDifficulty.Normal;
		mGame.NewGame();
	break;
	case 2:
		mGame.mGameDifficulty = Game.GameDifficulty.Hard;
		mGame.NewGame();
	break;
	}
	
}



}
