/*
 * Hosts the game and passes its requests on to the Platform and Billing libraries. onCreate starts
 * Platform and DoodleAlarm before initialize, and each later lifecycle callback calls super first
 * and then forwards the same step to DoodleAlarm. The show, close, more-games, purchase and
 * server-time calls are posted with runOnUiThread and return at once. The queries and rate run on
 * the caller's thread.
 */
package com.solritor.zigzagcrossing.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Billing;
import com.doodlemobile.gamecenter.billing.Goods;
import com.solritor.notificationmanagement.DoodleAlarm;
import com.solritor.zigzagcrossing.scenes.entity.GameData;

/**
 * The Activity: runs ZigzagCrossingGame on its GL surface, tells DoodleAlarm each lifecycle step,
 * and serves the game's ad, billing, rate, more-games and server-time calls on the UI thread.
 */
public class ZigzagCrossingApplication extends AndroidApplication {
	/**
	 * Set in onCreate, which Android runs before onStart and the later callbacks that use it.
	 */
	private DoodleAlarm mDoodleAlarm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Platform is started before the game exists, so the game's first calls into it come after
		// this.
		Platform.onCreate();
		mDoodleAlarm = new DoodleAlarm(this);
		mDoodleAlarm.onCreate();

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		// The game's constructor stores itself as the static instance, so
		// ZigzagCrossingGame.getInstance returns null before this line.
		initialize(new ZigzagCrossingGame(this), config);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mDoodleAlarm.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mDoodleAlarm.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mDoodleAlarm.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mDoodleAlarm.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDoodleAlarm.onDestroy();
	}

	void requestServerTime() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The answer arrives later in the listener, and until then GameData.ServerTime
				// keeps whatever it held.
				Platform.getServerTime(new Platform.ServerTimeListener() {
					@Override
					public void onServerTime(long seconds) {
						GameData.ServerTime = seconds;
					}
				});
			}
		});
	}

	boolean isLowRamDevice() {
		return ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
	}

	boolean hasNet() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which counts as offline
		// here.
		return info != null && info.isConnected();
	}

	void showFeatureView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Platform.showFeatureView();
			}
		});
	}

	void closeFeatureView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Platform.closeFeatureView();
			}
		});
	}

	void showSmallScreenAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Platform.showSmallScreen();
			}
		});
	}

	void closeSmallScreenAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Platform.closeSmallScreen();
			}
		});
	}

	/**
	 * Read directly on the calling thread, unlike the posted show and close calls, so a check made
	 * right after a show may not reflect it yet.
	 */
	boolean isSmallScreenAdShowing() {
		return Platform.isSmallScreenShowing();
	}

	void showFullScreenAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Platform.showFullScreen();
			}
		});
	}

	void closeFullScreenAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Platform.closeFullScreen();
			}
		});
	}

	boolean isFullScreenAdShowing() {
		return Platform.isFullScreenShowing();
	}

	/**
	 * Only the small-screen ad's readiness is checked.
	 */
	boolean adReady() {
		return Platform.isSmallScreenReady();
	}

	void startMoreGames() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Platform.showMoreGames();
			}
		});
	}

	/**
	 * Opens this app's page in the store.
	 */
	void rate() {
		// Runs directly on the calling thread. The package name makes the store link point at
		// whichever package this build is installed as.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * goods is final because the posted Runnable captures it, and Billing.purchase runs later on
	 * the UI thread.
	 */
	void purchase(final Goods goods) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Billing.purchase(goods);
			}
		});
	}
}
