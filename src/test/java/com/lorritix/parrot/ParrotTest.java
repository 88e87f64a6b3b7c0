/*
 * Drives the app through MainActivity under Robolectric, one job per test: loading clips, saving
 * the count and continuous flag, continuous playback on a worker thread, quitting, the count field
 * and keyboard, the sound buttons, and the third tab's web page. Each test first resets taba's
 * static state, then launches the activity and idles the main looper before it clicks, touches or
 * turns pages. Results are read from the pager's page, the saved preferences through GenUtils, and
 * the shadow of taba's SoundPool, which records each resource played and its loop count.
 */
package com.lorritix.parrot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import java.security.Permission;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Each job of the app, run from MainActivity as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ParrotTest {

	// tabb's buttons and the clips they play, in id order 0 to 15.
	static final int[] BUTTONS = {R.id.birthday, R.id.boss, R.id.bye, R.id.comein, R.id.eight,
			R.id.everythingsgood, R.id.hellomiss, R.id.mao, R.id.missbeaty, R.id.money, R.id.monring,
			R.id.newyear, R.id.nihao, R.id.sitdown, R.id.thank, R.id.whatstime};
	/**
	 * Index i here is the clip played by BUTTONS[i]; the button test pairs the two arrays by
	 * index.
	 */
	static final int[] CLIPS = {R.raw.birthday, R.raw.boss, R.raw.bye, R.raw.comein, R.raw.eight,
			R.raw.everythinsgood, R.raw.hellomiss, R.raw.mao, R.raw.missbeaty, R.raw.money, R.raw.monring,
			R.raw.newyear, R.raw.nihao, R.raw.sitdown, R.raw.thank, R.raw.whatstime};

	MainActivity	a;

	@Before
	public void freshStatics() {
		// taba's fields are static and outlive one test, so they are reset to make each launch
		// load the clips again.
		taba.soundPlay = null;
		taba.isNoInited = true;
	}

	void launch() {
		a = Robolectric.setupActivity(MainActivity.class);
		// Runs work posted to the main thread, so views and loading are done before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	ShadowSoundPool pool() {
		return shadowOf(taba.soundPlay.soundPool);
	}

	void play(String count) {
		((EditText) a.findViewById(R.id.tabaet)).setText(count);
		a.findViewById(R.id.tababtnplay).performClick();
	}

	static void touch(View v, float y) {
		// A lone ACTION_DOWN at x = 1 and the given y, with no meta keys.
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, y, 0));
	}

	@Test
	public void launchShowsTabsAndLoadsClipsOnce() {
		launch();
		SoundPlay loaded = taba.soundPlay;
		assertEquals(0, a.mViewPager.getCurrentItem());
		assertFalse(((CheckBox) a.findViewById(R.id.cbContinuous)).isChecked());
		assertNotNull(a.findViewById(R.id.whatstime));
		assertEquals(16, loaded.sounds.size());

		// Page 2 destroys taba's view; back on page 0 it is set up again without reloading.
		a.mViewPager.setCurrentItem(2, false);
		assertNull(a.findViewById(R.id.tababtnplay));
		a.mViewPager.setCurrentItem(0, false);
		assertNotNull(a.findViewById(R.id.tababtnplay));
		// The same SoundPlay object proves the clips were not loaded a second time.
		assertSame(loaded, taba.soundPlay);
	}

	@Test
	public void playSavesCountAndTurnsToSecondTab() {
		launch();
		// An empty count saves nothing and leaves the pager on page 0.
		play("");
		assertFalse(PreferenceManager.getDefaultSharedPreferences(a).contains("playCount"));
		assertEquals(0, a.mViewPager.getCurrentItem());

		play("3");
		assertEquals(3, GenUtils.getCount(a));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(a).contains("Continuous"));
		assertFalse(GenUtils.getContinuous(a));
		assertEquals(1, a.mViewPager.getCurrentItem());
	}

	@Test
	public void continuousPlaysEveryClipOnAWorkerThread() throws InterruptedException {
		launch();
		((CheckBox) a.findViewById(R.id.cbContinuous)).setChecked(true);
		// With continuous set, a count of 0 keeps the pager on page 0 and disables the play button
		// instead.
		play("0");
		assertFalse(a.findViewById(R.id.tababtnplay).isEnabled());
		assertTrue(GenUtils.getContinuous(a));
		assertEquals(0, a.mViewPager.getCurrentItem());

		// Playback runs on another thread, so this waits up to five seconds for the last clip,
		// whatstime, to start.
		long end = System.currentTimeMillis() + 5000;
		while (!pool().wasResourcePlayed(R.raw.whatstime) && System.currentTimeMillis() < end)
			Thread.sleep(10);
		for (int clip : CLIPS)
			assertEquals(-1, pool().getResourcePlaybacks(clip).get(0).loop);
	}

	@Test
	public void checkboxStartsAsLastSaved() {
		GenUtils.setContinuous(RuntimeEnvironment.getApplication(), true);
		launch();
		assertTrue(((CheckBox) a.findViewById(R.id.cbContinuous)).isChecked());
	}

	@Test
	public void quitStopsSoundFinishesAndExits() {
		launch();
		final boolean[] stopped = {false};
		taba.soundPlay = new SoundPlay() {
			@Override
			public void stop() {
				stopped[0] = true;
			}
		};
		final int[] status = {-1};
		// Allows every permission but turns System.exit into a SecurityException that records its
		// status, so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission p) {
			}

			@Override
			public void checkExit(int s) {
				status[0] = s;
				throw new SecurityException("exit");
			}
		});
		try {
			assertThrows(SecurityException.class, () -> a.findViewById(R.id.tababtnstop).performClick());
		} finally {
			// Cleared in finally so later tests run with no security manager.
			System.setSecurityManager(null);
		}
		assertTrue(stopped[0]);
		assertTrue(a.isFinishing());
		assertEquals(0, status[0]);
	}

	@Test
	public void countFieldClearsOnFocusAndTouchHidesKeyboard() {
		launch();
		EditText et = (EditText) a.findViewById(R.id.tabaet);
		View ll = a.findViewById(R.id.fulllayout);
		// The layout must hold focus first so that moving focus into the field is a real focus
		// gain, which clears its text.
		ll.setFocusableInTouchMode(true);
		assertTrue(ll.requestFocus());
		et.setText("5");
		assertTrue(et.requestFocus());
		assertEquals("", et.getText().toString());

		InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et, 0);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		// A touch on the layout, one pixel above its bottom edge, must hide the soft keyboard.
		touch(ll, ll.getHeight() - 1);
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void eachSoundButtonPlaysItsClipTheSavedNumberOfTimes() {
		launch();
		a.findViewById(R.id.birthday).performClick();
		// Loop 0 means count - 1 = 0, so before any count is saved a button plays its clip once.
		assertEquals(0, pool().getResourcePlaybacks(R.raw.birthday).get(0).loop);

		GenUtils.setCount(a, 3);
		// Cleared so each clip has exactly one playback after its own click.
		pool().clearPlayed();
		for (int i = 0; i < 16; i++) {
			a.findViewById(BUTTONS[i]).performClick();
			assertEquals(1, pool().getResourcePlaybacks(CLIPS[i]).size());
			// A saved count of 3 gives loop 3 - 1 = 2 for every button.
			assertEquals(2, pool().getResourcePlaybacks(CLIPS[i]).get(0).loop);
		}
	}

	@Test
	public void touchOnThirdTabOpensAWebPage() {
		launch();
		a.mViewPager.setCurrentItem(2, false);
		touch(a.findViewById(R.id.tabcrl), 1);
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		// Either of the two pages is accepted.
		assertTrue(it.getDataString().startsWith("http://parrot-app.example/") || it.getDataString().startsWith("http://2345.cn/"));
	}
}
