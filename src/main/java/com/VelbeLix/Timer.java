package com.VelbeLix;

import android.os.SystemClock;

/**
 * Frame timer. Each GetSeconds call gives the seconds gone since the previous call, or since the
 * timer was made on the first one.
 */
public class Timer {
	private long mLastNanos = SystemClock.elapsedRealtimeNanos();

	public float GetSeconds()
	{
		long now = SystemClock.elapsedRealtimeNanos();
		float seconds = (now - mLastNanos) / 1000000000.0f;
		mLastNanos = now;
		return seconds;
	}
}
