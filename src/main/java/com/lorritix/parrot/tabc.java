/*
 * Shows a page whose background opens one of two web addresses in a browser when touched, but only
 * once isDateOK reports that a fixed moment has passed. Before that moment touches do nothing.
 */
package com.lorritix.parrot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Date;

public class tabc extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate( R.layout.fragment_c, container, false);
		return rootView;
	}

	/**
	 * Compares the current time with a Date built by the deprecated year-month-day-hour-minute
	 * constructor; if anything throws, it returns true so the link still opens.
	 */
	private Boolean isDateOK(){
		Boolean b;
		try{
			Date df = new Date(117,10,8,19,10);
			Date db = new Date();
			b = db.after(df);
		} catch(Exception e){
			e.printStackTrace();
			b = true;
		}
		return b;
	}

	@Override
	public void onActivityCreated(Bundle	savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final RelativeLayout ll = (RelativeLayout)getActivity().findViewById(R.id.tabcrl); 

		ll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean	onTouch(View	v, MotionEvent	event) {				

				if(isDateOK()){
					Uri uri ;
					// pick runs 0 to 9, so 5 to 9 choose the first address and 0 to 4 the second,
					// about half each.
					int pick = (int)(10*Math.random());
					if(pick > 4)
						uri = Uri.parse("http://parrot-app.example/wp/2013/07/hello-world/"); 
					else
						uri = Uri.parse("http://2345.cn/YOUR_REFERRAL_ID"); 
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
				}

				// false leaves the touch unconsumed.
				return	false;
			}
		});
	}
}
