/*
 * Hosts the game in an Android activity. It sets up a full-screen portrait window, makes Game the
 * renderer of a GLSurfaceView, and forwards touches, pause and resume to Game. An options menu
 * lets the player start a new game, toggle sound, quit or pick a level; the new-game and level
 * choices only set fields on Game. Game's parameters are loaded at creation and saved when the
 * activity is destroyed, after which the process is killed.
 */
package com.VelbeLix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.net.URISyntaxException;

/**
 * Main activity; the game is drawn through a GLSurfaceView.
 */

public class DroidBalance extends Activity 
	{


	private Game mGame = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
		{
        super.onCreate(savedInstanceState);

    	// Android requires window features to be requested before setContentView, so this step
    	// comes first.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        
   
        mGame = new Game(this);
        
     
        GLSurfaceView glView = new GLSurfaceView(this); 	
        // With Game set as the renderer, its drawing runs on the GL view's render thread, not on
        // the thread handling touches and menus here.
        glView.setRenderer(mGame);
        setContentView(glView);
        
    
        mGame.LoadParameters();
        
		}
	
		public boolean onTouchEvent(MotionEvent e)
			{
				mGame.onTouchEvent(e);
				// Returns true so every touch is treated as handled by the activity.
				return true;
			}
		
		
		
		
		//Al pausar se cierra la actividad.
		
		protected void onPause()
			{
				super.onPause();
				mGame.onPause();
				// finish leads on to onDestroy, where the parameters are saved.
				finish();
			}
		
		protected void onResume()
			{
				super.onResume();
				mGame.onResume();
			}
		
		protected void onDestroy()
			{
				super.onDestroy(); 
				
				// Saved before killProcess, which ends the whole process, so nothing placed after
				// that call would run.
				mGame.SaveParameters();
				
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		
		
		public void Exit()
			{super.finish();}
		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) 
		{
			super.onCreateOptionsMenu(menu);
			getMenuInflater().inflate(R.menu.menu, menu);
	    
			// Returning true makes the inflated menu show.
			return (true);
		}
		
		@Override
		public boolean onPrepareOptionsMenu(Menu menu)
			{
		
				// Until Game exists, the items keep the state they were inflated with.
				if (mGame != null)
					{
		
						// Example: with mMaxLevel 10 and mMaxLevelIndex 4, items 02 to 04 are
						// enabled, 05 to 10 are shown but disabled, and 11 to 22 are hidden. Item
						// 01 is never changed here.
						int existingLevelIndex=mGame.mMaxLevelIndex;
					
					
						//Niveles: visibles hasta mMaxLevel, activos hasta mMaxLevelIndex
			
						if (mGame.mMaxLevel < 2) menu.findItem(R.id.item02).setVisible(false);
						if (existingLevelIndex < 2) menu.findItem(R.id.item02).setEnabled(false);else menu.findItem(R.id.item02).setEnabled(true);
						
						if (mGame.mMaxLevel < 3) menu.findItem(R.id.item03).setVisible(false);
						if (existingLevelIndex < 3) menu.findItem(R.id.item03).setEnabled(false);else menu.findItem(R.id.item03).setEnabled(true);
						
						if (mGame.mMaxLevel < 4) menu.findItem(R.id.item04).setVisible(false);
						if (existingLevelIndex < 4) menu.findItem(R.id.item04).setEnabled(false);else menu.findItem(R.id.item04).setEnabled(true);
						
						if (mGame.mMaxLevel < 5) menu.findItem(R.id.item05).setVisible(false);
						if (existingLevelIndex < 5) menu.findItem(R.id.item05).setEnabled(false);else menu.findItem(R.id.item05).setEnabled(true);
						
						if (mGame.mMaxLevel < 6) menu.findItem(R.id.item06).setVisible(false);
						if (existingLevelIndex < 6) menu.findItem(R.id.item06).setEnabled(false);else menu.findItem(R.id.item06).setEnabled(true);
						
						if (mGame.mMaxLevel < 7) menu.findItem(R.id.item07).setVisible(false);
						if (existingLevelIndex < 7) menu.findItem(R.id.item07).setEnabled(false);else menu.findItem(R.id.item07).setEnabled(true);
						
						if (mGame.mMaxLevel < 8) menu.findItem(R.id.item08).setVisible(false);
						if (existingLevelIndex < 8) menu.findItem(R.id.item08).setEnabled(false);else menu.findItem(R.id.item08).setEnabled(true);
						
						if (existingLevelIndex < 9) menu.findItem(R.id.item09).setEnabled(false);else menu.findItem(R.id.item09).setEnabled(true);
						if (mGame.mMaxLevel < 9) menu.findItem(R.id.item09).setVisible(false);
						
						if (mGame.mMaxLevel < 10) menu.findItem(R.id.item10).setVisible(false);
						if (existingLevelIndex < 10) menu.findItem(R.id.item10).setEnabled(false);else menu.findItem(R.id.item10).setEnabled(true);

						if (mGame.mMaxLevel < 11) menu.findItem(R.id.item11).setVisible(false);
						if (existingLevelIndex < 11) menu.findItem(R.id.item11).setEnabled(false);else menu.findItem(R.id.item11).setEnabled(true);

						if (mGame.mMaxLevel < 12) menu.findItem(R.id.item12).setVisible(false);
						if (existingLevelIndex < 12) menu.findItem(R.id.item12).setEnabled(false);else menu.findItem(R.id.item12).setEnabled(true);
						
						if (mGame.mMaxLevel < 13) menu.findItem(R.id.item13).setVisible(false);
						if (existingLevelIndex < 13) menu.findItem(R.id.item13).setEnabled(false);else menu.findItem(R.id.item13).setEnabled(true);

						if (mGame.mMaxLevel < 14) menu.findItem(R.id.item14).setVisible(false);
						if (existingLevelIndex < 14) menu.findItem(R.id.item14).setEnabled(false);else menu.findItem(R.id.item14).setEnabled(true);
						
						if (mGame.mMaxLevel < 15) menu.findItem(R.id.item15).setVisible(false);
						if (existingLevelIndex < 15) menu.findItem(R.id.item15).setEnabled(false);else menu.findItem(R.id.item15).setEnabled(true);
						
						if (mGame.mMaxLevel < 16) menu.findItem(R.id.item16).setVisible(false);
						if (existingLevelIndex < 16) menu.findItem(R.id.item16).setEnabled(false);else menu.findItem(R.id.item16).setEnabled(true);
						
						if (mGame.mMaxLevel < 17) menu.findItem(R.id.item17).setVisible(false);
						if (existingLevelIndex < 17) menu.findItem(R.id.item17).setEnabled(false);else menu.findItem(R.id.item17).setEnabled(true);
						
						if (mGame.mMaxLevel < 18) menu.findItem(R.id.item18).setVisible(false);
						if (existingLevelIndex < 18) menu.findItem(R.id.item18).setEnabled(false);else menu.findItem(R.id.item18).setEnabled(true);
						
						if (mGame.mMaxLevel < 19) menu.findItem(R.id.item19).setVisible(false);
						if (existingLevelIndex < 19) menu.findItem(R.id.item19).setEnabled(false);else menu.findItem(R.id.item19).setEnabled(true);

						if (mGame.mMaxLevel < 20) menu.findItem(R.id.item20).setVisible(false);
						if (existingLevelIndex < 20) menu.findItem(R.id.item20).setEnabled(false);else menu.findItem(R.id.item20).setEnabled(true);
						
						if (mGame.mMaxLevel < 21) menu.findItem(R.id.item21).setVisible(false);
						if (existingLevelIndex < 21) menu.findItem(R.id.item21).setEnabled(false);else menu.findItem(R.id.item21).setEnabled(true);

						if (mGame.mMaxLevel < 22) menu.findItem(R.id.item22).setVisible(false);
						if (existingLevelIndex < 22) menu.findItem(R.id.item22).setEnabled(false);else menu.findItem(R.id.item22).setEnabled(true);
						

						// Sets the check mark from mSoundEnable each time the menu opens, since
						// choosing the Sound item flips that field.
						if (mGame.mSoundEnable == true){menu.findItem(R.id.Sound).setChecked(true);}
						else {menu.findItem(R.id.Sound).setChecked(false);}
					
					}

			return (true);
		}
		
		public boolean onOptionsItemSelected(MenuItem item)
			{
		
				if (mGame == null){} else
					{
						String title;
						String value;
						int intValue;
						
						switch (item.getItemId())
						{
						case R.id.NewGame:
							// Only a flag on Game is set; nothing is started from this handler.
							mGame.OnNextFrameNewGame=true;
						break;
						
							
						case R.id.Sound:
							mGame.mSoundEnable=!mGame.mSoundEnable;
						break;
							
						case R.id.Exit:
							// Closes the activity, which leads on to onDestroy and its save.
							super.finish();
						break;
						
						default:
							//Seleccionar Nivel
							title=item.getTitle().toString();
							// Takes the level number from the title's last two characters.
							// Example: a title ending in "12" sets OnNextFrameLoadLevel to 12. If
							// those characters are not a number, false is returned and nothing
							// changes.
							value=title.substring(title.length()-2, title.length());
			
							try {intValue=Integer.parseInt(value);}
							catch(Exception e){return (false);}
			
							mGame.OnNextFrameLoadLevel=intValue;
							
						break;
						
			}
	
	
			// True tells Android the selection was handled.
			return (true);
		}
	
			// Reached only while mGame is still null.
			return (false);
	}
		

		
/**
 * Called from the store button on EndGameGui.
 */
public void OpenMarketDroidBalance()
		{
		try {	
    		// Opens the store listing for the full game, then closes this activity. A bad URI, or
    		// no app to open it, is ignored and the activity stays open.
    		Intent myIntent = Intent.parseUri("market://details?id=com.DroidBalance", 0);
    		startActivity(myIntent); 
			
    		//Volvemos...
    		super.finish();
    		
		} catch (URISyntaxException e) {}
		catch (ActivityNotFoundException e) {}
		
		}


	}
