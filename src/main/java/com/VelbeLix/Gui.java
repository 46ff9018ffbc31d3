package com.VelbeLix;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base for one menu screen. GuiManager holds one at a time and forwards render and touch calls to
 * it.
 */
public abstract class Gui {
	protected Game mGame = null; // Game object, we will use time and other things from game
	protected Vector<GuiButton> mButtons;
	protected int mBackTextureIndex = -1; // When assigned a value it will be used by Render function to draw the background
	
	public abstract void Render(GL10 gl);
	/**
	 * Coordinates come from Game.onTouchEvent, with x centred and y counted up from the bottom.
	 */
	public abstract void OnTouchEvent(float x, float y);
	public abstract void ButtonAction(int index);
}
