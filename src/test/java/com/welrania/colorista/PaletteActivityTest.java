package com.welrania.colorista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.view.Menu;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrania.colorista.activity.ColorDetailActivity;
import com.welrania.colorista.activity.ColoristaActivity;
import com.welrania.colorista.activity.PaletteActivity;
import com.welrania.colorista.io.FileSystemHandler;
import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista.model.Palette;
import com.welrania.colorista01.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = PaletteActivityTest.ShadowUpNavigation.class)
public class PaletteActivityTest extends AppTestBase {

	private static final int GREY = 0xFF808080, GREEN = 0xFF10FF00, BLUE = 0xFF1000FF, NAVY = 0xFF10000F;

	/** A palette analyzed from a 10 x 10 photo: 40 grey, 30 green, 20 blue and 10 navy pixels. */
	private PaletteActivity startAnalyzed() {
		int[] pixels = new int[100];
		for (int i = 0; i < 100; i++) {
			pixels[i] = i < 40 ? GREY : i < 70 ? GREEN : i < 90 ? BLUE : NAVY;
		}
		List<ColorInfo> colors = new BitmapAnalyzer(
				Bitmap.createBitmap(pixels, 10, 10, Bitmap.Config.ARGB_8888)).getColorInfoList();
		ColorInfo.setPercentageRatio(100);
		AppData.getData().set(AppData.COLOR_DATA, new Palette(Palette.DEFAULT_FILE_NAME, colors));
		return start(PaletteActivity.class, new Intent());
	}

	private static String caption(GridView grid, int position) {
		return ((TextView) row(grid, position).findViewById(R.id.color_desc)).getText().toString();
	}

	private static List<Integer> gridColors(PaletteActivity activity) {
		GridView grid = (GridView) activity.findViewById(R.id.color_grid);
		List<Integer> colors = new ArrayList<Integer>();
		for (int i = 0; i < grid.getCount(); i++) {
			colors.add(((ColorInfo) grid.getItemAtPosition(i)).getIntColor());
		}
		return colors;
	}

	@Test
	public void gridShowsEachColorWithItsShareOrJustItsHexWhenLoaded() throws Exception {
		GridView grid = (GridView) startAnalyzed().findViewById(R.id.color_grid);
		assertEquals("40% - #808080", caption(grid, 0));
		assertEquals("10% - #10000F", caption(grid, 3));

		writePalette("loaded", GREY);
		AppData.getData().set(AppData.COLOR_DATA, new FileSystemHandler(context).read("loaded"));
		grid = (GridView) start(PaletteActivity.class, new Intent()).findViewById(R.id.color_grid);
		assertEquals("#808080", caption(grid, 0));
	}

	@Test
	public void sortingDisablesTheItemOfTheSortInUse() throws Exception {
		PaletteActivity activity = startAnalyzed();
		shadowOf(activity).clickMenuItem(R.id.menuItemSortRgb);
		assertEquals(List.of(NAVY, BLUE, GREEN, GREY), gridColors(activity));
		Menu menu = menuOf(activity);
		assertFalse(menu.findItem(R.id.menuItemSortRgb).isEnabled());
		assertTrue(menu.findItem(R.id.menuItemSortWeight).isEnabled());

		shadowOf(activity).clickMenuItem(R.id.menuItemSortWeight);
		assertEquals(List.of(GREY, GREEN, BLUE, NAVY), gridColors(activity));
		menu = menuOf(activity);
		assertTrue(menu.findItem(R.id.menuItemSortRgb).isEnabled());
		assertFalse(menu.findItem(R.id.menuItemSortWeight).isEnabled());
		assertTrue(menu.findItem(R.id.menu_save).isEnabled());

		writePalette("loaded", GREY, GREEN);
		AppData.getData().set(AppData.COLOR_DATA, new FileSystemHandler(context).read("loaded"));
		activity = start(PaletteActivity.class, new Intent());
		shadowOf(activity).clickMenuItem(R.id.menuItemSortRgb);
		assertFalse(menuOf(activity).findItem(R.id.menu_save).isEnabled());
	}

	/** Robolectric's system service ignores Activity.navigateUpTo: this keeps the up intent. */
	@Implements(className = "android.app.ActivityClient")
	public static class ShadowUpNavigation {
		static Intent upIntent;

		@Implementation
		protected boolean navigateUpTo(IBinder token, Intent intent, String type, int code, Intent data) {
			upIntent = intent;
			return true;
		}
	}

	private static void assertUpTo(Class<?> parent) {
		assertEquals(parent.getName(), ShadowUpNavigation.upIntent.getComponent().getClassName());
		ShadowUpNavigation.upIntent = null;
	}

	private static AlertDialog openSaveDialog(PaletteActivity activity) {
		shadowOf(activity).clickMenuItem(R.id.menu_save);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static EditText nameField(AlertDialog dialog) {
		return (EditText) dialog.findViewById(R.id.etxtSave);
	}

	@Test
	public void saveDialogWritesTheNamedPaletteWhichTheMainScreenThenLists() throws Exception {
		PaletteActivity activity = startAnalyzed();
		AlertDialog dialog = openSaveDialog(activity);
		assertEquals("", nameField(dialog).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(paletteFile("default").exists());

		dialog = openSaveDialog(activity);
		nameField(dialog).setText("sunset");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(context.getString(R.string.savedPalette), ShadowToast.getTextOfLatestToast());
		Palette saved = new FileSystemHandler(context).read("sunset");
		assertEquals(4, saved.size());
		assertEquals(GREY, saved.getMainColor());

		dialog = openSaveDialog(activity);
		assertEquals("sunset", nameField(dialog).getText().toString());
		nameField(dialog).setText("");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(paletteFile("default").exists());

		ListView list = (ListView) startMain().findViewById(R.id.palette_list);
		Set<String> listed = new HashSet<String>();
		for (int i = 0; i < list.getCount(); i++) {
			listed.add(((Palette) list.getItemAtPosition(i)).getName());
		}
		assertEquals(Set.of("sunset", "default"), listed);
	}

	@Test
	public void longPressMakesAColorTheMainColorThatSavingKeeps() throws Exception {
		PaletteActivity activity = startAnalyzed();
		GridView grid = (GridView) activity.findViewById(R.id.color_grid);
		grid.getOnItemLongClickListener().onItemLongClick(grid, row(grid, 2), 2, 2);
		assertEquals(context.getString(R.string.main_color_set), ShadowToast.getTextOfLatestToast());
		activity.savePalette("blues");
		assertEquals(BLUE, new FileSystemHandler(context).read("blues").getMainColor());
	}

	@Test
	public void tappingAColorOpensItsDetailsAndUpReturnsToThePalette() {
		PaletteActivity activity = startAnalyzed();
		GridView grid = (GridView) activity.findViewById(R.id.color_grid);
		grid.performItemClick(row(grid, 1), 1, 1);
		Intent details = nextStarted(activity, ColorDetailActivity.class);
		assertEquals(GREEN, ((ColorInfo) details.getSerializableExtra("colorInfo")).getIntColor());

		ColorDetailActivity detail = start(ColorDetailActivity.class, details);
		shadowOf(detail).clickMenuItem(android.R.id.home);
		assertUpTo(PaletteActivity.class);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertUpTo(ColoristaActivity.class);
	}
}
