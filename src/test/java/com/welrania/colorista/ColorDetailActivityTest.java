package com.welrania.colorista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.welrania.colorista.activity.ColorDetailActivity;
import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista.model.Favorites;
import com.welrania.colorista.model.Palette;
import com.welrania.colorista01.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;

public class ColorDetailActivityTest extends AppTestBase {

	private static final int COLOR = 0xFF3366CC;

	/** Opens the detail screen of a color loaded from a file, as its palette screen does. */
	private ColorDetailActivity startDetail(int color) {
		AppData.getData().set(AppData.COLOR_DATA, new Palette("shown", new ArrayList<ColorInfo>()));
		Intent intent = new Intent(context, ColorDetailActivity.class);
		return start(ColorDetailActivity.class, intent.putExtra("colorInfo", new ColorInfo(color, true)));
	}

	private static String text(ColorDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheColorAsHexRgbCmykAndHsv() {
		ColorDetailActivity activity = startDetail(COLOR);
		assertEquals("HTML HEX: #3366CC", text(activity, R.id.color_detail_hex));
		assertEquals("RGB: [ 51 | 102 | 204 ]", text(activity, R.id.color_rgb));
		assertEquals("(Appr.) CMYK: [ 0.75 | 0.5 | 0.0 | 0.2 ]", text(activity, R.id.color_cymk));
		assertEquals("HSV : [ 220.0\u00b0 | 75.0% | 80.0% ]", text(activity, R.id.color_hsb));
	}

	private static void assertOffered(Menu menu, boolean add) {
		assertEquals(add, menu.findItem(R.id.menu_add_to_favorites).isVisible());
		assertEquals(!add, menu.findItem(R.id.menu_rem_from_favorites).isVisible());
	}

	@Test
	public void favoritesItemsAddAndRemoveTheColorAndSwapPlaces() throws Exception {
		ColorDetailActivity activity = startDetail(COLOR);
		Menu menu = menuOf(activity);
		assertOffered(menu, true);
		menu.performIdentifierAction(R.id.menu_add_to_favorites, 0);
		assertTrue(paletteFile(Palette.FAVORITES_NAME).exists());
		assertOffered(menu = menuOf(activity), false);

		ListView list = (ListView) startMain().findViewById(R.id.palette_list);
		assertTrue(list.getItemAtPosition(0) instanceof Favorites);
		assertEquals(context.getString(R.string.fav), ((TextView) row(list, 0).findViewById(R.id.secondLine)).getText());

		menu.performIdentifierAction(R.id.menu_rem_from_favorites, 0);
		assertFalse(paletteFile(Palette.FAVORITES_NAME).exists());
		assertOffered(menuOf(activity), true);
	}

	@Test
	public void shareItemSharesAScreenshotAndTheColorThroughAChooser() {
		ColorDetailActivity activity = startDetail(COLOR);
		menuOf(activity).performIdentifierAction(R.id.menu_item_share, 0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals("Look at this color: #3366CC, found with Colorista.",
				send.getStringExtra(Intent.EXTRA_TEXT));
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("com.welrania.colorista.fileprovider", stream.getAuthority());
		File screenshot = new File(context.getFilesDir(), "screenshots/screenshot.png");
		assertTrue(stream.getPath().endsWith("/screenshot.png"));
		assertNotNull(BitmapFactory.decodeFile(screenshot.getPath()));
	}
}
