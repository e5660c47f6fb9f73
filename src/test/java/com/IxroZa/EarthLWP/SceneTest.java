/*
 * Exercises the GalexyLWP scene under Robolectric. Values written to the default shared
 * preferences are read into GalexyLWP's static fields when a scene is constructed. create()
 * followed by render() then draws through a batch that the tests swap for a recorder. Each test
 * reads back which regions were drawn and in what colour, or drives comets, stars and the camera
 * zoom through render() and offsetChange(). Those fields are static, so a value loaded by one
 * scene stays visible to the next.
 */
package com.IxroZa.EarthLWP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import gl.Renderer;

@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    /**
     * Robolectric's application context; the scene is built with it, and savedSettingsLoadAtStart
     * shows the scene reads the default preferences that store() writes through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Keeps the colour each region was last drawn with. */
    static class RecordingBatch extends SpriteBatch {
        /**
         * Keyed by region, so a region drawn twice keeps only its last colour. Values are copies
         * because SpriteBatch.getColor returns the batch's own Color, which later setColor calls
         * overwrite.
         */
        final Map<TextureRegion, Color> drawn = new HashMap<>();

        /**
         * Only this overload and the rotated, scaled one below are recorded; draws through other
         * overloads never reach the map.
         */
        @Override
        public void draw(TextureRegion region, float x, float y, float width, float height) {
            drawn.put(region, getColor().cpy());
            super.draw(region, x, y, width, height);
        }

        @Override
        public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
                         float height, float scaleX, float scaleY, float rotation) {
            drawn.put(region, getColor().cpy());
            super.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
        }
    }

    private void store(String key, String value) {
        // commit() writes synchronously, so a scene constructed on the next line already sees the
        // value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    private GalexyLWP scene() {
        GalexyLWP scene = new GalexyLWP(context);
        scene.create();
        return scene;
    }

    private RecordingBatch record(GalexyLWP scene) {
        RecordingBatch batch = new RecordingBatch();
        // Both the scene's batch field and its renderer's point at the one recorder, so draws made
        // through either end up in the same map.
        scene.batcher = scene.wallpaperRenderer.batcher = batch;
        return batch;
    }

    @Before
    public void openThePreview() {
        // Setting up Launcher runs its lifecycle; thePreviewSceneDraws then finds a GalexyLWP as
        // Gdx's application listener after this step alone.
        Robolectric.buildActivity(Launcher.class).setup();
        // The 1080 by 1920 size is what the 480 by 853 frustum asserted in thePreviewSceneDraws
        // corresponds to.
        Renderer.install(1080, 1920, 1 / 60f);
    }

    @Test
    public void savedSettingsLoadAtStart() {
        store("Direction", "Right");
        store("mcometdir", "Right");
        store("bg", "Hypernova");
        store("mcomet", "2");
        store("earth", "2");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("zooming", false).commit();
        // Only the constructor runs, with no create(), yet the statics below are already set.
        new GalexyLWP(context);
        assertEquals("Right", GalexyLWP.direction);
        assertEquals("Right", GalexyLWP.cometdirection);
        assertEquals("Hypernova", GalexyLWP.background);
        assertEquals("2", GalexyLWP.cometType);
        // The earth choice is stored as the string "2" but read back as the int 2.
        assertEquals(2, GalexyLWP.earthType);
        assertFalse(GalexyLWP.zoom);
    }

    @Test
    public void loadPrefsMapsEveryChoice() {
        // Each key and value that Choices.check passes in is committed and then loaded by a
        // freshly constructed scene.
        Choices.check((key, value) -> {
            store(key, value);
            new GalexyLWP(context);
        });
    }

    @Test
    public void thePreviewSceneDraws() {
        GalexyLWP scene = (GalexyLWP) Gdx.app.getApplicationListener();
        scene.create();
        assertEquals(480, scene.frustumWidth);
        // 480 × 1920 / 1080 = 853.3, so the height follows the screen's aspect with the fraction
        // dropped.
        assertEquals(853, scene.frustumHeight);
        assertEquals(64, Assets.textureBG.getWidth());
        RecordingBatch batch = record(scene);
        float comet = scene.comet.get(0).position.x;
        scene.render();
        scene.render();
        // Two renders leave the earth turned by twice speed, so each render adds speed once.
        assertEquals(2 * GalexyLWP.speed, scene.wallpaperRenderer.earthAngle, 1e-6);
        assertTrue(batch.drawn.containsKey(Assets.background01));
        assertTrue(batch.drawn.containsKey(Assets.earthBig));
        assertTrue(batch.drawn.containsKey(Assets.comet));
        // No tint is stored in this test and stars come out white, unlike the color "2" case in
        // the next test.
        assertEquals(Color.WHITE, batch.drawn.get(Assets.star));
        assertEquals(3, scene.star.size());
        assertTrue(scene.star.get(0).position.y > 0);
        assertTrue(scene.comet.get(0).position.x > comet);
    }

    @Test
    public void theChosenBackgroundEarthCometAndTintsAreDrawn() {
        store("bg", "Andromeda");
        store("earth", "3");
        store("mcomet", "2");
        store("gradient", "4");
        store("color", "2");
        GalexyLWP scene = scene();
        RecordingBatch batch = record(scene);
        scene.render();
        // gradient "4" tints the earth 30, 50, 255 and color "2" tints the stars 75, 175, 75, each
        // out of 255.
        assertEquals(new Color(30 / 255f, 50 / 255f, 1, 1), batch.drawn.get(Assets.earthBig2));
        assertEquals(new Color(75 / 255f, 175 / 255f, 75 / 255f, 1), batch.drawn.get(Assets.star));
        // bg "Andromeda" selects background03 and mcomet "2" selects comet1, while background01 is
        // not drawn at all.
        assertTrue(batch.drawn.keySet().containsAll(Arrays.asList(Assets.background03, Assets.comet1)));
        assertFalse(batch.drawn.containsKey(Assets.background01));
    }

    @Test
    public void cometsSpawnFromTheirSideAndDropPastTheFarEdge() {
        store("mcometspeed", "High");
        for (String direction : new String[]{"Left", "Right"}) {
            store("mcometdir", direction);
            GalexyLWP scene = scene();
            boolean left = direction.equals("Left");
            // The first comet starts at x ≤ 1 only when the direction is Left.
            assertEquals(left, scene.comet.get(0).position.x <= 1);
            // Both timers are zeroed before the render after which a second comet is expected at
            // index 1.
            scene.totalTime = scene.totalTime1 = 0;
            scene.render();
            Comet spawned = scene.comet.get(1);
            assertEquals(left, spawned.velocity.x > 0);
            // With High speed the spawned comet moves at least 11 horizontally, toward the side
            // opposite its start.
            assertTrue(Math.abs(spawned.velocity.x) >= 11);
            assertTrue(spawned.velocity.y < 0);
            // cometArray grows alongside comet, one entry per comet.
            assertEquals(2, scene.cometArray.size());
            // Moving comet 0 to the edge opposite its start, and its cometArray partner to y 0,
            // makes the next render drop one entry from each list.
            scene.comet.get(0).position.x = left ? scene.frustumWidth : 0;
            scene.cometArray.get(0).position.y = 0;
            scene.render();
            assertEquals(1, scene.comet.size());
            assertEquals(1, scene.cometArray.size());
        }
    }

    @Test
    public void zoomSnapsStepsTwentyTimesAPageAndStaysInItsRange() {
        GalexyLWP scene = scene();
        // This first call at pixel 0 gives the starting point the moves below are measured from.
        scene.offsetChange(0, 0, 0.25f, 0, 0, 0);
        // Twenty-five one-pixel moves left, from -1 to -25, bring the zoom to 0.9.
        for (int offset = -1; offset > -26; offset--) {
            scene.offsetChange(0, 0, 0.25f, 0, offset, 0);
        }
        assertEquals(0.9f, scene.camera.zoom, 1e-4);
        // A full frustum width to the left lands on 0.6, the bottom of the range.
        scene.offsetChange(1, 0, 0.25f, 0, -scene.frustumWidth, 0);
        assertEquals(0.6f, scene.camera.zoom, 0);
        // Twenty-five one-pixel moves back to the right raise the zoom by 0.1, from 0.6 to 0.7.
        for (int offset = -470; offset < -445; offset++) {
            scene.offsetChange(0, 0, 0.25f, 0, offset, 0);
        }
        assertEquals(0.7f, scene.camera.zoom, 1e-4);
        // A full page on, the count starts again.
        scene.offsetChange(0, 0, 0.25f, 0, -360, 0);
        assertEquals(0.705f, scene.camera.zoom, 1e-4);
        // 1 and 0.6 are the ends of the range: zoomOut at 1 and zoomIn at 0.6 leave the camera
        // unchanged.
        scene.setZoom(1f);
        scene.zoomOut();
        assertEquals(1f, scene.camera.zoom, 0);
        scene.setZoom(0.6f);
        scene.zoomIn();
        assertEquals(0.6f, scene.camera.zoom, 0);
        // With zoom turned off, offset changes leave the camera zoom where it was.
        GalexyLWP.zoom = false;
        scene.offsetChange(0, 0, 0.25f, 0, 0, 0);
        assertEquals(0.6f, scene.camera.zoom, 0);
    }

    @Test
    public void starsRiseAndDropAboveTheTop() {
        GalexyLWP scene = scene();
        scene.render();
        // A star moved up to the top edge is removed on the next render, leaving two.
        scene.star.get(0).position.y = scene.frustumHeight;
        scene.render();
        assertEquals(2, scene.star.size());
        assertTrue(scene.star.get(0).position.y > 0);
    }
}
