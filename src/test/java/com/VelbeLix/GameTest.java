/*
 * End-to-end tests that drive the app through Play, using touches, tilts, frames and menu picks.
 * After the steps, each test checks what the last frame drew, as recorded by GL10Stub, along with
 * Game's fields and the activity's state. Levels are reached by playing them or by writing saved
 * progress into the preferences before a launch. Each test starts from the launch in launch(). A
 * test that finishes or leaves the activity launches again before it goes on.
 */
package com.VelbeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * What the game does, and its rules, through DroidBalance as Play drives it. Screen touches are
 * pixels of the 480x800 surface from the top: main menu buttons at y 267 (new game), 400
 * (continue), 533 (credits), 667 (exit); Normal at 571 and Hard at 686.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * One Play per test, so each test gets its own activity, stub and sensor.
	 */
	private final Play play = new Play();

	@Before
	public void launch() throws Exception
	{
		play.launch();
	}

	/**
	 * A step string holds steps split on ";", for example "touch 240 555; frames 60".
	 */
	private void steps(String steps) throws Exception
	{
		for ( String step : steps.split(";") )
			play.step(step.trim());
	}

	/** Whether the last frame drew this texture, and where: the first such quad or null. */
	private float[] drawn(int texture)
	{
		// Play clears the quads before every frame, so this looks at the last frame only.
		for ( float[] quad : play.stub.quads )
			if ( quad[0] == texture )
				return quad;
		return null;
	}

	/** Taps the Remove pieces away in the order the level draws them. */
	private void clearLevel() throws Exception
	{
		float[] piece;
		// A quad centre is in game pixels, with x centred and y up from the bottom. The screen
		// point is therefore (x + 240, 800 - y): a piece at (0, 245) is tapped at 240 555. After
		// each tap, 60 frames (one second) let it go before the next search.
		while ( (piece = drawn(31)) != null || (piece = drawn(28)) != null )
			steps("touch " + (piece[1] + 240) + " " + (800 - piece[2]) + "; frames 60");
	}

	/**
	 * Written before a "launch" step, so the new activity reads this progress.
	 */
	private static void saveProgress(int level, int difficulty)
	{
		RuntimeEnvironment.getApplication().getSharedPreferences(Game.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putInt("MaxLevelIndex", level).putInt("Difficulty", difficulty).commit();
	}

	@Test
	public void launchShowsTheMainMenuFullscreenInPortrait() throws Exception
	{
		// One frame is needed before drawn has anything to look at.
		steps("frames 1");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.activity.getRequestedOrientation());
		assertTrue((play.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The background and the four menu buttons; sound starts on.
		for ( int texture : new int[] { 39, 20, 21, 22, 23 } )
			assertNotNull(drawn(texture));
		assertTrue(play.game.mSoundEnable);
	}

	@Test
	public void mainMenuButtons() throws Exception
	{
		// Continue with no saved progress loads nothing: the level stays 0 and the menu stays.
		steps("touch 240 400; frames 1");
		assertEquals(0, play.game.mCurrentLevelIndex); // continue, with no progress: nothing
		assertNotNull(drawn(20));
		steps("touch 240 267; frames 1");
		assertNotNull(drawn(25));
		assertNotNull(drawn(26));
		// Exit finishes the activity, so the app is launched again first.
		steps("launch; touch 240 667");
		assertTrue(play.activity.isFinishing());
	}

	@Test
	public void difficultyChooserStartsLevelOneAndItsBallFollowsTheTilt() throws Exception
	{
		steps("touch 240 267; frames 1");
		// After 20 frames at a tilt of 30 degrees, the centre moves 64 × sin 30° = 32 pixels to
		// the left.
		assertEquals(0, drawn(41)[1], 0.5f);
		steps("tilt 30; frames 20");
		assertEquals(-32, drawn(41)[1], 0.5f); // turned about its lower edge, 64 below its centre
		// Hard loads level 1 at once, and its Remove square shows.
		steps("touch 240 686; frames 1");
		assertEquals(1, play.game.mCurrentLevelIndex);
		assertEquals(Game.GameDifficulty.Hard, play.game.mGameDifficulty);
		assertNotNull(drawn(31));
	}

	@Test
	public void playingLevelOneLeadsToLevelTwo() throws Exception
	{
		// Normal, then 30 frames for the pieces to settle before texture 27's height is recorded.
		steps("touch 240 267; touch 240 571; frames 30");
		float fallen = drawn(27)[2];
		// Screen 240 555 is game point (0, 245), the Remove square.
		steps("touch 240 555; frames 60");
		assertTrue(play.pickSoundPlayed());
		assertNull(drawn(31));
		assertTrue(drawn(27)[2] < fallen - 50);
		// With nothing left to pick, the 60 + 180 frames make 4 s, past the 3 s win time. The next
		// level then loads and the highest level rises with it.
		steps("frames 180");
		assertEquals(2, play.game.mCurrentLevelIndex);
		assertEquals(2, play.game.mMaxLevelIndex);
	}

	@Test
	public void aPieceIsPickedOnlyWhenItIsRemoveAndUnderTheTouch() throws Exception
	{
		steps("menu Sound; touch 240 267; touch 240 571; frames 30");
		// At the same settled state, screen y 495 is game y 305, x 400 is game x 160 and y 600 is
		// game y 200; none of these picks anything.
		steps("touch 240 495; touch 400 555; touch 240 600; frames 60"); // the Dynamic circle, air, the ground
		assertNotNull(drawn(31));
		steps("touch 240 555; frames 60");
		assertNull(drawn(31));
		// The square was picked, but the menu step turned the sound off first.
		assertFalse(play.pickSoundPlayed()); // sound off
	}

	@Test
	public void aLevelIsWonOnlyWhenEveryRemovePieceIsGone() throws Exception
	{
		saveProgress(2, 1);
		// Screen x 170 is game x -70. That picks one Remove piece, yet 300 frames later the level
		// has not changed.
		steps("launch; touch 240 400; frames 30; touch 170 555; frames 300");
		assertEquals(2, play.game.mCurrentLevelIndex);
		assertNotNull(drawn(31));
		// Game x 70 is the last Remove piece; 200 frames pass the 3 s win time.
		steps("touch 310 555; frames 200");
		assertEquals(3, play.game.mCurrentLevelIndex);
	}

	@Test
	public void aDynamicPieceOffScreenStartsTheLevelAgain() throws Exception
	{
		// After the pick, a 40 degree tilt for two seconds throws the Dynamic piece off screen.
		steps("touch 240 267; touch 240 571; frames 30; touch 240 555; tilt 40; frames 120");
		assertEquals(1, play.game.mCurrentLevelIndex);
		assertNotNull(drawn(31));
		// Restarted from the xml: the Remove square is back at game y 245.
		assertEquals(245, drawn(31)[2], 1);
	}

	@Test
	public void finishingLevelElevenShowsTheEndScreenWithItsStoreLink() throws Exception
	{
		saveProgress(11, 1);
		steps("launch; touch 240 400; frames 30");
		clearLevel();
		steps("frames 200");
		// After level 11 the end screen draws textures 11 and 42.
		assertNotNull(drawn(11));
		assertNotNull(drawn(42));
		// With activity checking on, starting an intent that nothing resolves fails, so the touch
		// must not finish the activity.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app opens the link
		steps("touch 240 600");
		assertFalse(play.activity.isFinishing());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		steps("touch 240 600");
		// With checking off, the touch starts the store intent and finishes.
		assertEquals("market://details?id=com.DroidBalance", shadowOf(play.activity).getNextStartedActivity().getDataString());
		assertTrue(play.activity.isFinishing());
		steps("launch; touch 240 400; frames 30");
		clearLevel();
		// Game y 100 is low on the screen; that touch goes back to the menu and starts nothing.
		steps("frames 200; touch 240 100; frames 1");
		assertNotNull(drawn(20));
		assertNull(shadowOf(play.activity).getNextStartedActivity());
	}

	@Test
	public void creditsGoBackToTheMainMenuOnATouch() throws Exception
	{
		// The credits screen replaces the menu entirely.
		steps("touch 240 533; frames 1");
		assertNotNull(drawn(10));
		assertNull(drawn(20));
		steps("touch 50 50; frames 1");
		assertNotNull(drawn(20));
	}

	@Test
	public void optionsMenu() throws Exception
	{
		saveProgress(4, 1);
		steps("launch");
		Menu menu = play.menu();
		assertTrue(menu.findItem(R.id.Sound).isChecked());
		for ( int level = 1; level <= 22; level++ )
		{
			MenuItem item = menu.findItem(play.activity.getResources().getIdentifier(String.format("item%02d", level), "id", "com.VelbeLix"));
			// With saved level 4: items 1 to 11 are visible, only 1 to 4 are enabled, and 12 to 22
			// are hidden.
			assertEquals(level <= 11, item.isVisible());
			assertEquals(level <= 4, item.isEnabled());
		}
		steps("menu Sound");
		assertFalse(play.menu().findItem(R.id.Sound).isChecked());
		// The menu only queues the load; the next frames run it and then draw the level.
		steps("menu item03; frames 1; frames 1");
		assertEquals(3, play.game.mCurrentLevelIndex);
		assertNotNull(drawn(31));
		steps("menu NewGame; frames 1; frames 1");
		assertEquals(0, play.game.mCurrentLevelIndex);
		assertNotNull(drawn(25));
		MenuItem noNumber = new RoboMenuItem(R.id.item07).setTitle("Nivel 7");
		// Selecting this item yields false and queues nothing, so the queued load stays at -1.
		assertFalse(play.activity.onOptionsItemSelected(noNumber));
		assertEquals(-1, play.game.OnNextFrameLoadLevel);
		steps("menu Exit");
		assertTrue(play.activity.isFinishing());
	}

	@Test
	public void progressIsKeptAcrossLeavingAndLaunching() throws Exception
	{
		// Sound off, Hard, level 1 won after the pick, then the activity is destroyed and launched
		// anew.
		steps("menu Sound; touch 240 267; touch 240 686; frames 30; touch 240 555; frames 240; leave; launch");
		assertEquals(2, play.game.mCurrentLevelIndex);
		assertEquals(2, play.game.mMaxLevelIndex);
		assertEquals(Game.GameDifficulty.Hard, play.game.mGameDifficulty);
		assertFalse(play.game.mSoundEnable);
		steps("touch 240 400; frames 1");
		assertNotNull(drawn(31));
	}

	@Test
	public void aStoredLevelOfOneIsNoProgress() throws Exception
	{
		// A saved level of 1 brings back neither the level nor the difficulty.
		saveProgress(1, 2);
		steps("launch");
		assertEquals(0, play.game.mCurrentLevelIndex);
		assertEquals(Game.GameDifficulty.Normal, play.game.mGameDifficulty);
	}
}
