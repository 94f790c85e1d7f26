/*
 * Runs MainActivity under Robolectric, started from the same launcher intent a home screen uses.
 * The tests check that the tab bar and the pager follow each other, that each section's grid
 * matches the pager adapter's arrays, that the grids survive recreation, how taps open URLs, how
 * the ads load and reload, and what the exit dialog's buttons do. Work posted to the main looper,
 * such as ad loads and fragment commits, runs only when idle() is called, so the helpers idle
 * after each step that posts work.
 */
package com.example.android.effectivenavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the activity that the manifest's launcher intent names, as the launcher does. */
	static ActivityController<?> launch() throws Exception {
		// The class name comes from the manifest's launcher entry, so these tests start whichever
		// activity the launcher would start.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.android.effectivenavigation");
		// setup() takes the activity through create, start, resume and visible, as a real launch
		// does.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(android.app.Activity.class), intent).setup();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Moves the pager to the page and idles so that its fragment is created and laid out before it
	 * is looked up. The tag follows the support FragmentPagerAdapter's naming,
	 * android:switcher:<pager id>:<position>.
	 */
	private static GridView grid(MainActivity activity, int page) {
		activity.mViewPager.setCurrentItem(page);
		idle();
		NewsPaperFragment fragment = (NewsPaperFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
		return (GridView) fragment.getView().findViewById(R.id.grid);
	}

	/**
	 * Sends a full key press, down then up, so the Back handling runs whether it acts on key down
	 * or key up. Then checks that the exit dialog is showing and returns it.
	 */
	private static AlertDialog pressBack(MainActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals("Exit", shadowOf(exit).getTitle().toString());
		return exit;
	}

	/**
	 * Idles after the click so that any work the button posts runs before the next assertion.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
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
		// Checks both directions: a tab selection moves the pager, and a pager move selects the
		// tab.
		bar.selectTab(bar.getTabAt(2));
		assertEquals(2, activity.mViewPager.getCurrentItem());
		activity.mViewPager.setCurrentItem(1);
		assertEquals(1, bar.getSelectedNavigationIndex());
	}

	@Test
	public void gridsShowEachSectionsPapersInOrder() throws Exception {
		MainActivity activity = (MainActivity) launch().get();
		MainActivity.AppSectionsPagerAdapter sections = activity.mAppSectionsPagerAdapter;
		// Expected names and logos come from the adapter's own arrays, so only the cell counts 18,
		// 23 and 16 are fixed here.
		assertSection(grid(activity, 0), 18, sections.web_daily, sections.imageId_daily);
		assertSection(grid(activity, 1), 23, sections.web_online, sections.imageId_online);
		assertSection(grid(activity, 2), 16, sections.web_english, sections.imageId_english);
	}

	private static void assertSection(GridView grid, int count, String[] names, int[] logos) {
		assertEquals(count, grid.getAdapter().getCount());
		for (int i = 0; i < count; i++) {
			// A null convertView makes the adapter inflate a new cell for each position.
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.text)).getText().toString());
			ImageView logo = (ImageView) cell.findViewById(R.id.image);
			// Compares the resource id the drawable was created from, because two drawable objects
			// can't be compared directly.
			assertEquals(logos[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void gridsKeepTheirPapersWhenTheActivityIsRecreated() throws Exception {
		ActivityController<?> controller = launch();
		// recreate() destroys the activity and builds a new one, so the grids checked here belong
		// to fragments the new activity restored.
		MainActivity activity = (MainActivity) controller.recreate().get();
		assertEquals(18, grid(activity, 0).getAdapter().getCount());
		assertEquals(16, grid(activity, 2).getAdapter().getCount());
	}

	@Test
	public void tappingAPaperOpensItsUrlAndTheFullScreenAd() throws Exception {
		MainActivity activity = (MainActivity) launch().get();
		GridView grid = grid(activity, 1);
		// The child index matches the adapter position because the grid is scrolled to the top, so
		// child 4 is paper 4 of the online section.
		grid.getChildAt(4).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(activity.mAppSectionsPagerAdapter.newsUrl_online[4], opened.getDataString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void bannerShowsOnceItsAdHasLoaded() throws Exception {
		MainActivity activity = (MainActivity) launch().get();
		// A freshly inflated layout has the banner GONE, so the VISIBLE banner in the running
		// activity shows that the activity changed it after launch.
		View layout = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
		assertEquals(View.GONE, layout.findViewById(R.id.adView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void fullScreenAdLoadsAgainWhenNoneIsReadyOrAfterItCloses() throws Exception {
		MainActivity activity = (MainActivity) launch().get();
		activity.showFullScreenAd();
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		// None is loaded now: this call only starts a load.
		activity.showFullScreenAd();
		// Nothing was ready to show, so no new dialog appeared.
		assertSame(first, ShadowDialog.getLatestDialog());
		// Lets the load that the second call started complete, so the next call has an ad to show.
		idle();
		activity.showFullScreenAd();
		Dialog second = ShadowDialog.getLatestDialog();
		assertNotSame(first, second);
		// Closing it loads the next one.
		((ViewGroup) second.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertFalse(second.isShowing());
		idle();
		activity.showFullScreenAd();
		assertNotSame(second, ShadowDialog.getLatestDialog());
	}

	@Test
	public void exitFinishes() throws Exception {
		MainActivity activity = (MainActivity) launch().get();
		// The positive button is the one that finishes the activity.
		click(pressBack(activity), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateNowOpensTheStoreOnceAndFinishes() throws Exception {
		MainActivity activity = (MainActivity) launch().get();
		// The negative button saves "yes" under the preference key, opens the store page for this
		// package, and finishes.
		click(pressBack(activity), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("yes", PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("Banglanewspaper", "no"));
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.android.effectivenavigation",
				market.getDataString());
		assertTrue(activity.isFinishing());
		// Shared preferences outlive the finished activity, so in a new launch the exit dialog
		// hides the negative button.
		AlertDialog next = pressBack((MainActivity) launch().get());
		assertEquals(View.GONE, next.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void moreAppsOpensTheStoreAndClosesBackToTheExitDialog() throws Exception {
		MainActivity activity = (MainActivity) launch().get();
		AlertDialog exit = pressBack(activity);
		// The neutral button replaces the exit dialog with a popup whose grid lists four apps.
		click(exit, AlertDialog.BUTTON_NEUTRAL);
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		GridView apps = (GridView) popup.findViewById(R.id.gridview);
		assertEquals(4, apps.getAdapter().getCount());
		apps.getChildAt(1).performClick();
		assertEquals("market://details?id=com.sampledev.photoeditorandphotoeffect",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// With no store app, the tap leaves the popup open instead of crashing.
		shadowOf(activity.getApplication()).checkActivities(true);
		apps.getChildAt(2).performClick();
		assertTrue(popup.isShowing());
		// Turned off again so that later starts in this test are recorded instead of failing.
		shadowOf(activity.getApplication()).checkActivities(false);
		popup.findViewById(R.id.close).performClick();
		assertFalse(popup.isShowing());
		// Closing the popup shows a new exit dialog, not the one that was pressed.
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(exit, again);
		assertTrue(again.isShowing());
	}
}
