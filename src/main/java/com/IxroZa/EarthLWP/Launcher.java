/*
 * Hosts a preview of the GalexyLWP scene inside previewLayout and offers buttons to apply the
 * wallpaper, open Settings, rate the app or share it. onCreate builds the preview, wires the
 * buttons to onClick and loads a banner through the application's ad manager, which also shows an
 * interstitial after the set-wallpaper and settings actions and is reloaded on every resume.
 */
package com.IxroZa.EarthLWP;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.two.bit.admanager.AdApplication;
import com.two.bit.admanager.Admanager;
import com.two.bit.admanager.Utils;

public class Launcher extends AndroidApplication implements OnClickListener {
	View gameView;
	Button setWallpaper;
	Button settings;
	Button share;
	Button rateApp, moreFree, featured;
	Admanager admanager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_launcher);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		RelativeLayout layout = findViewById(R.id.previewLayout);
		// The preview gets its own GalexyLWP, which reads the preferences in its constructor.
		gameView = initializeForView(new GalexyLWP(this), config);
		layout.addView(gameView);
		this.setWallpaper = this.initButton(R.id.setwallpaper);
		this.rateApp = this.initButton(R.id.rate);
		this.settings = this.initButton(R.id.settings);
		this.share = this.initButton(R.id.share);
		// The cast needs the Application class to be an AdApplication; any other class throws
		// ClassCastException.
		admanager = ((AdApplication) getApplication()).getAdmanager();
		String bannerId = getResources().getString(R.string.banner_id);
		admanager.loadBanner(this, null, bannerId);
	}

	private Button initButton(int buttonId) {
		Button button = findViewById(buttonId);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.setwallpaper:
			setWallpaper(this);
			admanager.showInterstitial(this);
			break;
		case R.id.settings:
			startActivity(new Intent(this, Settings.class));
			admanager.showInterstitial(this);
			break;
		case R.id.rate:
			Utils.rateThisApp(this);
			break;
		case R.id.share:
			Utils.share(this, getResources().getString(R.string.app_name));
			break;
		}
	}

	public void setWallpaper(Activity activity) {
		Intent intent = new Intent();
		// From API 16 the system screen opens with GalexyLWPAndroid preselected; earlier versions
		// open only the general chooser, so a toast names the wallpaper to pick.
		if (Build.VERSION.SDK_INT >= 16) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

			String pkg = GalexyLWPAndroid.class.getPackage().getName();
			String cls = GalexyLWPAndroid.class.getCanonicalName();

			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(pkg, cls));
		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(activity,
					"Set " + activity.getResources().getString(R.string.app_name) + " Wallpaper",
					Toast.LENGTH_LONG).show();
		}

		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		admanager.reloadInterstitial(this, getString(R.string.fullpage_id));
	}

	@Override
	public void onBackPressed() {
		// Back presses go to the ad manager in place of the default handling.
		admanager.onBackPressedAds(this);

	}

}
