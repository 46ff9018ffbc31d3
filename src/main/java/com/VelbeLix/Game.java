package com.VelbeLix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLES11;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.view.MotionEvent;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.xmlpull.v1.XmlPullParser;

/**
 * Renderer and orientation listener for the whole game. Each frame and touch goes to the current
 * Level, or to the GuiManager when no level is loaded.
 */
public class Game implements GLSurfaceView.Renderer, SensorEventListener {
	
	public static final String PREFS_NAME = "DroidBalanceConfig";
	public GL10 mGL; // This will be set in onSurfaceCreated function
	private Vector<LevelConfig> mLevelsConfig;
	public Textures mTextures;
	public Timer mTimer = null;
	public float mRoll = 0; // Roll from the orientation sensor
	private float mLastTouchX = 0, mLastTouchY = 0;
	public DroidBalance mDroidBalance = null;
	private Level mCurrentLevel = null;
	public GuiManager mGuiManager;
	public int mCurrentLevelIndex = 0, mMaxLevelIndex = 0; // Maximum level they have reached
	public enum GameDifficulty
	{
		Normal,
		Hard
	};
	public GameDifficulty mGameDifficulty = GameDifficulty.Normal;
	public SquareSprite mSuperSprite; // This will be used to render all sprites in the game
	public int mScreenSizeX = 0, mScreenSizeY = 0; // Actual OpenGL screen size
	public int mHalfScreenSizeX = 0, mHalfScreenSizeY = 0; // Actual OpenGL screen size half
	public enum ScreenMode
	{
		None,
		Portrait,
		Landscape
	};
	private ScreenMode mCurrentScreenMode = ScreenMode.None;
	private boolean mPaused = false;
	public boolean mSoundEnable = false;
	private SoundPool mSounds = null;
	private int mPickSound = 0, mLastSoundStream = 0;
	// Next frame functions
	public boolean OnNextFrameNewGame = false;
	/**
	 * -1 means no request. Any other value is the level to start once the next frame has been
	 * drawn.
	 */
	public int OnNextFrameLoadLevel = -1; // Load this level on next frame
	/**
	 * Last level index. Once the current index equals this, NextLevel shows the end-game screen
	 * instead of advancing.
	 */
	public int mMaxLevel = 11;

