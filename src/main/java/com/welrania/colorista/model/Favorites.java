/*
 * A palette named FAVORITES_NAME that either starts empty or takes the name and color list of an
 * existing palette.
 */
package com.welrania.colorista.model;

import android.content.Context;

import java.util.ArrayList;

public class Favorites extends Palette {

	private Context context;
	
	public Favorites(Palette palette) {
		super(palette.getName(), palette.getColors());
	}

	public Favorites(Context context) {
		super(FAVORITES_NAME, new ArrayList<ColorInfo>());
		this.context = context;
	}

}
