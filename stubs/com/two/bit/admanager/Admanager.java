/*
 * Stand-in for the ad library's manager (the ad library is not served): banners and interstitials
 * show nothing; back leaves the screen, as the screens rely on it.
 */
package com.two.bit.admanager;

import android.app.Activity;
import android.preference.PreferenceFragment;
import android.view.View;

@SuppressWarnings("deprecation")
public class Admanager {

    public void loadBanner(Activity activity, View layout, String bannerId) {
    }

    public void showInterstitial(Activity activity) {
    }

    public void reloadInterstitial(Activity activity, String interstitialId) {
    }

    public void setPreferenceData(PreferenceFragment fragment, String key) {
    }

    public void onBackPressedAds(Activity activity) {
        activity.finish();
    }
}
