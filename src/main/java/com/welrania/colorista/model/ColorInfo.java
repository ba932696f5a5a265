/*
 * Holds one ARGB color with a pixel count and formats it as hex, RGB, approximate CMYK and HSV
 * strings, plus a percentage share of an image. The share divides the count by a static ratio that
 * every instance shares, so setPercentageRatio must be called for the current image before quotas
 * are read. Equality and hashing use only the int color, so lists match entries by color alone,
 * while compareTo orders entries by count, largest first.
 */
package com.welrania.colorista.model;

import android.graphics.Color;

import java.io.Serializable;

public class ColorInfo implements Comparable<ColorInfo>, Serializable {
	
	private static final long serialVersionUID = -1217248026273728425L;

	Color color = null;
	/**
	 * When true, getColorQuota returns an empty string, so toString shows only the hex code.
	 */
	private boolean savedInstance = false;
	private boolean favorite = false;
	/**
	 * Pixels per percent: 20000 pixels gives 200. Integer division drops the remainder, so images
	 * under 100 pixels give 0 and every quota reads 0.
	 */
	private static int percentageRatio = 0;

	private Integer amount = 0;

	private Integer intColor;

	public ColorInfo(int intColor) {
		this.intColor = intColor;
	}

	public ColorInfo(int intColor, boolean savedInstance) {
		this.intColor = intColor;
		this.savedInstance = savedInstance;
	}

	public boolean isSavedInstance() {
		return savedInstance;
	}

	public static void setPercentageRatio(int totalPixels) {
		ColorInfo.percentageRatio = totalPixels / 100;
	}

	@Override
	public String toString() {
		String hexInt = Integer.toHexString(this.intColor);
		// Drops the first two hex digits, the alpha byte: 0xFF336699 gives "ff336699" and shows as
		// "12% - #336699", or as "#336699" when the quota is empty.
		return (!this.getColorQuota().equals("") ? this.getColorQuota() + " - #"
				+ hexInt.substring(2, hexInt.length()).toUpperCase() : "#" + hexInt.substring(2, hexInt.length()).toUpperCase());
	}

	public String toHTMLString() {
		String hexInt = Integer.toHexString(this.intColor);
		return "HTML HEX: #" + hexInt.substring(2, hexInt.length()).toUpperCase();
	}

	public int getIntColor() {
		return intColor;
	}

	public void increment() {
		this.amount++;
	}

	@Override
	public int hashCode() {
		// Built from intColor alone, as equals is, so entries with different counts or favorite
		// flags still hash together.
		return 31 + this.intColor;
	}

	@Override
	public boolean equals(Object obj) {
		boolean retVal = true;
		if (this == obj)
			retVal = true;
		else if (obj == null)
			retVal = false;
		else if (obj.getClass() != this.getClass())
			retVal = false;
		else {
			ColorInfo test = (ColorInfo) obj;
			if (this.intColor.intValue() != test.intColor.intValue())
				retVal = false;
		}
		return retVal;

	}

	@Override
	public int compareTo(final ColorInfo another) {
		// A null argument counts as equal; otherwise the comparison is negated so larger counts
		// sort first.
		if (another == null)
			return 0;
		else
			return this.amount.compareTo(another.amount) * -1;
	}

	public String toRGBString() {
		String hexInt = Integer.toHexString(this.intColor).toUpperCase();
		return "RGB: [ " + this.toInt(hexInt.substring(2, 4)) + " | " + this.toInt(hexInt.substring(4, 6)) + " | "
				+ this.toInt(hexInt.substring(6, 8)) + " ]";
	}

	public String toCMYKString() {
		String hexInt = Integer.toHexString(this.intColor).toUpperCase();
		double[] cmyk = approxRgbToCmyk(this.toInt(hexInt.substring(2, 4)), 
										this.toInt(hexInt.substring(4, 6)), 
										this.toInt(hexInt.substring(6, 8)));
		String[] strCmyk = new String[4];
		for (int i = 0; i < cmyk.length; i++) {
			strCmyk[i] = String.valueOf(cmyk[i]);
			// Keeps at most five characters: 0.4980392 becomes 0.498, while 1.0 is kept.
			strCmyk[i] = (strCmyk[i].length() >= 5 ? strCmyk[i].substring(0, 5) : strCmyk[i]);
		}
		return "(Appr.) CMYK: [ " + strCmyk[0] + " | " + strCmyk[1] + " | " + strCmyk[2] + " | "
				+ strCmyk[3] + " ]";
	}

	public String getColorQuota() {
		int percent = this.getIntColorQuota();
		return savedInstance ? "" : (percent == 0 ? "< 1%" : percent + "%");
	}

	public int getIntColorQuota() {
		// With a ratio of 200, a count of 450 gives 2 and a count of 150 gives 0, which
		// getColorQuota shows as "< 1%".
		return percentageRatio <= 0 ? 0 : this.amount.intValue() / percentageRatio;
	}

	private int toInt(String hex) {
		return Integer.parseInt(hex, 16);
	}

	public static double[] approxRgbToCmyk(int red, int green, int blue) {
		// Black is the smallest of the three complements. For RGB 255,128,0 that is 0, giving cyan
		// 0, magenta 127/255 (about 0.498), yellow 1 and black 0; the branch below is skipped for
		// pure black, where it would divide by zero.
		double computedBlack = Math.min(Math.min(255 - red, 255 - green), 255
				- blue);
		// used as-is when the color is pure black, on the same 0 to 1 scale as the other colors
		double cyan = (255 - red) / 255d;
		double yellow = (255 - blue) / 255d;
		double magenta = (255 - green) / 255d;
		double black = computedBlack / 255;
		if (computedBlack != 255) {
			cyan = (255 - red - computedBlack)
					/ (255 - computedBlack);
			magenta = (255 - green - computedBlack)
					/ (255 - computedBlack);
			yellow = (255 - blue - computedBlack)
					/ (255 - computedBlack);
		} 
		return new double[] { cyan, magenta, yellow, black };
	}
	
	public String toHsvString() {
		String[] strHsv = new String[3];
		float[] hsv = new float[3];
		android.graphics.Color.colorToHSV(this.intColor, hsv);
		// colorToHSV gives saturation and value from 0 to 1; scaling shows them as percentages
		// beside the hue in degrees.
		hsv[1] *= 100;
		hsv[2] *= 100;
		
		for (int i = 0; i < hsv.length; i++) {
			strHsv[i] = String.valueOf(hsv[i]);
			strHsv[i] = (strHsv[i].length() >= 5 ? (strHsv[i].substring(0, 5)) : (strHsv[i]));
		}
		return "HSV : [ " + strHsv[0] + "\u00b0" + " | " + strHsv[1] + "%"  + " | " + strHsv[2] + "%" + " ]";
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
}
