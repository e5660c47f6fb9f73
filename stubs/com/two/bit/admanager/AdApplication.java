/*
 * Stand-in for the ad library's Application class (the ad library is not served): it owns the one
 * Admanager that the screens fetch with getAdmanager().
 */
package com.two.bit.admanager;

import android.app.Application;

public class AdApplication extends Application {
    private final Admanager admanager = new Admanager();

    public Admanager getAdmanager() {
        return admanager;
    }
}