	public Game(DroidBalance droidBalance) {
		mDroidBalance = droidBalance;
        
        SensorManager sensorManager = (SensorManager) droidBalance.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // Readings go to onSensorChanged, which turns them into mRoll according to the screen
        // mode.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        // Init sound
		mSounds = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		if (mSounds != null) {
			mPickSound = mSounds.load(droidBalance, R.raw.whip, 1);
		}
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Set the background color to black ( rgba ). This only has effect when we call glClear
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        // Enable Smooth Shading, default not really needed.
        GLES11.glShadeModel(GLES11.GL_SMOOTH);

        // Depth buffer setup.
        GLES11.glClearDepthf(1.0f);// Setup the Depth Buffer

        GLES11.glHint(GLES11.GL_LINE_SMOOTH_HINT, GLES11.GL_NICEST);
        GLES11.glHint(GLES11.GL_POINT_SMOOTH_HINT, GLES11.GL_NICEST);
        GLES11.glHint(GLES11.GL_POLYGON_SMOOTH_HINT, GLES11.GL_NICEST);

        // Enables Textures
        GLES11.glEnable(GLES11.GL_TEXTURE_2D);

        // Counter-clockwise polygons are front facing
        GLES11.glFrontFace(GLES11.GL_CCW);

        // Define a blend function. This is the key to making semi-transparent textures work.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Create timer
        mTimer = new Timer();
        // Set global GL object
        mGL = gl;
		// Create GuiManager
		mGuiManager = new GuiManager(this);
		// Load Levels configuration
		mLevelsConfig = new Vector<LevelConfig>();
		// mGL must already be set here, because the Textures object built while parsing is given
		// it.
		XmlResourceParser xrp = mDroidBalance.getResources().getXml(R.xml.config);
		// An exception stops parsing, and the levels and textures read before it stay loaded.
		try
		{
			while ( xrp.getEventType() != XmlPullParser.END_DOCUMENT ) // Loop through the entire file
			{
				if ( xrp.getEventType() == XmlPullParser.START_TAG) // If we are in the beginning of a tag
				{
					String s = xrp.getName(); // We get the tag name and put it in a string.
					if ( s.equals("LevelItem") ) // It should be this one
					{
						// Single level config
						int levelIndex = xrp.getAttributeIntValue(null, "LevelIndex", -1);
						String levelXML = xrp.getAttributeValue(null, "LevelXML");
						// A missing LevelIndex becomes -1, which NextLevel never asks for since it
						// only looks up indexes from 1 upward.
						mLevelsConfig.add(new LevelConfig(levelIndex, levelXML));
					}
					// Textures must come before any Texture tag, because a Texture read while
					// mTextures is still null is skipped.
					if ( s.equals("Textures") ) // It should be this one
					{
						// The total number of textures
						int textureTotal = xrp.getAttributeIntValue(null, "Total", -1); // How many items do we have?
						mTextures = new Textures(mGL, textureTotal); // Create the main texture class, parameter is the total number of textures
						mSuperSprite = new SquareSprite(mTextures); // Create the single main sprite
					}
					if ( s.equals("Texture") ) // It should be this one
					{
						int textureIndex = xrp.getAttributeIntValue(null, "TextureIndex", -1);
						String textureName = xrp.getAttributeValue(null, "TextureFile");
						int resource = mDroidBalance.getResources().getIdentifier(textureName, "drawable", "com.VelbeLix");
						// A name with no matching drawable gives 0, and that texture slot is left
						// unloaded.
						if ( mTextures != null && resource != 0 )
							mTextures.LoadTexture(textureIndex, resource, mDroidBalance, mGL);
					}
				}
				xrp.next(); // We advance to next tag
			}
			xrp.close(); // Close reader
		} catch (Exception e)
		{
			// Error parsing the config
		}
		PhysicsInterface.createWorld();
	}

	public void onDrawFrame(GL10 gl) {
		if ( !mPaused )
		{
	        // Clears the screen and depth buffer.
	        GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT | GLES11.GL_DEPTH_BUFFER_BIT);

	        // Replace the current matrix with the identity matrix
	        GLES11.glLoadIdentity();

	        // Enable vertex buffer
	        GLES11.glEnableClientState(GLES11.GL_VERTEX_ARRAY);
	        GLES11.glEnableClientState(GLES11.GL_TEXTURE_COORD_ARRAY);
	        
	        gl.glEnable(GLES11.GL_TEXTURE_2D);	 // Enable Texture Mapping
	        gl.glEnable(GLES11.GL_BLEND); // Enable blending	

	        // Both cases map vertex (x, y) to screen (x + half width, height - y), the same system
	        // onTouchEvent uses: x centred, y counted up from the bottom. On 480x800, (0, 0) lands
	        // at (240, 800), the bottom centre.
	        switch ( mCurrentScreenMode )
	        {
	        case Portrait: // Portrait game
				GLES11.glScalef(1, -1, 1); // We flip the Y axis to have 0,0 in top left position
				GLES11.glTranslatef(mHalfScreenSizeX, -mScreenSizeY, 0); // Move center of screen to position 0,0
	        	break;
	        // Translating before scaling gives the same mapping as the portrait order, because the
	        // Y translation there is negated.
	        case Landscape: // Landscape Game
				GLES11.glTranslatef(mHalfScreenSizeX, mScreenSizeY, 0); // Move center of screen to position 0,0
				GLES11.glScalef(1, -1, 1); // We flip the Y axis to have 0,0 in top left position
	        	break;
	        }

	        // Render Level
	        if ( mCurrentLevel != null )
	        	mCurrentLevel.Render(gl, mTimer.GetSeconds());
	        else
	        	if ( mGuiManager != null )
	        		mGuiManager.Render(gl);

	        gl.glDisable(GLES11.GL_BLEND);
	        gl.glDisable(GLES11.GL_TEXTURE_2D);
	        
	        // Disable vertex buffers
	        gl.glDisableClientState(GLES11.GL_VERTEX_ARRAY);
	        gl.glDisableClientState(GLES11.GL_TEXTURE_COORD_ARRAY);
	      
	        // Deferred requests run here, on the rendering thread after the frame is drawn, so a
	        // level is never swapped mid-render.
	        if ( OnNextFrameNewGame )
	        	OnNextFrameNewGame();
	        if ( OnNextFrameLoadLevel != -1 )
	        	OnNextFrameLoadLevel();
		}
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Sets the current view port to the new size.
        GLES11.glViewport(0, 0, width, height);

