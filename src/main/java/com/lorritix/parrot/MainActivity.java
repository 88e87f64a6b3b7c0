package com.lorritix.parrot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Launcher activity: a pager of the three tabs, taba, tabb and tabc at pages 0, 1 and 2.
 */
public class MainActivity extends FragmentActivity {

	// taba turns this pager to the second tab once a count is saved.
	ViewPager	mViewPager;

	/**
	 * getItem is called only when a page's fragment does not exist yet, so each new tab is built
	 * at most once while the adapter keeps it.
	 */
	@Override
	protected void onCreate(Bundle	savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int	position) {
				switch (position) {
				case 0:
					return new taba();
				case 1:
					return new tabb();
				// Only position 2 reaches this, since getCount allows pages 0 to 2.
				default:
					return new tabc();
				}
			}

			@Override
			public int getCount() {
				return 3;
			}
		});
	}
}
