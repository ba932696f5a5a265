/*
 * Runs a bitmap analysis off the main thread behind an indeterminate progress dialog. Back on the
 * main thread, it turns the resulting colors into a palette, stores it in AppData under COLOR_DATA
 * and opens PaletteActivity. setPhoto must be called before execute, because the photo's size sets
 * the quota ratio the palette needs.
 */
package com.welrania.colorista.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.welrania.colorista.AppData;
import com.welrania.colorista.BitmapAnalyzer;
import com.welrania.colorista.activity.PaletteActivity;
import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista.model.Palette;
import com.welrania.colorista01.R;

import java.util.Collections;
import java.util.List;

public class BitmapAnalyzerTask extends AsyncTask<BitmapAnalyzer, Integer, List<ColorInfo>> {

	ProgressDialog progressBar;
	Activity activity;
	Bitmap photo;

	public BitmapAnalyzerTask(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected List<ColorInfo> doInBackground(BitmapAnalyzer... params) {
		// Only the first analyzer passed to execute is used.
		return params[0].getColorInfoList();
	}

	@Override
	protected void onPostExecute(List<ColorInfo> result) {

		Palette palette = null;

		// Must run before quotas are read, which the Palette constructor does to pick the main
		// color; setPhoto has to be called first or this throws.
		ColorInfo.setPercentageRatio(photo.getHeight() * photo.getWidth());

		try {
			palette = new Palette(Palette.DEFAULT_FILE_NAME, result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sorts the palette's list in place, largest pixel count first.
		Collections.sort(palette.getColors());

		// Stored before startActivity, so the palette is already in AppData when PaletteActivity
		// is launched.
		AppData.getData().set(AppData.COLOR_DATA, palette);
		Intent intent = new Intent(activity, PaletteActivity.class);
		activity.startActivity(intent);

		if (progressBar != null) {
			progressBar.dismiss();
			progressBar = null;
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressBar = new ProgressDialog(activity);
		progressBar.setIndeterminate(true);
		progressBar.setMessage(activity.getString(R.string.analyzing));
		progressBar.show();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	/**
	 * Returns this, so a call can chain straight into execute.
	 */
	public AsyncTask<BitmapAnalyzer, Integer, List<ColorInfo>> setPhoto(Bitmap photo) {
		this.photo = photo;
		return this;
	}

}
