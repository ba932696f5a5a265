/*
 * Turns a gallery pick result into a bitmap. On API 19 and later it runs BitmapProviderTask on the
 * picked URI and blocks on get() until the task finishes, showing a toast if that throws. On older
 * versions it looks up the file path through the media store and decodes the file subsampled.
 * getPhoto returns null when the intent or activity was null or loading failed.
 */
package com.welrania.colorista;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import com.welrania.colorista.task.BitmapProviderTask;
import com.welrania.colorista01.R;

public class GalleryImageHolder {
	private Bitmap image = null;

	public GalleryImageHolder(Activity activity, Intent galleryData) {
		if (galleryData != null && activity != null) {
			setImage(activity, galleryData);
		}
	}

	public Bitmap getPhoto() {
		return image;
	}

	private void setImage(Activity activity, Intent galleryData) {
		Uri selectedImage = galleryData.getData();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			BitmapProviderTask task = new BitmapProviderTask(activity);
			try {
				image = task.execute(selectedImage).get();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity.getApplicationContext(),
						activity.getApplicationContext().getText(R.string.cannot_load_img),
						Toast.LENGTH_LONG).show();
			}
		} else {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Get the cursor
			Cursor cursor = activity.getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			// Move to first row
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String filePath = cursor.getString(columnIndex);
			cursor.close();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes the file at a reduced size in each dimension, which keeps down the number of
			// pixels that BitmapAnalyzer later walks one by one.
			options.inSampleSize = 10;

			image = BitmapFactory.decodeFile(filePath,
					options);
		}
	}
}
