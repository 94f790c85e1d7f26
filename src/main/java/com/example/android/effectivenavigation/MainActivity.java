/*
 * Builds the app's main screen: three swipeable pages of news sources, kept in step with
 * action-bar tabs, with a banner ad, an interstitial ad and an exit dialog.
 * AppSectionsPagerAdapter supplies one NewsPaperFragment per page, built from parallel arrays of
 * names, drawables and site addresses. Page swipes move the selected tab, and tab selection moves
 * the pager. Pressing back opens the exit dialog instead of closing straight away. From there the
 * more-apps grid can be opened; its entries, like the rate button, open store pages through a
 * market URI.
 */
package com.example.android.effectivenavigation;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends FragmentActivity implements
		ActionBar.TabListener {

	/**
	 * Static so that showAdmobInterstitial can reach an activity without a reference. It holds
	 * whichever MainActivity ran onCreate most recently.
	 */
	private static Context ctx;
	private AdView admobView;
	private InterstitialAd mInterstitialAd;
	/**
	 * Created in onCreate before the tabs, because the tab loop reads its count and titles.
	 */
	AppSectionsPagerAdapter mAppSectionsPagerAdapter;
	ViewPager mViewPager;
	private Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Must be set before any call to showAdmobInterstitial, which casts this field.
		ctx = this;
		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(
				getSupportFragmentManager());
		final ActionBar actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		// Swipes select the matching tab. That fires onTabSelected, which points the pager at the
		// page it already shows, so the two stay in step without a loop.
		mViewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						actionBar.setSelectedNavigationItem(position);
					}
				});
		// One tab per adapter page, so tab index i and page index i always refer to the same
		// section.
		for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
			actionBar.addTab(actionBar.newTab()
					.setText(mAppSectionsPagerAdapter.getPageTitle(i))
					.setTabListener(this));
		}
		// Show Admob Banner Add
		admobView = (AdView) findViewById(R.id.adView);
		// The emulator and four device ids from string resources are registered as test devices,
		// so those devices get test ads. requestNewInterstitial builds the same request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(getString(R.string.Tasnuva_device_id))
				.addTestDevice(getString(R.string.shamim_device_id))
				.addTestDevice(getString(R.string.asif_device_id))
				.addTestDevice(getString(R.string.Asus_device_id)).build();
		admobView.loadAd(adRequest);
		// The banner is made visible only once an ad has actually loaded.
		admobView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				admobView.setVisibility(View.VISIBLE);
			}
		});
		// The interstitial is loaded up front so that a later showFullScreenAd can find it ready.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));

		requestNewInterstitial();

	}

	// Full Screen Ad show through the last created MainActivity
	public static void showAdmobInterstitial() {
		((MainActivity) ctx).showFullScreenAd();
	}

	// FullScreen Add request
	public void requestNewInterstitial() {

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(getString(R.string.Tasnuva_device_id))
				.addTestDevice(getString(R.string.shamim_device_id))
				.addTestDevice(getString(R.string.asif_device_id))
				.addTestDevice(getString(R.string.Asus_device_id)).build();
		mInterstitialAd.loadAd(adRequest);

	}

	// For FullScreen add show
	public void showFullScreenAd() {
		// If no ad is ready, nothing is shown and a fresh load starts, so a later call may
		// succeed.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			// The listener is set after show, so closing the ad starts loading the next one, ready
			// for the following call.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// Load the next interstitial.
					requestNewInterstitial();
				}
			});
		} else {
			requestNewInterstitial();
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	/**
	 * Tab taps drive the pager; the tab's position is also the page index.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}

	/**
	 * Back never finishes the activity directly; the exit dialog decides.
	 */
	@Override
	public void onBackPressed() {
		onAppCloser();
	}

	/**
	 * Reached through showDialog. The platform calls this only the first time each id is shown and
	 * reuses the dialog after that. In the code shown, the only id used is 0, from the exit
	 * dialog's More Apps button.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Copied to a final local so the close listener can test which caller opened the popup.
		final int callFrom = id;
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.moreapps_popup,
				(ViewGroup) findViewById(R.id.layout_root));
		GridView gridview = (GridView) layout.findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this));

		ImageView close = (ImageView) layout.findViewById(R.id.close);
		// Dismisses the popup held in the dialog field. For id 0 it then reopens the exit dialog,
		// so closing the grid returns the user to the exit choice.
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if (callFrom == 0) {
					onAppCloser();
				}
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		// Stored in the field so the close listener above can dismiss it.
		dialog = builder.create();
		return dialog;
	}

	/**
	 * Builds a new exit dialog on each call. EXIT finishes the activity, and More Apps opens the
	 * popup as id 0.
	 */
	public void onAppCloser() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The stored value is "yes" once the user has tapped Rate Now; before that, the default
		// "no" applies.
		String rateCheck = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("Banglanewspaper", "no");
		builder.setTitle("Exit");
		builder.setMessage("If you like this app please rate it. It helps us to make this app better. \nThank you.");
		builder.setPositiveButton("EXIT",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		// Opens the more-apps popup as id 0, the one opened on the way out.
		builder.setNeutralButton("More Apps",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showDialog(0);
					}
				});
		// Rate Now is offered only until it has been used once. After that, the dialog shows just
		// EXIT and More Apps.
		if (!"yes".equals(rateCheck)) {
			final MainActivity activity = this;
			builder.setNegativeButton("Rate Now",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The flag is committed before the store is opened, so the button
							// stays hidden even if the launch fails.
							PreferenceManager
									.getDefaultSharedPreferences(activity)
									.edit().putString("Banglanewspaper", "yes")
									.commit();
							// Points at this app's own store page, using the running package name.
							Uri uri = Uri.parse("market://details?id="
									+ getPackageName());
							Intent goToMarket = new Intent(
									Intent.ACTION_VIEW, uri);
							// With no app able to open market URIs, the failure is only logged.
							// The dialog still closes and the activity still finishes.
							try {
								startActivity(goToMarket);
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							}
							dialog.dismiss();
							finish();
						}
					});
		}
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Feeds the more-apps grid from three arrays read by the same position. Index 0, for example,
	 * pairs the first drawable, the title "Ringtone Maker" and the first package id.
	 */
	public class ImageAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context mContext;
		private Integer[] mThumbIds = { R.drawable.moreapps_mp3_cutter,
				R.drawable.moreapps_photo_editor,
				R.drawable.moreapps_bubble_shooter,
				R.drawable.moreapps_mpcutter2 };
		private String[] categoryContent = { "Ringtone Maker",
				"Photo Editor & Effects", "Bubble Shooter", "Mp3 Cutter" };
		private String[] playStoreLink = { "com.sampledev.mp3cutter",
				"com.sampledev.photoeditorandphotoeffect",
				"com.sampledev.bubbleshooter",
				"com.sampledev.mp3cutter2" };

		public ImageAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
			mContext = c;
		}

		/**
		 * The grid shows four cells, one per thumbnail; the title and package arrays are read at
		 * the same positions.
		 */
		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder {
			ImageView icon;
			TextView title;
		}

		/**
		 * Recycles cells through the ViewHolder pattern, so findViewById runs only when a new cell
		 * is inflated.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.moreapps_single_grid,
						null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.text);
				holder.icon = (ImageView) convertView.findViewById(R.id.image);
				convertView.setTag(holder);
			} else {
				// A recycled cell already carries its holder in the tag, set when it was first
				// inflated.
				holder = (ViewHolder) convertView.getTag();
			}

			holder.icon.setAdjustViewBounds(true);
			holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.icon.setPadding(5, 5, 5, 5);
			holder.title.setText(categoryContent[position]);
			holder.icon.setImageResource(mThumbIds[position]);
			// The listener is replaced on every bind. A recycled cell therefore opens the store
			// page for its current position, not the one it first showed.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=" + playStoreLink[position]));
					// As with the rate button, a missing store app is only logged.
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
			});
			return convertView;
		}
	}
	/**
	 * Static, so it holds no reference to the activity. Each page's data lives in three parallel
	 * arrays matched by index: a display name, a drawable and a site address.
	 */
	public static class AppSectionsPagerAdapter extends FragmentPagerAdapter {
		public AppSectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		/**
		 * Eighteen daily sources; imageId_daily and newsUrl_daily each hold eighteen entries in
		 * the same order.
		 */
		String [] web_daily = {"প্রথম আলো", "আমার দেশ", "কালের কণ্ঠ", "ইত্তেফাক","বাংলাদেশ প্রতিদিন", "যুগান্তর","\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09ae\u09af\u09bc", "জনকণ্ঠ",
				                                        "বনিকবার্তা", "ইনকিলাব", "সমকাল", "গণকন্ঠ", "সকালের খবর", "সংগ্রাম", 
				                                        "ভোরের কাগজ", "মানবজমিন","\u09af\u09be\u09af\u09bc \u09af\u09be\u09af\u09bc \u09a6\u09bf\u09a8", "সংবাদ"};
		
		int [] imageId_daily = {R.drawable.daily_prothomalo, R.drawable.daily_amardesh, R.drawable.daily_kalerkantho, 
								R.drawable.daily_ittefaq,  R.drawable.daily_bangladeshprotidin, R.drawable.daily_jugantor,
								R.drawable.daily_amadersomoy, R.drawable.daily_jonokantho,R.drawable.daily_banikbarta, R.drawable.daily_inkilab, 
								R.drawable.daily_somokal, R.drawable.daily_gonokontho,
								R.drawable.daily_sokalerkhobor, R.drawable.daily_songram, R.drawable.daily_vorerkagoj, R.drawable.daily_manobjamin,
								R.drawable.daily_jayjaydin, R.drawable.daily_songbad 
                                };
		String [] newsUrl_daily = {"http://m.prothom-alo.com/", "http://www.amardeshonline.com/", "http://www.kalerkantho.com/", 
					               "http://www.ittefaq.com.bd/", "http://www.bd-pratidin.com/", "http://www.jugantor.com/",
					               "http://www.amadershomoys.com/", "http://www.dailyjanakantha.com/", "http://www.bonikbarta.com/", 
					               "http://www.dailyinqilab.com/", "http://www.samakal.net/", "http://www.dailyjanakantha.com/", 
					               "http://shokalerkhobor24.com/", "http://www.dailysangram.com/", "http://www.bhorerkagoj.net/",
					               "http://www.mzamin.com/", "http://www.jjdin.com/", "http://thedailysangbad.com/"};
		
		String [] web_online = {"বিডি নিউজ ২৪", "বাংলা নিউজ ২৪", "বিডি ২৪ লাইভ", "রাইজিং বিডি", "\u09b8\u09ae\u09af\u09bc\u09c7\u09b0 \u0995\u09a3\u09cd\u09a0\u09b8\u09cd\u09ac\u09b0", "বাংলামেইল ২৪", "শীর্ষ নিউজ", 
										"ঢাকা টাইমস", "নতুন বার্তা", "এমটি নিউজ","পরিবর্তন", "বিডি ভিউজ ২৪",  "আর টি এন এন", 
								        "জাস্ট নিউজ", "রিপোর্ট ২৪", "\u09aa\u09cd\u09b0\u09bf\u09af\u09bc", "বাংলা ত্রিবিউন", "ডিএমপি নিউজ", "জাগো নিউজ ২৪", "দি নিউজ বিডি",
                                        "বাসস", "বিবিসি বাংলা", "এনটিভি বিডি"};
		
		int [] imageId_online = {R.drawable.online_bdnews24, R.drawable.online_banglanews24, R.drawable.online_bd24live, R.drawable.online_risingbd, 
				                 R.drawable.online_somoyerkonthossor, R.drawable.online_banglamail24, R.drawable.online_shirsonews, R.drawable.online_dhakatimes,
				                 R.drawable.online_notunbarta, R.drawable.online_mtnews,
		                         R.drawable.online_poriborton,  R.drawable.online_bdviews24,  R.drawable.online_rtnn, R.drawable.online_justnews,
	                             R.drawable.online_report24, R.drawable.online_priyo, R.drawable.online_banglatrivue, R.drawable.online_dmpnews, 
	                             R.drawable.online_jagonews24, R.drawable.online_dnewsbd, R.drawable.online_basos, R.drawable.online_bbcbangla,
	                             R.drawable.online_ntv};	
		String [] newsUrl_online = {"http://m.bdnews24.com/bn", "http://bn.banglanews24.com/", "http://www.bd24live.com/bangla/", "http://www.risingbd.com/", 
					                "http://www.somoyerkonthosor.com/", "http://www.banglamail24.com/", "http://www.sheershanewsbd.com/", "http://dhakatimes.com.bd/",
					                "http://www.natunbarta.com/", "http://bangla.mtnews24.com/",  "http://www.poriborton.com/", "http://bdview24.com/bn/", "http://www.rtnn.net/bangla/",
					                "http://justnewsbd.com/", "http://www.thereport24.com/", "http://www.priyo.com/", "http://www.banglatribune.com/", "http://dmpnews.org/",
					                "http://www.jagonews24.com/", "http://thenewsbd.com/", "http://www.bssnews.net/bangla/", "http://www.bbc.com/bengali",
					                "http://www.ntvbd.com/"};
		String [] web_english = {"The daily Star","The Independent","New Age","Daily Sun", "Bangladesh Today",
				                       "News Today", "BdNews24","BanglaNews24", "Bd24Live", "Rising BD", "BanglaMail24", 
				                       "BdViews24", "RTNN", "JustNews", "Report24", "NtvNews"};
		int [] imageId_english = {R.drawable.english_dailystar, R.drawable.english_independent, R.drawable.english_newage, R.drawable.english_dailysun, 
				                  R.drawable.english_bangladesh_today, R.drawable.english_newstoday, R.drawable.online_bdnews24,
				                  R.drawable.online_banglanews24, R.drawable.online_bd24live, R.drawable.online_risingbd, 
				                  R.drawable.online_banglamail24, R.drawable.online_bdviews24, R.drawable.online_rtnn, 
				                  R.drawable.online_justnews, R.drawable.online_report24, R.drawable.online_ntv};
		String [] newsUrl_english = {"http://www.thedailystar.net/",  "http://www.theindependentbd.com/", "http://newagebd.net/", "http://www.daily-sun.com/",
				                         "http://thebangladeshtoday.com/", "http://www.newstoday.com.bd/", "http://bdnews24.com/",
				                         "http://www.en.banglanews24.com/", "http://www.bd24live.com/", "http://www.risingbd.com/english/",
				                         "http://www.banglamail24.com/english/", "http://bdview24.com/", "http://www.english.rtnn.net/",
				                         "http://www.justnewsbd.com/english/",  "http://english.thereport24.com/", "http://en.ntvbd.com/"};
		
		/**
		 * FragmentPagerAdapter calls this only when it has no fragment yet for the position, so
		 * the arrays are handed to each page once. NewsPaperFragment also stores them in its
		 * arguments.
		 */
		@Override
		public Fragment getItem(int i) {
			Fragment fragment = null;

			switch (i) {
			case 0:
				fragment = new NewsPaperFragment(web_daily,imageId_daily, newsUrl_daily);
				break;
				
			case 1:
                fragment = new NewsPaperFragment(web_online,imageId_online, newsUrl_online);
                break;
			case 2:
                fragment = new NewsPaperFragment(web_english,imageId_english, newsUrl_english);
                break;
			// Not reached through the pager, since getCount is 3, but any other index gets the
			// daily list.
			default:
				fragment = new NewsPaperFragment(web_daily,imageId_daily, newsUrl_daily);
				break;
			}
			return fragment;
		}

		/**
		 * Must match the cases in getItem and getPageTitle, and the number of tabs added in
		 * onCreate.
		 */
		@Override
		public int getCount() {
			return 3;
		}

		/**
		 * Gives each tab its label; onCreate reads it once per position when adding the tabs.
		 */
		@Override
		public CharSequence getPageTitle(int position) {
                String tabtitle;
				
				switch (position) {
				case 0:
					tabtitle = "দৈনিক খবর";
					break;
				case 1:
					tabtitle = "অনলাইন খবর";
					break;
				case 2:
					tabtitle = "ইংরেজি খবর";
					break;

				// Only positions beyond 2 fall here, and the tab loop never asks for them.
				default:
					tabtitle = "খবর";
					break;
				}
				return tabtitle;
				
				
			}
		}
}
