/*
 * Shows sixteen buttons that each play one sound from the table loaded by taba. It uses taba's
 * static SoundPlay and init flag, so the sounds are loaded here if this fragment is created before
 * taba. One listener serves every button. On each click it reads the count saved by taba's play
 * button, maps the clicked view id to a sound id and plays that sound with the count.
 */
package com.lorritix.parrot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class tabb extends Fragment {



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate( R.layout.fragment_b, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle	savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	

		// Same lazy load as in taba; without it a click here before taba had loaded would reach a
		// null soundPlay.
		if (taba.isNoInited) {
			taba.initSound(getActivity());
			taba.isNoInited = false;
		}
		else
			taba.isNoInited = false;

		// Looked up in the activity's view tree rather than this fragment's root view, so each id
		// must be unique across the layouts the activity shows.
		final	Button	btnbirthday	= (Button	) getActivity().findViewById(R.id.birthday);
		final	Button	btnboss	= (Button	) getActivity().findViewById(R.id.boss);
		final	Button	btnbye	= (Button	) getActivity().findViewById(R.id.bye);
		final	Button	btncomein	= (Button	) getActivity().findViewById(R.id.comein);
		final	Button	btneight	= (Button	) getActivity().findViewById(R.id.eight);
		final	Button	btneverythingsgood	= (Button	) getActivity().findViewById(R.id.everythingsgood);
		final	Button	btnhellomiss	= (Button	) getActivity().findViewById(R.id.hellomiss);
		final	Button	btnmao	= (Button	) getActivity().findViewById(R.id.mao);
		final	Button	btnmissbeaty	= (Button	) getActivity().findViewById(R.id.missbeaty);
		final	Button	btnmoney	= (Button	) getActivity().findViewById(R.id.money);
		final	Button	btnmonring	= (Button	) getActivity().findViewById(R.id.monring);
		final	Button	btnnewyear	= (Button	) getActivity().findViewById(R.id.newyear);
		final	Button	btnnihao	= (Button	) getActivity().findViewById(R.id.nihao);
		final	Button	btnsitdown	= (Button	) getActivity().findViewById(R.id.sitdown);
		final	Button	btnthank	= (Button	) getActivity().findViewById(R.id.thank);
		final	Button	btnwhatstime	= (Button	) getActivity().findViewById(R.id.whatstime);		

		// A single listener for all buttons; adding a button needs both a case in this switch and
		// a setOnClickListener call below.
		View.OnClickListener		onclick = new View.OnClickListener() {

			@Override
			public void onClick(View	v) {

				// Read at every click rather than once, so a count saved later in taba applies
				// here; it is 1 if none was ever saved.
				int		iCount = GenUtils.getCount(getActivity());
				switch (v.getId()) {
				case R.id.birthday:
					taba.soundPlay.play(taba.ID_SOUND_Birthday,iCount);
					break;
				case R.id.boss:
					taba.soundPlay.play(taba.ID_SOUND_Boss,iCount);
					break;
				case R.id.bye:
					taba.soundPlay.play(taba.ID_SOUND_Bye,iCount);
					break;
				case R.id.comein:
					taba.soundPlay.play(taba.ID_SOUND_ComeIn,iCount);
					break;
				case R.id.eight:
					taba.soundPlay.play(taba.ID_SOUND_Eight,iCount);
					break;
				case R.id.everythingsgood:
					taba.soundPlay.play(taba.ID_SOUND_EveryThingsGood,iCount);
					break;
				case R.id.hellomiss:
					taba.soundPlay.play(taba.ID_SOUND_HelloMiss,iCount);
					break;
				case R.id.mao:
					taba.soundPlay.play(taba.ID_SOUND_Mao,iCount);
					break;
				case R.id.missbeaty:
					taba.soundPlay.play(taba.ID_SOUND_MissBeaty,iCount);
					break;
				case R.id.money:
					taba.soundPlay.play(taba.ID_SOUND_Money,iCount);
					break;
				case R.id.monring:
					taba.soundPlay.play(taba.ID_SOUND_Monring,iCount);
					break;
				case R.id.newyear:
					taba.soundPlay.play(taba.ID_SOUND_NewYear,iCount);
					break;
				case R.id.nihao:
					taba.soundPlay.play(taba.ID_SOUND_NiHao,iCount);
					break;
				case R.id.sitdown:
					taba.soundPlay.play(taba.ID_SOUND_SitDown,iCount);
					break;
				case R.id.thank:
					taba.soundPlay.play(taba.ID_SOUND_Thank,iCount);
					break;
				case R.id.whatstime:
					taba.soundPlay.play(taba.ID_SOUND_WhatsTime,iCount);
					break;
				// A view with no matching case plays nothing.
				default:
					break;
				}
			}
		};

		// Each of the sixteen buttons gets the same listener.
		btnbirthday.setOnClickListener(onclick);
		btnboss.setOnClickListener(onclick);
		btnbye.setOnClickListener(onclick);
		btncomein.setOnClickListener(onclick);
		btneight.setOnClickListener(onclick);
		btneverythingsgood.setOnClickListener(onclick);
		btnhellomiss.setOnClickListener(onclick);
		btnmao.setOnClickListener(onclick);
		btnmissbeaty.setOnClickListener(onclick);
		btnmoney.setOnClickListener(onclick);
		btnmonring.setOnClickListener(onclick);
		btnnewyear.setOnClickListener(onclick);
		btnnihao.setOnClickListener(onclick);
		btnsitdown.setOnClickListener(onclick);
		btnthank.setOnClickListener(onclick);
		btnwhatstime.setOnClickListener(onclick);	

	}
}
