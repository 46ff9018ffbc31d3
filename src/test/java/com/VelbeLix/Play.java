/*
 * Plays the device's part for the game under Robolectric. launch builds the activity and then
 * calls the surface callbacks with a fresh GL10Stub. step runs one text command: frames advance
 * the clock and call onDrawFrame, touches and tilts go to the activity's handlers, menu items are
 * selected or listed, and show prints the last frame's quads and the game state. The fields are
 * package-visible so that GameTest can read them directly.
 */
package com.VelbeLix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Starts the game: plays the device's part for DroidBalance under Robolectric, which neither draws
 * GL nor calls the renderer. Run as mvn -q test -Dtest=Play -Dplay="frames 5; touch 240 400; show".
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	ActivityController<DroidBalance> controller;
	DroidBalance activity;
	Game game;
	GL10Stub stub;
	Sensor orientation;
	/**
	 * Taken from the application, so it survives relaunching the activity.
	 */
	SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

	@Test
	public void play() throws Exception
	{
		launch();
		// Without the play property only "show" runs.
		for ( String step : System.getProperty("play", "show").split(";") )
			step(step.trim());
	}

	/** Starts the app as the device would: the activity, then its GL surface of 480x800. */
	void launch() throws Exception
	{
		// The orientation sensor is registered once per Play, since launch runs again on each
		// "launch" step.
		if ( orientation == null )
		{
			orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
			shadowOf(sensors).addSensor(orientation);
		}
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(DroidBalance.class).setup();
		activity = controller.get();
		// Game is a private field of the activity, so it is read by reflection.
		game = (Game) field(activity, "mGame");
		// A new stub per launch hands out texture names from 1 again, matching the index-plus-one
		// rule.
		stub = new GL10Stub();
		// Robolectric never calls the renderer, so both surface callbacks are called here, with a
		// 480x800 surface.
		game.onSurfaceCreated(stub.gl, null);
		game.onSurfaceChanged(stub.gl, 480, 800);
	}

	void step(String step) throws Exception
	{
		System.out.println("> " + step);
		String[] w = step.split("\\s+");
		switch ( w[0] )
		{
		case "frames":
			for ( int i = 0; i < Integer.parseInt(w[1]); i++ )
			{
				// Each frame first moves the clock by 1/60 s (16666666 ns after integer division),
				// which stays under Level's 1/30 s cap.
				ShadowSystemClock.advanceBy(Duration.ofNanos(1000000000L / 60));
				// Cleared each frame, so after the loop the quads hold the last frame only.
				stub.quads.clear();
				game.onDrawFrame(stub.gl);
			}
			break;
		case "touch":
			// Down then up, like a tap; Level acts on the down only.
			touch(MotionEvent.ACTION_DOWN, w);
			touch(MotionEvent.ACTION_UP, w);
			break;
		case "tilt":
			// The third orientation value is the roll, given here in degrees.
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(orientation).setValues(new float[] { 0, 0, Float.parseFloat(w[1]) }).build());
			break;
		case "menu":
			Menu menu = menu();
			// With a name, the step selects the item with that id; without one, it prints each
			// item's title and state.
			if ( w.length > 1 )
				activity.onOptionsItemSelected(menu.findItem(activity.getResources().getIdentifier(w[1], "id", "com.VelbeLix")));
			else
				for ( int i = 0; i < menu.size(); i++ )
				{
					MenuItem item = menu.getItem(i);
					System.out.println("  " + item.getTitle() + (item.isVisible() ? "" : " hidden") + (item.isEnabled() ? "" : " disabled") + (item.isChecked() ? " checked" : ""));
				}
			break;
		case "leave":
			// Ends the activity the way leaving it would, so it can save its state.
			controller.pause().stop().destroy();
			break;
		case "launch":
			launch();
			break;
		case "show":
			for ( float[] q : stub.quads )
				System.out.printf("  texture %d at (%.0f, %.0f) size %.0fx%.0f%n", (int) q[0], q[1], q[2], q[3], q[4]);
			System.out.println("  level " + game.mCurrentLevelIndex + ", highest " + game.mMaxLevelIndex + ", " + game.mGameDifficulty
					+ ", sound " + (game.mSoundEnable ? "on" : "off") + (pickSoundPlayed() ? ", pick sound played" : ""));
			if ( shadowOf(activity).peekNextStartedActivity() != null )
				System.out.println("  started " + shadowOf(activity).peekNextStartedActivity().getData());
			System.out.println(activity.isFinishing() ? "  activity finishing" : "  activity running");
			break;
		default:
			System.out.println("  unknown step, skipped");
		}
	}

	/** The options menu as onCreateOptionsMenu and onPrepareOptionsMenu leave it. */
	Menu menu()
	{
		// A fresh menu each call, so it shows the game's current state.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	/** A touch at screen pixel (x, y), y counted from the top. */
	private void touch(int action, String[] w)
	{
		long now = SystemClock.uptimeMillis();
		// Screen pixels with y from the top, as the activity receives them.
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0);
		activity.onTouchEvent(event);
		event.recycle();
	}

	boolean pickSoundPlayed() throws Exception
	{
		// The pick sound is R.raw.whip on the game's private SoundPool, whose shadow records what
		// was played.
		return shadowOf((SoundPool) field(game, "mSounds")).wasResourcePlayed(R.raw.whip);
	}

	static Object field(Object object, String name) throws Exception
	{
		// getDeclaredField searches only the object's own class, not its superclasses.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}
}
