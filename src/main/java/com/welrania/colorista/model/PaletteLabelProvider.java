/*
 * Labels a palette for display. A Favorites instance, detected by type rather than by name, shows
 * the localized R.string.fav text; any other palette shows its own name.
 */
package com.welrania.colorista.model;

import android.content.Context;

import com.welrania.colorista01.R;

public class PaletteLabelProvider implements LabelProvider {
	
	Palette palette;
	Context context;
	
	
	public PaletteLabelProvider(Palette palette, Context context) {
		this.palette = palette;
		this.context = context;
	}

	
	
	@Override
	public String getText() {
		return (this.palette instanceof Favorites ? this.context.getString(R.string.fav) : palette.getName());
	}

}
