/*
 * Stores two playback settings in the app's default shared preferences: a play count under
 * "playCount" and a continuous-play flag under "Continuous". The getters fall back to 1 and false
 * when nothing has been saved.
 */
package com.lorritix.parrot;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GenUtils {

	public static void setCount(Context ctx, int count) {
		final SharedPreferences	sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		// commit() writes before returning, so a getCount right after sees the new value.
		sp.edit().putInt("playCount", count).commit();

	}

	public static int getCount(Context ctx) {
		final SharedPreferences	sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sp.getInt("playCount", 1);
	}

	public static void setContinuous(Context ctx, Boolean continuous) {
		final SharedPreferences	sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		sp.edit().putBoolean("Continuous", continuous).commit();

	}

	public static Boolean getContinuous(Context ctx) {
		final SharedPreferences	sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sp.getBoolean("Continuous", false);
	}



}
