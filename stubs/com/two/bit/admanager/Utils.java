/*
 * Stand-in for the ad library's helpers (the ad library is not served): rating opens this app's
 * store page and sharing sends the given text, both as real intents.
 */
package com.two.bit.admanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    public static void rateThisApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void share(Activity activity, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
