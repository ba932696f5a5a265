package com.welrania.colorista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.ViewGroup;

import com.welrania.colorista.activity.ColoristaActivity;
import com.welrania.colorista.activity.PaletteActivity;
import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista.model.Palette;
import com.welrania.colorista01.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class ColoristaActivityTest extends AppTestBase {

	private static final int DOMINANT = 0xFF3366CC;
	private static final int OTHER = 0xFFFFCC00;

	/** A bitmap of the dominant color with the other color over its first columns. */
	private static Bitmap twoColorImage(int width, int height, int otherColumns) {
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		image.eraseColor(DOMINANT);
		for (int x = 0; x < otherColumns; x++) {
			for (int y = 0; y < height; y++) {
				image.setPixel(x, y, OTHER);
			}
		}
		return image;
	}

	private static void assertNear(int expected, int actual) {
		int distance = Math.abs(Color.red(expected) - Color.red(actual))
				+ Math.abs(Color.green(expected) - Color.green(actual))
				+ Math.abs(Color.blue(expected) - Color.blue(actual));
		assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected), distance <= 24);
	}

	private IntentForResult clickMenuItem(ColoristaActivity activity, int index) {
		idle();
		Menu menu = (Menu) AppData.getData().get(AppData.ACTION_BAR_MENU);
		assertTrue(menu.performIdentifierAction(menu.getItem(index).getItemId(), 0));
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Checks that PaletteActivity opened with the analyzed palette, sorted by pixel count. */
	private void assertAnalyzed(Activity activity) {
		idle();
		nextStarted(activity, PaletteActivity.class);
		Palette palette = (Palette) AppData.getData().get(AppData.COLOR_DATA);
		ColorInfo first = palette.getColors().get(0);
		for (ColorInfo color : palette.getColors()) {
			assertTrue(first.compareTo(color) <= 0);
		}
		assertNear(DOMINANT, first.getIntColor());
		assertNear(DOMINANT, palette.getMainColor());
	}

	@Test
	public void cameraPhotoBecomesAPaletteWhoseMainColorIsTheDominantOne() {
		ColoristaActivity activity = startMain();
		IntentForResult request = clickMenuItem(activity, 1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		assertEquals(1974, request.requestCode);

		Intent result = new Intent().putExtra("data", twoColorImage(100, 60, 1));
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
		assertAnalyzed(activity);
	}

	@Test
	public void galleryImageBecomesAPaletteAndAnUnreadableOneShowsAToast() throws Exception {
		ColoristaActivity activity = startMain();
		IntentForResult request = clickMenuItem(activity, 0);
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		assertEquals(1977, request.requestCode);

		// Robolectric's legacy decoder keeps the top left tenth for inSampleSize 10: the other
		// color covers a quarter of that, and a fortieth of the whole image.
		File image = new File(context.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			twoColorImage(400, 300, 10).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(image)));
		assertAnalyzed(activity);

		shadowOf(activity).clearNextStartedActivities();
		Uri missing = Uri.fromFile(new File(context.getCacheDir(), "missing.png"));
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(missing));
		idle();
		assertEquals(context.getString(R.string.cannot_load_img), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void tappingARowOpensItsPalette() throws Exception {
		writePalette("summer", Color.RED, Color.GREEN);
		ColoristaActivity activity = startMain();
		ListView list = (ListView) activity.findViewById(R.id.palette_list);
		list.performItemClick(row(list, 0), 0, 0);
		nextStarted(activity, PaletteActivity.class);
		assertEquals("summer", ((Palette) AppData.getData().get(AppData.COLOR_DATA)).getName());
	}

	private static void swipe(ListView list, int position, boolean right) {
		View row = row(list, position);
		float y = row.getTop() + row.getHeight() / 2f;
		float from = right ? 5 : list.getWidth() - 5;
		float step = (right ? 1 : -1) * (list.getWidth() - 10) / 5f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 5; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, from + step * i, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, from + step * 5, y, 0));
	}

	@Test
	public void swipingARowDeletesItsFileAndUndoWritesItBack() throws Exception {
		writePalette("summer", Color.RED, Color.GREEN);
		writePalette("winter", Color.BLUE);
		ColoristaActivity activity = startMain();
		ListView list = (ListView) activity.findViewById(R.id.palette_list);
		String first = ((Palette) list.getItemAtPosition(0)).getName();

		swipe(list, 0, true);
		assertEquals(1, list.getCount());
		assertFalse(paletteFile(first).exists());
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup content = (ViewGroup) popup.getContentView();
		((Button) content.getChildAt(content.getChildCount() - 1)).performClick();
		assertEquals(2, list.getCount());
		assertEquals(first, ((Palette) list.getItemAtPosition(0)).getName());
		assertTrue(paletteFile(first).exists());
		assertFalse(popup.isShowing());

		swipe(list, 0, false);
		assertEquals(1, list.getCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertFalse(popup.isShowing());
		assertFalse(paletteFile(first).exists());
	}
}
