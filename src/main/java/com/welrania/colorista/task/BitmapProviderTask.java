package com.welrania.colorista.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picked image from its Uri through the activity's ContentResolver. A Uri that cannot be
 * read makes the task fail, so get() throws to its caller.
 */
public class BitmapProviderTask extends AsyncTask<Uri, Integer, Bitmap> {

	Activity activity;

	public BitmapProviderTask(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(Uri... params) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a reduced size in each dimension, which keeps down the number of pixels that
		// BitmapAnalyzer later walks one by one.
		options.inSampleSize = 10;
		try (InputStream stream = activity.getContentResolver().openInputStream(params[0])) {
			return BitmapFactory.decodeStream(stream, null, options);
		} catch (IOException e) {
			throw new IllegalStateException("Unable to read image: " + params[0], e);
		}
	}
}
