/*
 * Tests that palettes stored through FileSystemHandler read back with their name, main color and
 * colors intact, that the favorites file reads back as Favorites, and that AppData.loadPaletteList
 * passes over a file it cannot parse.
 */
package com.welrania.colorista;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrania.colorista.io.FileSystemHandler;
import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista.model.Favorites;
import com.welrania.colorista.model.Palette;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;

/** The palette files that JSONAdapter and FileSystemHandler write and read back. */
public class StorageTest extends AppTestBase {

	@Test
	public void paletteSurvivesWriteAndReadSortedByRgb() throws Exception {
		Palette written = writePalette("sunset", 0xFFFF8000, 0xFF0080FF, 0xFF00FF00);
		written.setMainColor(0xFF0080FF);
		// The palette is written again after setMainColor, so the stored file carries the new main
		// color.
		new FileSystemHandler(context).write(written);

		Palette read = new FileSystemHandler(context).read("sunset");
		assertEquals("sunset", read.getName());
		assertEquals(0xFF0080FF, read.getMainColor());
		// Expected order is ascending RGB: 0x0080FF, then 0x00FF00, then 0xFF8000, not the order
		// they were written in.
		assertEquals(List.of(new ColorInfo(0xFF0080FF), new ColorInfo(0xFF00FF00), new ColorInfo(0xFFFF8000)),
				read.getColors());
		assertTrue(read.getColors().get(0).isSavedInstance());
	}

	@Test
	public void favoritesComeBackAsFavoritesAndNamesDropTheExtension() throws Exception {
		writePalette(Palette.FAVORITES_NAME, 0xFF3366CC);
		assertTrue(new FileSystemHandler(context).read(Palette.FAVORITES_NAME) instanceof Favorites);
		// File names come back without their extension, so only the bare favorites name appears.
		assertArrayEquals(new String[] { Palette.FAVORITES_NAME },
				new FileSystemHandler(context).getFileNames(context));
	}

	@Test
	public void loadingThePaletteListSkipsAFileThatCannotBeRead() throws Exception {
		writePalette("good", 0xFF3366CC);
		// The broken file holds text that is not JSON, so it cannot be read as a palette.
		try (FileOutputStream out = new FileOutputStream(paletteFile("broken"))) {
			out.write("not json".getBytes());
		}
		List<Palette> palettes = AppData.loadPaletteList(context);
		assertEquals(1, palettes.size());
		assertEquals("good", palettes.get(0).getName());
	}
}
