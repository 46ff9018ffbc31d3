/*
 * Shows the credits screen: a background drawn with texture 39 and a single full-screen button
 * with texture 10. A touch on that button returns to the main menu through ButtonAction with id 0.
 */
package com.VelbeLix;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class CreditsGui extends Gui
{

public CreditsGui(Game game)
{
	mGame=game;
	mButtons=new Vector <GuiButton> ();

	
	mButtons.add(new GuiButton(mGame,this,0,10,0.0f, mGame.mHalfScreenSizeY,mGame.mScreenSizeX, mGame.mScreenSizeY));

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
	
for (i=0; i< mButtons.size(); i++) {mButtons.elementAt(i).OnTouchEvent(x, y); }
	
	
}

public void ButtonAction(int id)
{
	switch (id)
	{
	case 0:
		mGame.mGuiManager.LoadMainGui();
	break;
	}
	
}



}
