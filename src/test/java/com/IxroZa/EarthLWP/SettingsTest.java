/*
 * Drives the Settings activity's preference fragment under Robolectric. It checks the defaults and
 * the layout, and that changing a ListPreference or the zooming checkbox updates GalexyLWP's
 * static fields with no scene built. It also checks which fragment class the activity accepts, and
 * that the share and rate entries start activities and back finishes the screen.
 */
package com.IxroZa.EarthLWP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a freshly set-up activity and
     * fragment.
     */
    private final Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
    /**
     * The fragment is looked up in the content container; showsEveryPreferenceInItsLayout checks
     * it is a Settings.MyFragment.
     */
    private final PreferenceFragment fragment =
            (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);

    /**
     * setValue writes the choice to shared preferences without opening a dialog;
     * aChangeReachesTheScene shows that this write alone updates GalexyLWP's statics.
     */
    private void choose(String key, String value) {
        ((ListPreference) fragment.findPreference(key)).setValue(value);
    }

    private Intent click(String key) {
        // getNextStartedActivity returns the next intent Robolectric recorded as started, or null
        // if the click started nothing.
        fragment.findPreference(key).performClick(fragment.getPreferenceScreen());
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void showsEveryPreferenceInItsLayout() {
        assertTrue(fragment instanceof Settings.MyFragment);
        assertTrue(fragment.getView() instanceof ListView);
        // Each row pairs a preference key with the default its list shows before anything is
        // chosen.
        String[][] defaults = {{"Direction", "Left"}, {"mcometdir", "Left"}, {"bg", "Nebula"}, {"mcomet", "1"},
                {"mcometspeed", "Medium"}, {"earth", "1"}, {"rotationSpeed", "Medium"}, {"gradient", "1"}, {"color", "1"}};
        for (String[] pair : defaults) {
            assertEquals(pair[1], ((ListPreference) fragment.findPreference(pair[0])).getValue());
        }
        assertTrue(((CheckBoxPreference) fragment.findPreference("zooming")).isChecked());
        // Counts only the screen's top-level preferences.
        assertEquals(12, fragment.getPreferenceScreen().getPreferenceCount());
    }

    @Test
    public void aChangeReachesTheScene() {
        choose("Direction", "Right");
        choose("mcometdir", "Right");
        choose("bg", "Andromeda");
        choose("mcomet", "3");
        choose("earth", "3");
        choose("rotationSpeed", "High");
        ((CheckBoxPreference) fragment.findPreference("zooming")).setChecked(false);
        assertEquals("Right", GalexyLWP.direction);
        assertEquals("Right", GalexyLWP.cometdirection);
        assertEquals("Andromeda", GalexyLWP.background);
        assertEquals("3", GalexyLWP.cometType);
        assertEquals(3, GalexyLWP.earthType);
        // A rotationSpeed of "High" sets speed to 0.8.
        assertEquals(0.8f, GalexyLWP.speed, 0);
        assertFalse(GalexyLWP.zoom);
    }

    @Test
    public void theListenerMapsEveryChoice() {
        Choices.check(this::choose);
    }

    @Test
    public void onlyMyFragmentIsAValidFragment() {
        assertTrue(settings.isValidFragment(Settings.MyFragment.class.getName()));
        assertFalse(settings.isValidFragment(PreferenceFragment.class.getName()));
    }

    @Test
    public void shareAndRateStartTheirIntents() {
        // Share starts a chooser, and the intent it wraps under EXTRA_INTENT carries the app name
        // as its text.
        Intent share = click("share").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(settings.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.ACTION_VIEW, click("ratethisapp").getAction());
    }

    @Test
    public void backLeavesTheScreen() {
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
