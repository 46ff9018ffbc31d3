package com.VelbeLix;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * End-of-game screen. Button 1 opens the store listing and button 0 returns to the main menu.
 */
public class EndGameGui extends Gui
{

	// Set when a touch reaches the store button, so the full-screen back button under it does
	// not take the same touch, whether or not the store opens.
	private boolean mMarketPressed=false;


public EndGameGui(Game game)
{
	mGame=game;
	mButtons=new Vector <GuiButton> ();

	// Building this screen ends the current level at once, so create it only when the level is
	// over.
	mGame.EndCurrentLevel();
	
	
	//1 - Market  0 - Salir
	float heightButton=0.0f;
	float incrementButton=0.0f;
	
	float widthButton=mGame.mScreenSizeX-20.0f;
	heightButton=((128.0f * widthButton)/512.0f);
	incrementButton=(mGame.mHalfScreenSizeY) * 0.5f;
	// Placed half of half-height below the centre, which is a quarter of the screen height.
	mButtons.add(new GuiButton(mGame,this,1,42,0.0f, (mGame.mHalfScreenSizeY-incrementButton),widthButton,heightButton));
	// The back button is centred and sized to the whole screen, like the credits screen.
	mButtons.add(new GuiButton(mGame,this,0,11,0.0f, mGame.mHalfScreenSizeY,mGame.mScreenSizeX, mGame.mScreenSizeY));
	
}



public void Render(GL10 gl)
{
	int i=0;

	gl.glPushMatrix();
	gl.glTranslatef(0.0f,mGame.mHalfScreenSizeY, 0.0f);
	gl.glScalef(mGame.mScreenSizeX,mGame.mScreenSizeY, 0.0f);
	mGame.mSuperSprite.draw(gl,39);
gl.glPopMatrix();
	
	
for (i=0; i< mButtons.size(); i++) {mButtons.elementAt(i).Render(gl); }


}

public void OnTouchEvent(float x, float y)
{
	int i=0;
	mMarketPressed=false;
	
for (i=0; i< mButtons.size() && !mMarketPressed; i++) {mButtons.elementAt(i).OnTouchEvent(x, y); }
	
	
}

public void ButtonAction(int id)
{
	switch (id)
	{
	case 0:
		mGame.mGuiManager.LoadMainGui();
	break;
	case 1:
		mMarketPressed=true;
		mGame.mDroidBalance.OpenMarketDroidBalance();
	break;
	}
}



}
