/*
 * Counts how many pixels of each distinct color a bitmap has and returns one ColorInfo per color,
 * in the order each color is first met. Every pixel does a linear search of the list, so the work
 * grows with pixels times distinct colors.
 */
package com.welrania.colorista;

import android.graphics.Bitmap;

import com.welrania.colorista.model.ColorInfo;

import java.util.ArrayList;
import java.util.List;

public class BitmapAnalyzer {
	
	Bitmap image;
	
	public BitmapAnalyzer(Bitmap image) {
		this.image = image;
	}
	
	public List<ColorInfo> getColorInfoList() {
        List<ColorInfo> colorList = new ArrayList<ColorInfo>();
		int w = image.getWidth();
        int h = image.getHeight();
        for (int i = 0; i < w; i++)
        {
			for (int j = 0; j < h; j++)
			{
				incrementColorAmount(image.getPixel(i, j), colorList);
			}
		}
        return colorList;
	}
	
	/**
	 * The new entry is incremented before the search, so a color added for the first time already
	 * counts its first pixel. On a match, found through ColorInfo.equals, the stored entry is
	 * incremented instead and the new one is discarded.
	 */
	private void incrementColorAmount(int pixelColor, List<ColorInfo> colorInfoList) {
		ColorInfo ci = new ColorInfo(pixelColor);
		ci.increment();
		if (colorInfoList.contains(ci)) {
			ci = colorInfoList.get(colorInfoList.indexOf(ci));
			ci.increment();
		}
		else {
			colorInfoList.add(ci);
		}
	}
}
