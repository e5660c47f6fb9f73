/*
 * Drives a chooser callback through every speed, comet direction and tint choice, then asserts the
 * static fields of GalexyLWP, Comet and WallpaperRenderer that the choice should leave.
 * SettingsTest passes a ListPreference setter and SceneTest passes a store-then-construct step, so
 * both paths are held to the same table. The order of calls matters: the unknown-speed check
 * relies on High having been applied last, and choice 1 is checked right after choice 2.
 */
package com.IxroZa.EarthLWP;

import static org.junit.Assert.assertArrayEquals;

import java.util.function.BiConsumer;

/**
 * The value-to-static rules that both the settings listener and loadPrefs follow, checked through
 * whichever of the two applies a chosen value.
 */
final class Choices {
    static void check(BiConsumer<String, String> choose) {
        String[] names = {"Low", "Medium", "High"};
        float[][] speeds = {{0.3f, 3, 6}, {0.5f, 6, 10}, {0.8f, 10, 14}};
        for (int i = 0; i < 3; i++) {
            choose.accept("rotationSpeed", names[i]);
            choose.accept("mcometspeed", names[i]);
            // Tolerance 0, so each name must set the exact floats: Medium, for example, gives
            // rotation 0.5, comet speedX 6 and speedY 10.
            assertArrayEquals(speeds[i], new float[]{GalexyLWP.speed, Comet.speedX, Comet.speedY}, 0);
        }
        // An unknown speed keeps the last one.
        choose.accept("rotationSpeed", "Fast");
        choose.accept("mcometspeed", "Fast");
        assertArrayEquals(speeds[2], new float[]{GalexyLWP.speed, Comet.speedX, Comet.speedY}, 0);

        choose.accept("mcometdir", "Right");
        // The widths stay the same 128, 96 and 64 for both directions; only the sign changes,
        // negative for Right and positive for Left.
        assertArrayEquals(new int[]{-128, -96, -64},
                new int[]{GalexyLWP.cometWidth1, GalexyLWP.cometWidth2, GalexyLWP.cometWidth3});
        choose.accept("mcometdir", "Left");
        assertArrayEquals(new int[]{128, 96, 64},
                new int[]{GalexyLWP.cometWidth1, GalexyLWP.cometWidth2, GalexyLWP.cometWidth3});

        float[][] earthTints = {{120, 0, 255}, {255, 240, 125}, {30, 50, 255}, {20, 255, 125}, {230, 50, 125}};
        float[][] starTints = {{75, 175, 75}, {250, 140, 48}, {25, 14, 238}, {150, 255, 48}, {255, 0, 0}};
        // The loop runs downward so that choice 2 (index 0) is the last one applied before choice
        // 1. That gives the expected {0, 0, 255} and {0, 175, 75}: they are index 0's tints with
        // red set to 0.
        for (int i = 4; i >= 0; i--) {
            // Choice strings run from "2" to "6" (i + 2), and both keys take the same number, but
            // the earth table and the star table differ.
            choose.accept("gradient", String.valueOf(i + 2));
            choose.accept("color", String.valueOf(i + 2));
            assertArrayEquals(earthTints[i], earthTint(), 0);
            assertArrayEquals(starTints[i], starTint(), 0);
        }
        // Choice 1 zeroes red alone.
        choose.accept("gradient", "1");
        choose.accept("color", "1");
        assertArrayEquals(new float[]{0, 0, 255}, earthTint(), 0);
        assertArrayEquals(new float[]{0, 175, 75}, starTint(), 0);
    }

    private static float[] earthTint() {
        return new float[]{WallpaperRenderer.red, WallpaperRenderer.green, WallpaperRenderer.blue};
    }

    private static float[] starTint() {
        return new float[]{GalexyLWP.red, GalexyLWP.green, GalexyLWP.blue};
    }
}
