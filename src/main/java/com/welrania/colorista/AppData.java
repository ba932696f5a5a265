/*
 * A single process-wide key/value store that the activities use to hand each other the fonts, the
 * title, the menu and the chosen palette. It also has a static loader that reads every stored
 * palette file. Keys are the string constants below. Values are untyped, so callers cast whatever
 * get returns. loadPaletteList skips any file whose read throws and returns the palettes that did
 * load.
 */
package com.welrania.colorista;

import android.content.Context;

import com.welrania.colorista.io.FileSystemHandler;
import com.welrania.colorista.model.Palette;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppData {

	private static AppData appData;

	public static final String DEFAULT_FONT_SPAN = "DEFAULT_FONT_SPAN";
	public static final String DEFAULT_FONT = "DEFAULT_FONT";
	public static final String SPANNABLE_TITLE = "SPANNABLE_TITLE";
	public static final String ACTION_BAR_MENU = "ACTION_BAR_MENU";
	public static final String COLOR_DATA = "COLOR_DATA";

	public static final String DEFAULT_SCREENSHOT_FILE_NAME = "screenshot";
	public static final String DEFAULT_SCREENSHOT_FILE_EXT = "png";
	public static final String DIR_SCREENSHOT = "screenshots";

	private HashMap<String, Object> data = new HashMap<String, Object>();

	private AppData() {
	}

	/**
	 * Creates the instance on first use. It is synchronized so that two threads calling it first
	 * still get the same instance.
	 */
	public static synchronized AppData getData() {
		if (appData == null)
			appData = new AppData();
		return appData;
	}

	public Object get(String key) {
		return data.get(key);
	}

	public boolean containsKey(String key) {
		return data.containsKey(key);
	}

	public void set(String key, Object value) {
		data.put(key, value);
	}

	public static List<Palette> loadPaletteList(Context applicationContext) {

		List<Palette> paletteList = new ArrayList<Palette>();

		FileSystemHandler fsHandler = new FileSystemHandler(applicationContext);
		String[] paletteNames = fsHandler.getFileNames(applicationContext);

		// When there are no names, the result is an empty list, never null.
		if (paletteNames != null) {
			for (String name : paletteNames) {
				try {
					paletteList.add(fsHandler.read(name));
				} catch (Exception e) {
					System.out.println("Unable to load palette: " + name);
					e.printStackTrace();
				}
			}
		}
		return paletteList;
	}
}