        GLES11.glMatrixMode(GLES11.GL_PROJECTION);
        GLES11.glLoadIdentity();
        // Projection has y = 0 at the top and y = height at the bottom.
        GLU.gluOrtho2D(gl, 0, width, height, 0 );
        
        mScreenSizeX = width;
        mScreenSizeY = height;
        // Truncated, so a width of 481 gives 240.
        mHalfScreenSizeX = (int)(mScreenSizeX * 0.5f);
        mHalfScreenSizeY = (int)(mScreenSizeY * 0.5f);
        
        // A square surface counts as Landscape.
        if ( mScreenSizeX < mScreenSizeY )
        {
        	mCurrentScreenMode = ScreenMode.Portrait;
        } else {
        	mCurrentScreenMode = ScreenMode.Landscape; 
        }

        GLES11.glMatrixMode(GLES11.GL_MODELVIEW); // Select Modelview Matrix
        GLES11.glLoadIdentity();
        
        mGL = gl;
        
        // Every surface change, such as a rotation, replaces the GUI shown with the main menu.
        mGuiManager.LoadMainGui();
	}



	public boolean onTouchEvent(MotionEvent event) {
		// Center touch event to use same system as OpenGL
		mLastTouchX = event.getRawX() - mHalfScreenSizeX;
		mLastTouchY = mScreenSizeY - event.getRawY();
		
		if ( mCurrentLevel != null )
			mCurrentLevel.OnTouchEvent(event, mLastTouchX, mLastTouchY);
		else
			if ( mGuiManager != null )
				if ( event.getAction() == MotionEvent.ACTION_UP )
					mGuiManager.OnTouchEvent(mLastTouchX, mLastTouchY);

		return true;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	public void onSensorChanged(SensorEvent event) {
		if ( event.sensor.getType() == Sensor.TYPE_ORIENTATION )
		{
			// Take roll from event, which depends on orientation of device
			switch ( mCurrentScreenMode )
			{
			// Before the first onSurfaceChanged the mode is None, and mRoll keeps its value.
			case Portrait: // Portrait game
				mRoll = event.values[2];
				break;
			case Landscape: // Landscape game
				mRoll = event.values[1];
				break;
			}
		}
	}
	
	// Sound functions
	public void PlayPickSound()
	{
		if ( mSounds != null && mSoundEnable )
		{
			// Stops the previous pick sound so only one plays at a time. 0 means there is no
			// earlier stream.
			if ( mLastSoundStream != 0 )
				mSounds.stop(mLastSoundStream);
			mLastSoundStream = mSounds.play(mPickSound, 1, 1, 1, 0, 1.0f);
		}
	}
	
	public void NewGame()
	{
		// Restart game to level 1
		mCurrentLevelIndex = 0;
		mMaxLevelIndex = 0;
		NextLevel();
	}
	
	public void NextLevel()
	{
		// Example with mMaxLevel 11: finishing level 10 loads level 11, and finishing 11 shows the
		// end-game screen.
		if ( mCurrentLevelIndex == mMaxLevel ) // They finished the game!
		{
			// Load congratulations Gui
			mGuiManager.LoadEndGameGui();
		} else {
			// Start next level
			mCurrentLevelIndex++;
			if ( mCurrentLevelIndex > mMaxLevelIndex ) // They reached a new max level
				mMaxLevelIndex = mCurrentLevelIndex;
			// The first entry with this index and a resolvable resource wins. If no entry matches,
			// the index still advances but the current level stays.
			for ( int i = 0; i < mLevelsConfig.size(); i++ )
			{
				if ( mLevelsConfig.elementAt(i).mLevelIndex == mCurrentLevelIndex )
				{
					// This is the next level
					EndCurrentLevel();
					// We have found our level
					// delete old level and reload new one
					int levelResource = mDroidBalance.getResources().getIdentifier(mLevelsConfig.elementAt(i).mLevelXML, "xml", "com.VelbeLix");
					if ( levelResource != 0 )
					{
						mCurrentLevel = new Level(mDroidBalance, levelResource, this);
						mCurrentLevel.RestartLevel(mGL);
						return;
					}
				}
			}
		}
	}
	
	public void LoadLevel(int index)
	{
		// Start next level
		for ( int i = 0; i < mLevelsConfig.size(); i++ )
		{
			// mMaxLevelIndex is left as it is. With duplicate indexes each match ends the previous
			// one, and the last resolvable one stays loaded.
			if ( mLevelsConfig.elementAt(i).mLevelIndex == index )
			{
				// This is the next level
					EndCurrentLevel();
				// We have found our level
				mCurrentLevelIndex = index;
				// delete old level and reload new one
				int levelResource = mDroidBalance.getResources().getIdentifier(mLevelsConfig.elementAt(i).mLevelXML, "xml", "com.VelbeLix");
				if ( levelResource != 0 )
				{
					mCurrentLevel = new Level(mDroidBalance, levelResource, this);
					mCurrentLevel.RestartLevel(mGL);
				}
			}
		}
	}
	
	public void EndCurrentLevel()
	{
		if ( mCurrentLevel != null )
		{
			mCurrentLevel.EndLevel();
			mCurrentLevel.mEndLevel = true;
		}
		// Always cleared, so rendering and touches fall back to the GUI.
		mCurrentLevel = null;
	}
	
	// Pause/Resume
	public void onPause() {
		mPaused = true;
	}

	public void onResume() {
		mPaused = false;
		// Since we have come back to the game, end the current run
		if ( mCurrentLevel != null )
			mCurrentLevel.GameOver();
	}
	
	// Save/Load parameters
	public void LoadParameters()
	{
		SharedPreferences settings = mDroidBalance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		mSoundEnable = settings.getBoolean("Sound", true);

        // A stored 1, or no value, counts as no progress, so level and difficulty keep their
        // current values.
        int cLevel = settings.getInt("MaxLevelIndex", 1);
        if ( cLevel != 1 )
        {
			mCurrentLevelIndex = cLevel; // Set level
			mMaxLevelIndex = cLevel;
	        int dif = settings.getInt("Difficulty", -1); // 1 = normal, 2 = hard
	        switch(dif)
	        {
	        case 1: // Normal
	        	mGameDifficulty = GameDifficulty.Normal;
	        	break;
	        case 2: // Hard
	        	mGameDifficulty = GameDifficulty.Hard; 
	    		break;
	        }      
        }
	}
	
	public void SaveParameters()
	{
		SharedPreferences settings = mDroidBalance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    // LoadParameters restores this as both the current and the maximum level.
	    editor.putInt("MaxLevelIndex", mMaxLevelIndex); // Save next level to load
	    editor.putBoolean("Sound", mSoundEnable);
	    switch ( mGameDifficulty )
	    {
	    case Normal:
		    editor.putInt("Difficulty", 1);
		    break;
	    case Hard:
		    editor.putInt("Difficulty", 2);
		    break;
	    }
	    // commit writes synchronously before returning.
	    editor.commit();
	}
	
	public void Exit()
	{
		mDroidBalance.Exit();
	}
	
	// Next frame game
	public void OnNextFrameNewGame()
	{
		// Main menu
		EndCurrentLevel();
		// Back to level 0 with the difficulty chooser shown, so the next NextLevel starts at level
		// 1.
		mCurrentLevelIndex = 0;
		mGuiManager.LoadChoDifGui();
		OnNextFrameNewGame = false;
	}
	
	public void OnNextFrameLoadLevel()
	{
		// Example: a request for 3 sets the index to 2, then NextLevel advances it to 3 and raises
		// mMaxLevelIndex if needed.
		int levelIndex = OnNextFrameLoadLevel - 1;
		EndCurrentLevel(); // End current level
		mCurrentLevelIndex = levelIndex;
		NextLevel(); // Start next level
		OnNextFrameLoadLevel = -1;
	}
}
