/*
 * A named list of ColorInfo entries whose main color, the entry with the highest quota, is picked
 * once at construction, so the quota ratio must already be set by then. Lookups, removal and
 * merging match entries by int color through ColorInfo.equals. Sorting is either by descending
 * count or by RgbComparator.
 */
package com.welrania.colorista.model;

import com.welrania.colorista.comparator.RgbComparator;

import java.util.Collections;
import java.util.List;

public class Palette {

	public static final String DEFAULT_FILE_NAME = "default";
	public static final String FAVORITES_NAME = "__FAV__";

	protected List<ColorInfo> colors;
	private String name;
	private int mainColor = 0x10000000;

	public Palette(String name, List<ColorInfo> colors) {
		this.colors = colors;
		this.name = name;
		this.mainColor = this.getMainColorInternal(colors);
	}
	
	public boolean isFavorites() {
		return FAVORITES_NAME.equals(this.name);
	}

	private int getMainColorInternal(List<ColorInfo> colors) {
		// Starting at -1 lets a quota of 0 win, so any non-empty list picks an entry, with ties
		// going to the first; an empty list yields -1.
		int refAmount = -1;
		int refMainColor = -1;
		for (ColorInfo info : colors) {
			if (info.getIntColorQuota() > refAmount) {
				refAmount = info.getIntColorQuota();
				refMainColor = info.getIntColor();
			}
		}
		return refMainColor;
	}

	public int getMainColor() {
		return this.mainColor;
	}

	public ColorInfo getMainColorInfo() {
		return new ColorInfo(this.mainColor);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = (null == name || name.isEmpty() ? DEFAULT_FILE_NAME : name);
	}

	public List<ColorInfo> getColors() {
		return colors;
	}

	public int size() {
		return colors == null ? 0 : colors.size();
	}

	public void sort() {
		if (null != colors) {
			Collections.sort(colors);
		}
	}

	public void sort(PaletteSortCriterium criterium) {
		switch (criterium) {
		case Relevance:
			this.sort();
			break;
		case RGB:
			Collections.sort(this.colors, new RgbComparator());
			break;
		}
	}

	public void addColor(int color) {
		this.colors.add(new ColorInfo(color));

	}

	public void removeColor(int color) {
		// Removes the first entry with the same int color, whatever its count.
		this.colors.remove(new ColorInfo(color));
	}

	public void setMainColor(int mainColor) {
		this.mainColor = mainColor;
	}

	public void merge(Palette inPalette) {
		for (ColorInfo colorInfo : inPalette.getColors()) {
			// Adds the incoming objects themselves and skips any whose int color is already
			// present.
			if (!this.colors.contains(colorInfo)) {
				this.colors.add(colorInfo);
			}
		}
	}
}
