/*
 * Live wallpaper service that creates a GalexyLWP with the service as its Context and hands it to
 * libGDX to run.
 */
package com.IxroZa.EarthLWP;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class GalexyLWPAndroid extends AndroidLiveWallpaperService {
    GalexyLWP launch;
    Settings settings;
    @Override
    public void onCreateApplication() {
        launch=new GalexyLWP(this);
		initialize(launch);
        super.onCreateApplication();
    }
}
