/*
 * Orders for Palette.sort: Relevance by descending pixel count, RGB by RgbComparator.
 */
package com.welrania.colorista.model;

public enum PaletteSortCriterium {

	Relevance, 
	RGB

}
