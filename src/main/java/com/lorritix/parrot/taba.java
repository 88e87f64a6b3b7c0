/*
 * Holds the sound table shared by the app's tabs, plus the screen where a play count is typed and
 * playback started. initSound builds one static SoundPlay and loads sixteen raw resources under
 * fixed ids. isNoInited, checked by both taba and tabb, lets whichever of them is created first do
 * that loading. The play button parses the count and saves it through GenUtils. It then either
 * starts a background thread that plays every id in turn, or saves continuous off and switches the
 * pager to page 1. The stop button stops sound and ends the process.
 */
package com.lorritix.parrot;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

public class taba extends Fragment {

	/**
	 * Sound ids are the keys passed to loadSfx and play; together they cover 0 through 15 with no
	 * gaps, which the continuous loop below depends on.
	 */
	public static final int ID_SOUND_ComeIn	   = 3;
	public static final int ID_SOUND_Birthday  = 0;
	public static final int ID_SOUND_NewYear   = 11;
	public static final int ID_SOUND_Mao       = 7;
	public static final int ID_SOUND_Money     = 9;
	public static final int ID_SOUND_Thank     = 14;
	public static final int ID_SOUND_HelloMiss  = 6;
	public static final int ID_SOUND_EveryThingsGood = 5;
	public static final int ID_SOUND_MissBeaty = 8;
	public static final int ID_SOUND_WhatsTime = 15;
	public static final int ID_SOUND_Bye	   = 2;
	public static final int ID_SOUND_Eight     = 4;
	public static final int ID_SOUND_Monring   = 10;
	public static final int ID_SOUND_SitDown   = 13;
	public static final int ID_SOUND_Boss      = 1;
	public static final int ID_SOUND_NiHao     = 12;

	/**
	 * Static so tabb plays through the same loaded sounds; it is null until initSound runs.
	 */
	public static SoundPlay	soundPlay;
	public static Boolean	isNoInited = true;

	/**
	 * Last count parsed from the text field; the continuous thread reads it both as the play
	 * argument and for its pause length.
	 */
	int playcount = 0;
	Boolean isPlaying = false;

	/**
	 * Must run before any play call; each resource is loaded under the id constant shown beside
	 * it.
	 */
	public static void initSound(Context ctx) {
		soundPlay = new SoundPlay();
		soundPlay.initSounds(ctx);

		soundPlay.loadSfx(ctx, R.raw.birthday , ID_SOUND_Birthday);
		soundPlay.loadSfx(ctx, R.raw.boss , ID_SOUND_Boss);
		soundPlay.loadSfx(ctx, R.raw.bye , ID_SOUND_Bye);
		soundPlay.loadSfx(ctx, R.raw.comein , ID_SOUND_ComeIn);
		soundPlay.loadSfx(ctx, R.raw.eight , ID_SOUND_Eight);
		soundPlay.loadSfx(ctx, R.raw.everythinsgood , ID_SOUND_EveryThingsGood);
		soundPlay.loadSfx(ctx, R.raw.hellomiss , ID_SOUND_HelloMiss);
		soundPlay.loadSfx(ctx, R.raw.mao , ID_SOUND_Mao);
		soundPlay.loadSfx(ctx, R.raw.missbeaty , ID_SOUND_MissBeaty);
		soundPlay.loadSfx(ctx, R.raw.money , ID_SOUND_Money);
		soundPlay.loadSfx(ctx, R.raw.monring , ID_SOUND_Monring);
		soundPlay.loadSfx(ctx, R.raw.newyear , ID_SOUND_NewYear);
		soundPlay.loadSfx(ctx, R.raw.nihao , ID_SOUND_NiHao);
		soundPlay.loadSfx(ctx, R.raw.sitdown , ID_SOUND_SitDown);
		soundPlay.loadSfx(ctx, R.raw.thank , ID_SOUND_Thank);
		soundPlay.loadSfx(ctx, R.raw.whatstime , ID_SOUND_WhatsTime);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate( R.layout.fragment_a, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle	savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Both branches leave the flag false, so the loading happens only for the first fragment
		// to get here.
		if (isNoInited) {
			initSound(getActivity());
			isNoInited = false;
		}
		else
			isNoInited = false;

		final Button	tababtn = (Button) getActivity().findViewById(R.id.tababtnplay);
		final Button	tababtnFinish = (Button) getActivity().findViewById(R.id.tababtnstop);
		final EditText	tabaet = (EditText) getActivity().findViewById(R.id.tabaet);
		final CheckBox	cbContinuous = (CheckBox) getActivity().findViewById(R.id.cbContinuous);
		// Restores the checkbox from the last saved choice, unchecked if none was saved.
		cbContinuous.setChecked(GenUtils.getContinuous(getActivity()));

		final LinearLayout ll = (LinearLayout) getActivity().findViewById(R.id.fulllayout);
		// Touching the background hides the soft keyboard; returning false leaves the touch
		// unconsumed.
		ll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean	onTouch(View	v, MotionEvent	event) {
				InputMethodManager	imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				return	false;
			}
		});

		tababtnFinish.setOnClickListener(new	View.OnClickListener() {
			@Override
			public void	onClick(View	v) {
				// Sound is stopped first, then the activity finishes and the process exits, which
				// also drops the static sounds so the next start loads them again.
				soundPlay.stop();			
				getActivity().finish();
				System.exit(0);
			}
		});

		tabaet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void	 onFocusChange(View	v, boolean	hasFocus) {
				// Clears the field on focus so a new count can be typed without deleting the old
				// one.
				if (hasFocus) {
					tabaet.setText("");
				}
			}
		});

		tababtn.setOnClickListener(new	View.OnClickListener() {

			@Override
			public void	onClick(View	v) {				    

				// An empty field, or one that is not a whole number, saves and plays nothing.
				try {
					playcount = Integer.parseInt(tabaet.getText().toString());
				} catch (NumberFormatException e) {
					return;
				}

				// Saved before branching, so tabb's buttons use this count on their next click.
				GenUtils.setCount(getActivity(), playcount);				

				if (cbContinuous.isChecked()) {

					// Nothing in this fragment enables the button again while this view exists.
					tababtn.setEnabled(false);
					GenUtils.setContinuous(getActivity(), true);
					Thread	thread = new Thread(new Runnable() {

						@Override
						public void run() {

							// Plays ids 0 to 15 in order, pausing playcount*3600 ms after each;
							// with count 2 each pause is 7200 ms and the loop takes about 115
							// seconds.
							for (int i = 0; i < 16; i++) {
								soundPlay.play(i, playcount);
								try {
									Thread.sleep(playcount*3600);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}							
							}
						}
					});
					thread.start();
				}else {
					// The cast below requires the host activity to be MainActivity.
					GenUtils.setContinuous(getActivity(), false);
					((MainActivity)getActivity()).mViewPager.setCurrentItem(1);
				}

			}
		});
	}
}
