/*
 * Checks the Launcher activity under Robolectric. Each test clicks a button or presses back, then
 * inspects the intent the activity started, read from its shadow. JUnit makes a new instance for
 * each test, so the field builds a fresh Launcher every time.
 */
package com.IxroZa.EarthLWP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * setup() runs create, start and resume, so the views and the preview exist before any test
     * reads them.
     */
    private final Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

    private Intent click(int id) {
        launcher.findViewById(id).performClick();
        // Pops the next queued started intent, or null if none was started, so each click is read
        // right after it happens.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void opensWithThePreviewInItsLayout() {
        ViewGroup preview = launcher.findViewById(R.id.previewLayout);
        assertTrue(preview.getChildAt(0) instanceof GLSurfaceView);
        // Identity comparison: the activity's gameView must be that very child view, not merely
        // another GLSurfaceView.
        assertTrue(launcher.gameView == preview.getChildAt(0));
    }

    @Test
    public void setWallpaperNamesTheWallpaperService() throws Exception {
        launcher.findViewById(R.id.setwallpaper).performClick();
        // This button starts an activity for a result, so the intent and its request code are read
        // from the for-result queue.
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.getAction());
        assertEquals(0, started.requestCode);
        ComponentName service = started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(launcher, GalexyLWPAndroid.class), service);
        // getServiceInfo reads the manifest entry and throws NameNotFoundException if the service
        // is not declared, hence throws Exception on this test.
        assertEquals(Manifest.permission.BIND_WALLPAPER,
                launcher.getPackageManager().getServiceInfo(service, 0).permission);
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        assertEquals(Settings.class.getName(), click(R.id.settings).getComponent().getClassName());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        Intent rate = click(R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store page URI carries this app's package name.
        assertEquals("market://details?id=com.IxroZa.EarthLWP", rate.getDataString());
    }

    @Test
    public void shareSendsTheAppName() {
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the text
        // is read one level down.
        Intent share = click(R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(launcher.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backLeavesTheScreen() {
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
    }
}
