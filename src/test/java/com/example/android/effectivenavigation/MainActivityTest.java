package com.example.android.effectivenavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the activity that the manifest's launcher intent names, as the launcher does. */
	static ActivityController<?> launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.android.effectivenavigation");
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(android.app.Activity.class), intent).setup();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static GridView grid(MainActivity activity, int page) {
		activity.mViewPager.setCurrentItem(page);
		idle();
		NewsPaperFragment fragment = (NewsPaperFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
		return (GridView) fragment.getView().findViewById(R.id.grid);
	}

	@Test
	public void startShowsThreeTabsOverThreePages() throws Exception {
		MainActivity activity = (MainActivity) launch().get();
		ActionBar bar = activity.getActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
		String[] titles = { "দৈনিক খবর", "অনলাইন খবর", "ইংরেজি খবর" };
		assertEquals(3, bar.getTabCount());
		assertEquals(3, activity.mViewPager.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], bar.getTabAt(i).getText().toString());
		}
	}

	@Test
	public void tabsAndPagesFollowEachOther() throws Exception {
		MainActivity activity = (MainActivity) launch().get();
		ActionBar bar = activity.getActionBar();
		bar.selectTab(bar.getTabAt(2));
		assertEquals(2, activity.mViewPager.getCurrentItem());
		activity.mViewPager.setCurrentItem(1);
		assertEquals(1, bar.getSelectedNavigationIndex());
	}

	@Test
	public void gridsShowEachSectionsPapersInOrder() throws Exception {
		MainActivity activity = (MainActivity) launch().get();
		MainActivity.AppSectionsPagerAdapter sections = activity.mAppSectionsPagerAdapter;
		assertSection(grid(activity, 0), 18, sections.web_daily, sections.imageId_daily);
		assertSection(grid(activity, 1), 23, sections.web_online, sections.imageId_online);
		assertSection(grid(activity, 2), 16, sections.web_english, sections.imageId_english);
	}

	private static void assertSection(GridView grid, int count, String[] names, int[] logos) {
		assertEquals(count, grid.getAdapter().getCount());
		for (int i = 0; i < count; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.text)).getText().toString());
			ImageView logo = (ImageView) cell.findViewById(R.id.image);
			assertEquals(logos[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void bannerShowsOnceItsAdHasLoaded() throws Exception {
		MainActivity activity = (MainActivity) launch().get();
		View layout = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
		assertEquals(View.GONE, layout.findViewById(R.id.adView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
	}
}
