package com.VelbeLix;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * Main menu, shown after every surface change. Buttons: 1 new game, 2 continue, 3 credits, 4 exit.
 */
public class MainGui extends Gui
{

public MainGui(Game game)
{
	mGame=game;
	mButtons=new Vector <GuiButton> ();
	
	mBackTextureIndex=39;
	
	
	//1 - Nuevo juego  2 - Continuar  3 - Créditos  4 - Salir
	float heightButton=0.0f;
	float incrementButton=0.0f;
	
	float widthButton=mGame.mScreenSizeX-20.0f;
	heightButton=((128.0f * widthButton)/512.0f);
	
	// The screen height is split into sixths, the first button at 4/6 and the last at 1/6.
	incrementButton=mGame.mScreenSizeY/6.0f;
	mButtons.add(new GuiButton(mGame,this,1,20,0.0f, (incrementButton * 4.0f),widthButton,heightButton));
	mButtons.add(new GuiButton(mGame,this,2,21,0.0f, (incrementButton * 3.0f),widthButton,heightButton));
	mButtons.add(new GuiButton(mGame,this,3,22,0.0f, (incrementButton * 2.0f),widthButton,heightButton));
	mButtons.add(new GuiButton(mGame,this,4,23,0.0f, (incrementButton * 1.0f),widthButton,heightButton));
	
}



public void Render(GL10 gl)
{
	int i=0;

	gl.glPushMatrix();
		gl.glTranslatef(0.0f,mGame.mHalfScreenSizeY, 0.0f);
		gl.glScalef(mGame.mScreenSizeX,mGame.mScreenSizeY, 0.0f);
		mGame.mSuperSprite.draw(gl,mBackTextureIndex);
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
		mGame.mGuiManager.LoadChoDifGui();
	break;
	case 2:
		// The level LoadParameters restored; with none, nothing is loaded.
		mGame.LoadLevel(mGame.mCurrentLevelIndex);
	break;
	case 3:
		mGame.mGuiManager.LoadCredits();
	break;
	case 4:
		mGame.Exit();
	break;
	}
	
}



}
