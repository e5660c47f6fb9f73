/*
 * Hosts the wallpaper's preference screen and copies every saved change into static fields that
 * the scene and renderer classes read. The activity makes MyFragment its only content. The
 * fragment loads the preference XML, wires the share and rate clicks, and stores the application's
 * ad manager in the static field that the activity later uses for interstitials. On any preference
 * change, onSharedPreferenceChanged rereads all keys and maps each option to speeds, comet offsets
 * and RGB tint values on GalexyLWP, Comet and WallpaperRenderer.
 */
package com.IxroZa.EarthLWP;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.two.bit.admanager.AdApplication;
import com.two.bit.admanager.Admanager;
import com.two.bit.admanager.Utils;

@SuppressWarnings("deprecation")
public class Settings extends PreferenceActivity {

    /**
     * Assigned in MyFragment.onCreate and then used by onResume, onBackPressed and onCreateView,
     * so those calls rely on the fragment having been created first.
     */
    private static Admanager admanager;
    @Override
    protected boolean isValidFragment(String fragmentName) {

        // Only the MyFragment class name is accepted; any other fragment name returns false and is
        // refused.
        if (MyFragment.class.getName().equals(fragmentName)) {
            return true;
        }
        return false;
    }

    private PreferenceActivity context;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, which normally finishes this activity, so the ad
        // appears as the screen is left.
        admanager.showInterstitial(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so that an interstitial is ready for the next back press.
        admanager.reloadInterstitial(this, getString(R.string.fullpage_id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new MyFragment()).commit();
    }

    public static class MyFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
    {
        SharedPreferences preference;
        PreferenceFragment preferenceFragment;
        PreferenceCategory catPref;


        private PreferenceScreen prefScreen;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.wallpapersettings);

            // Registers this fragment so that every saved change, whatever its key, calls
            // onSharedPreferenceChanged.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            preference = PreferenceManager.getDefaultSharedPreferences(getActivity());
            preferenceFragment = this;
            // findPreference returns null when the XML has no preference with this key, so "share"
            // (and "ratethisapp" below) must exist in wallpapersettings.
            final Preference share = findPreference("share");
            share.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    Utils.share(getActivity(),getResources().getString(R.string.app_name));
                    return true;
                }
            });

            final Preference rate = findPreference("ratethisapp");
            rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    Utils.rateThisApp(getActivity());
                    return true;
                }
            });


            // The application object must be an AdApplication, or this cast throws.
            admanager = ((AdApplication) getActivity().getApplication()).getAdmanager();
            admanager.setPreferenceData(this,"mKey");

        }

        /**
         * The key argument is ignored: all preferences are reread on each change, so every static
         * scene value stays in step with storage. Defaults apply to keys that were never saved.
         */
        public void onSharedPreferenceChanged(SharedPreferences shared, String key)
        {

            GalexyLWP.direction = shared.getString("Direction",
                    "Left");
            GalexyLWP.cometdirection = shared.getString(
                    "mcometdir", "Left");
            GalexyLWP.background = shared.getString(
                    "bg", "Medium");
            GalexyLWP.cometType = shared.getString("mcomet", "1");
            String cometSpeed=shared.getString("mcometspeed", "Medium");
            // Integer.valueOf throws NumberFormatException if the stored value isn't numeric; the
            // renderer draws an earth only for 1 to 3.
            GalexyLWP.earthType = Integer.valueOf(shared.getString("earth", "1"));
            String speed = shared.getString("rotationSpeed", "Medium");


            GalexyLWP.zoom = shared.getBoolean("zooming", true);
            // set speed values
            if(speed.equals("Low")){
                // A speed string that matches none of the three leaves GalexyLWP.speed unchanged.
                // The renderer adds this many degrees per frame, so Medium turns the earth 0.5
                // degrees per frame, a full turn in 720 frames.
                GalexyLWP.speed = 0.3f;
            }else if(speed.equals("Medium")){
                GalexyLWP.speed = 0.5f;
            }else if(speed.equals("High")){
                GalexyLWP.speed = 0.8f;
            }
            // An unmatched comet speed likewise keeps the previous Comet.speedX and speedY.
            if(cometSpeed.equals("Low")){
                Comet.speedX=3;
                Comet.speedY=6;
            }else if(cometSpeed.equals("Medium")){
                Comet.speedX=6;
                Comet.speedY=10;
            }else if(cometSpeed.equals("High")){
                Comet.speedX=10;
                Comet.speedY=14;
            }
            System.out.println("speedX"+Comet.speedX+"speedY"+Comet.speedY);
            // Only the exact string "Left" gives positive widths; any other direction negates all
            // three, e.g. 128 becomes -128.
            if(GalexyLWP.cometdirection.equals("Left")){
                GalexyLWP.cometWidth1=128;
                GalexyLWP.cometWidth2=96;
                GalexyLWP.cometWidth3=64;
            }else{
                GalexyLWP.cometWidth1=-128;
                GalexyLWP.cometWidth2=-96;
                GalexyLWP.cometWidth3=-64;
            }


            // Set the renderer tint from the gradient preference
            switch (Integer.valueOf(shared.getString("gradient", "1"))) {
                case 1:
                    // Setting red to 0 makes renderEarth skip tinting and draw in white, so green
                    // and blue can keep their earlier values. A number outside 1 to 6 changes
                    // nothing.
                    WallpaperRenderer.red = 0;
                    break;
                case 2:
                    WallpaperRenderer.red = 120;
                    WallpaperRenderer.green = 0;
                    WallpaperRenderer.blue = 255;
                    break;
                case 3:
                    WallpaperRenderer.red = 255;
                    WallpaperRenderer.green = 240;
                    WallpaperRenderer.blue = 125;
                    break;
                case 4:
                    WallpaperRenderer.red = 30;
                    WallpaperRenderer.green = 50;
                    WallpaperRenderer.blue = 255;
                    break;
                case 5:
                    WallpaperRenderer.red = 20;
                    WallpaperRenderer.green = 255;
                    WallpaperRenderer.blue = 125;
                    break;
                case 6:
                    WallpaperRenderer.red = 230;
                    WallpaperRenderer.green = 50;
                    WallpaperRenderer.blue = 125;
                    break;
            }
            // Set the GalexyLWP color from the color preference
            switch (Integer.valueOf(shared.getString("color", "1"))) {
                case 1:
                    // Case 1 sets only red to 0 and leaves green and blue as they were; a number
                    // outside 1 to 6 leaves all three unchanged.
                    GalexyLWP.red = 0;
                    break;
                case 2:
                    GalexyLWP.red = 75;
                    GalexyLWP.green = 175;
                    GalexyLWP.blue = 75;
                    break;
                case 3:
                    GalexyLWP.red = 250;
                    GalexyLWP.green = 140;
                    GalexyLWP.blue = 48;
                    break;
                case 4:
                    GalexyLWP.red = 25;
                    GalexyLWP.green = 14;
                    GalexyLWP.blue = 238;
                    break;
                case 5:
                    GalexyLWP.red = 150;
                    GalexyLWP.green = 255;
                    GalexyLWP.blue = 48;
                    break;
                case 6:
                    GalexyLWP.red = 255;
                    GalexyLWP.green = 0;
                    GalexyLWP.blue = 0;
                    break;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(
                    R.layout.settings_layout, container, false);

            String banner = getResources().getString(R.string.banner_id);
            // Fragment onCreate runs before onCreateView, so admanager is assigned by the time the
            // banner is loaded into the new layout.
            admanager.loadBanner(getActivity(),view,banner);

            return view;
        }
    }

}
