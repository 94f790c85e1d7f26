// Stand-in for the ad service's listener (stubs/): only the callbacks this app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
