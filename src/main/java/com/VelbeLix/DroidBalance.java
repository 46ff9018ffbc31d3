package com.VelbeLix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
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


	/**
	 * Game is both the renderer and the state. It is null until onCreate, which the menu handlers
	 * check.
	 */
	private Game mOpenGL = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
		{
        super.onCreate(savedInstanceState);

    	// Must come before setContentView or Android refuses the window feature.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Locked to portrait because every screen lays out from width and height read once at
        // creation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        
   
        mOpenGL = new Game(this);
        
     
        GLSurfaceView mGLView = new GLSurfaceView(this); 	
        // The renderer has to be set before the view is shown.
        mGLView.setRenderer(mOpenGL);
        setContentView(mGLView);
        
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
    
        mOpenGL.LoadParameters();
        
		}
	
		public boolean onTouchEvent(MotionEvent e)
			{
				mOpenGL.onTouchEvent(e);
				// Returning true consumes the touch, so the move and up events of the gesture keep
				// arriving here.
				return true;
			}
		
		
		
		
		//Al pausar se cierra la actividad.
		
		protected void onPause()
			{
				// Pausing always finishes, so there is no resume path. onDestroy then saves and
				// ends the process.
				super.onPause();
				mOpenGL.onPause();
				finish();
			}
		
		protected void onResume()
			{
				super.onResume();
				mOpenGL.onResume();
			}
		
		protected void onDestroy()
			{
				super.onDestroy(); 
				
				// Saving must come before killProcess, since nothing runs after it.
				mOpenGL.SaveParameters();
				
				// Ending the process means the next launch starts with fresh static and native
				// state.
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
			}
		
		
		/**
		 * Finishing leads to onDestroy, which saves and kills the process.
		 */
		public void Exit()
			{super.finish();}
		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) 
		{
			super.onCreateOptionsMenu(menu);
			getMenuInflater().inflate(R.menu.menu, menu);
	    
			return (true);
		}
		
		@Override
		public boolean onPrepareOptionsMenu(Menu menu)
			{
		
				if (mOpenGL != null)
					{
		
						// Level item NN is enabled only when NN is at most mMaxLevelIndex.
						// Visibility is only ever switched off here, never back on.
						int existingLevelIndex=mOpenGL.mMaxLevelIndex;
					
					
						//Niveles: visibles hasta mMaxLevel, activos hasta mMaxLevelIndex
			
						if (mOpenGL.mMaxLevel < 2) menu.findItem(R.id.item02).setVisible(false);
						if (existingLevelIndex < 2) menu.findItem(R.id.item02).setEnabled(false);else menu.findItem(R.id.item02).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 3) menu.findItem(R.id.item03).setVisible(false);
						if (existingLevelIndex < 3) menu.findItem(R.id.item03).setEnabled(false);else menu.findItem(R.id.item03).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 4) menu.findItem(R.id.item04).setVisible(false);
						if (existingLevelIndex < 4) menu.findItem(R.id.item04).setEnabled(false);else menu.findItem(R.id.item04).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 5) menu.findItem(R.id.item05).setVisible(false);
						if (existingLevelIndex < 5) menu.findItem(R.id.item05).setEnabled(false);else menu.findItem(R.id.item05).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 6) menu.findItem(R.id.item06).setVisible(false);
						if (existingLevelIndex < 6) menu.findItem(R.id.item06).setEnabled(false);else menu.findItem(R.id.item06).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 7) menu.findItem(R.id.item07).setVisible(false);
						if (existingLevelIndex < 7) menu.findItem(R.id.item07).setEnabled(false);else menu.findItem(R.id.item07).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 8) menu.findItem(R.id.item08).setVisible(false);
						if (existingLevelIndex < 8) menu.findItem(R.id.item08).setEnabled(false);else menu.findItem(R.id.item08).setEnabled(true);
						
						// Same checks as the other items in the opposite order; the result is the
						// same.
						if (existingLevelIndex < 9) menu.findItem(R.id.item09).setEnabled(false);else menu.findItem(R.id.item09).setEnabled(true);
						if (mOpenGL.mMaxLevel < 9) menu.findItem(R.id.item09).setVisible(false);
						
						if (mOpenGL.mMaxLevel < 10) menu.findItem(R.id.item10).setVisible(false);
						if (existingLevelIndex < 10) menu.findItem(R.id.item10).setEnabled(false);else menu.findItem(R.id.item10).setEnabled(true);

						if (mOpenGL.mMaxLevel < 11) menu.findItem(R.id.item11).setVisible(false);
						if (existingLevelIndex < 11) menu.findItem(R.id.item11).setEnabled(false);else menu.findItem(R.id.item11).setEnabled(true);

						if (mOpenGL.mMaxLevel < 12) menu.findItem(R.id.item12).setVisible(false);
						if (existingLevelIndex < 12) menu.findItem(R.id.item12).setEnabled(false);else menu.findItem(R.id.item12).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 13) menu.findItem(R.id.item13).setVisible(false);
						if (existingLevelIndex < 13) menu.findItem(R.id.item13).setEnabled(false);else menu.findItem(R.id.item13).setEnabled(true);

						if (mOpenGL.mMaxLevel < 14) menu.findItem(R.id.item14).setVisible(false);
						if (existingLevelIndex < 14) menu.findItem(R.id.item14).setEnabled(false);else menu.findItem(R.id.item14).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 15) menu.findItem(R.id.item15).setVisible(false);
						if (existingLevelIndex < 15) menu.findItem(R.id.item15).setEnabled(false);else menu.findItem(R.id.item15).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 16) menu.findItem(R.id.item16).setVisible(false);
						if (existingLevelIndex < 16) menu.findItem(R.id.item16).setEnabled(false);else menu.findItem(R.id.item16).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 17) menu.findItem(R.id.item17).setVisible(false);
						if (existingLevelIndex < 17) menu.findItem(R.id.item17).setEnabled(false);else menu.findItem(R.id.item17).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 18) menu.findItem(R.id.item18).setVisible(false);
						if (existingLevelIndex < 18) menu.findItem(R.id.item18).setEnabled(false);else menu.findItem(R.id.item18).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 19) menu.findItem(R.id.item19).setVisible(false);
						if (existingLevelIndex < 19) menu.findItem(R.id.item19).setEnabled(false);else menu.findItem(R.id.item19).setEnabled(true);

						if (mOpenGL.mMaxLevel < 20) menu.findItem(R.id.item20).setVisible(false);
						if (existingLevelIndex < 20) menu.findItem(R.id.item20).setEnabled(false);else menu.findItem(R.id.item20).setEnabled(true);
						
						if (mOpenGL.mMaxLevel < 21) menu.findItem(R.id.item21).setVisible(false);
						if (existingLevelIndex < 21) menu.findItem(R.id.item21).setEnabled(false);else menu.findItem(R.id.item21).setEnabled(true);

						if (mOpenGL.mMaxLevel < 22) menu.findItem(R.id.item22).setVisible(false);
						if (existingLevelIndex < 22) menu.findItem(R.id.item22).setEnabled(false);else menu.findItem(R.id.item22).setEnabled(true);
						

						if (mOpenGL.mSoundEnable == true){menu.findItem(R.id.Sound).setChecked(true);}
						else {menu.findItem(R.id.Sound).setChecked(false);}
					
					}

			return (true);
		}
		
		public boolean onOptionsItemSelected(MenuItem item)
			{
		
				if (mOpenGL == null){} else
					{
						String dummy;
						String value;
						int intValue;
						
						switch (item.getItemId())
						{
						case R.id.NewGame:
							// Requests are left as flags for the game's next frame instead of
							// changing game state from this menu callback.
							mOpenGL.OnNextFrameNewGame=true;
						break;
						
							
						case R.id.Sound:
							mOpenGL.mSoundEnable=!mOpenGL.mSoundEnable;
						break;
							
						case R.id.Exit:
							super.finish();
						break;
						
						default:
							boolean setLevel=true;
							
							//Seleccionar Nivel
							if (setLevel == true)
							{
								dummy=item.getTitle().toString();
								// The last two title characters are read as the level number:
								// "Nivel 07" gives 7. A title like "Nivel 7" yields " 7", which
								// fails to parse and returns false, so single digits need a
								// leading zero.
								value=dummy.substring(dummy.length()-2, dummy.length());
			
								try {intValue=Integer.parseInt(value);}
								catch(Exception e){return (false);}
			
								// Like the new-game flag, the level load happens on the game's
								// next frame.
								mOpenGL.OnNextFrameLoadLevel=intValue;
								
							}
						break;
						
			}
	
	
			return (true);
		}
	
			// Reached only while mOpenGL is still null.
			return (false);
	}
		

		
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
