/*
 * Holds the one active screen; each Load call replaces it with a new screen bound to the same
 * Game, and Render and touch calls are forwarded to it.
 */
package com.VelbeLix;

import javax.microedition.khronos.opengles.GL10;

public class GuiManager {
	
	public GuiManager( Game game )
	{
		mGame = game;
	}
	
	// Load/Save Gui
	public void LoadMainGui()
	{
		mCurrentGui = new MainGui(mGame);
	}
	
	public void LoadChoDifGui()
	{
		mCurrentGui = new ChoDifGui(mGame);
	}
	
	public void LoadCredits()
	{
		mCurrentGui = new CreditsGui(mGame);
	}
	
	public void LoadEndGameGui()
	{
		mCurrentGui = new EndGameGui(mGame);
	}
	
	// Render
	public void Render( GL10 gl )
	{
		if ( mCurrentGui != null )
			mCurrentGui.Render(gl);
	}
	
	// Touch event
	public void OnTouchEvent( float x, float y )
	{
		if ( mCurrentGui != null )
			mCurrentGui.OnTouchEvent(x, y);
	}
	
	private Game mGame = null;
	/**
	 * Null until the first Load call, so Render and OnTouchEvent do nothing before then.
	 */
	private Gui mCurrentGui = null;
}
