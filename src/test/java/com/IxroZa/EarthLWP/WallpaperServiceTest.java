/*
 * Runs the GalexyLWPAndroid wallpaper service under Robolectric, with a shadow that makes every
 * engine report itself as on the home screen rather than a preview. Before each test the service
 * and an engine are created, and the engine goes through onCreate and onSurfaceCreated on its own
 * surface holder. The tests check that the service's launch scene becomes libGDX's application
 * listener, that the service is declared with wallpaper meta-data, and that home-screen scrolls
 * reach the camera zoom.
 */
package com.IxroZa.EarthLWP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import gl.Renderer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperServiceTest.ShadowHomeScreenEngine.class)
public class WallpaperServiceTest {
    /** The system's side of an engine that it attached to the home screen, which Robolectric can't attach. */
    @Implements(WallpaperService.Engine.class)
    public static class ShadowHomeScreenEngine {
        @Implementation
        protected boolean isPreview() {
            // Returning false for every engine sends the offset and drawing paths down their
            // home-screen branch instead of the preview one.
            return false;
        }
    }

    private GalexyLWPAndroid service;
    private WallpaperService.Engine engine;

    @Before
    public void startTheWallpaper() {
        service = Robolectric.buildService(GalexyLWPAndroid.class).create().get();
        engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
    }

    /** The home screen scrolls to xPixelOffset, then libGDX's next frame runs what was posted. */
    private void scroll(int xPixelOffset) {
        // Only the pixel offset varies between calls; the 0.5 offset and 0.25 step stay fixed.
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, xPixelOffset, 0);
        for (Runnable posted : ((AndroidLiveWallpaper) Gdx.app).getRunnables()) {
            posted.run();
        }
        ((AndroidLiveWallpaper) Gdx.app).getRunnables().clear();
    }

    @Test
    public void theServiceHandsItsSceneToLibgdx() {
        assertSame(service.launch, Gdx.app.getApplicationListener());
        ResolveInfo declared = service.getPackageManager().resolveService(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(GalexyLWPAndroid.class.getName(), declared.serviceInfo.name);
        // A non-zero value means a resource is named under the wallpaper meta-data key.
        assertNotEquals(0, declared.serviceInfo.metaData.getInt(WallpaperService.SERVICE_META_DATA));
    }

    @Test
    public void scrollingZoomsTheCamera() {
        // The renderer size is installed before create(), in the same order SceneTest uses.
        Renderer.install(1080, 1920, 1 / 60f);
        service.launch.create();
        // A full frustum width to the left lands on 0.6, and scrolling back to 0 returns to 1.
        scroll(-service.launch.frustumWidth);
        assertEquals(0.6f, service.launch.camera.zoom, 0);
        scroll(0);
        assertEquals(1f, service.launch.camera.zoom, 0);
    }
}
