/*
 * Shows one color, passed as a serialized ColorInfo under the "colorInfo" extra, as a large swatch
 * with its hex, RGB, CMYK and HSB text. The options menu is rebuilt from scratch in both
 * onCreateOptionsMenu and onPrepareOptionsMenu. One of the first two items is shown to toggle the
 * favorite state, and the share item gets a ShareClickListener bound to the root view. rootView is
 * set in onCreate, which runs before the menu callbacks read it.
 */
package com.welrania.colorista.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.welrania.colorista.listener.FavoriteClickListener;
import com.welrania.colorista.listener.ShareClickListener;
import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista01.R;

public class ColorDetailActivity extends AppCompatActivity {

	private View rootView;

	private ShareActionProvider shareActionProvider;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_detail);
		ColoristaActivity.setupActionBar(getSupportActionBar());
		Intent launcherIntent = getIntent();
		// The launching intent must carry this extra, because everything below reads from it.
		ColorInfo colorInfo = (ColorInfo) launcherIntent
				.getSerializableExtra("colorInfo");

		TextView colorHex = (TextView) findViewById(R.id.color_detail_hex);
		colorHex.setText(colorInfo.toHTMLString());
		TextView detailBox = (TextView) findViewById(R.id.color_detail_box);
		rootView = detailBox.getRootView();
		detailBox.setBackgroundColor(colorInfo.getIntColor());
		Resources res = getResources();
		float height = res.getDimension(R.dimen.color_det_height);
		float hexHeight = res.getDimension(R.dimen.hex_color_text_size);

		TextView detailRGB = (TextView) findViewById(R.id.color_rgb);
		detailRGB.setText(colorInfo.toRGBString());
		// Each text row is made as high as the hex text size plus 6 pixels. The swatch takes the
		// color_det_height dimension.
		detailRGB.setHeight((int) hexHeight + 6);
		detailBox.setHeight((int) height);

		TextView detailCMYK = (TextView) findViewById(R.id.color_cymk);
		detailCMYK.setText(colorInfo.toCMYKString());
		detailCMYK.setHeight((int) hexHeight + 6);

		TextView detailHSB = (TextView) findViewById(R.id.color_hsb);
		detailHSB.setText(colorInfo.toHsvString());
		detailHSB.setHeight((int) hexHeight + 6);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		prepareMenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		prepareMenu(menu);
		return true;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void prepareMenu(Menu menu) {
		// Clearing first stops repeated calls from onPrepareOptionsMenu from stacking up duplicate
		// items.
		menu.clear();
		Intent intent = getIntent();
		ColorInfo colorInfo = (ColorInfo) intent
				.getSerializableExtra("colorInfo");
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.activity_color_detail, menu);
		// Items 0 and 1 form a favorite pair. For a favorite, item 1 is shown and gets the
		// listener while item 0 is hidden. Otherwise item 0 is shown with the listener and item 1
		// is hidden.
		int disabledItem = 0;
		int enabledItem = 1;
		if (!colorInfo.isFavorite()) {
			disabledItem = 1;
			enabledItem = 0;
		}
		menu.getItem(enabledItem).setOnMenuItemClickListener(
				new FavoriteClickListener(this, colorInfo));
		menu.getItem(disabledItem).setVisible(false);
		menu.getItem(enabledItem).setVisible(true);

		MenuItem shareItem = menu.findItem(R.id.menu_item_share);
		if (shareItem != null) {
			shareActionProvider = (ShareActionProvider)
					MenuItemCompat.getActionProvider(shareItem);
			// The provider keeps its share history under this file name.
			shareActionProvider.setShareHistoryFileName("share_history.xml");
		}

		// This call runs even when findItem returned null, so the menu resource must contain
		// menu_item_share.
		shareItem.setOnMenuItemClickListener(
				new ShareClickListener(this, shareActionProvider,
						rootView, colorInfo));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only Up does anything here. Every item is reported as handled by returning true.
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
		}
		return true;
	}

	private Intent createShareIntent() {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("image/png");
		return shareIntent;
	}
}
