/*
 * Pairs a ColorInfo with lists of names and codes; the getters return the live lists, which
 * callers fill in place.
 */
package com.welrania.colorista.model;

import java.util.ArrayList;
import java.util.List;

public class ColorInfoWrapper {

	private ColorInfo colorInfo;

	private List<String> names = new ArrayList<String>();
	private List<String> codes = new ArrayList<String>();

	public ColorInfoWrapper(int intColor) {
		this.colorInfo = new ColorInfo(intColor);
	}

	public ColorInfoWrapper(ColorInfo colorInfo) {
		this.colorInfo = colorInfo;
	}

	public List<String> getNames() {
		return names;
	}

	public List<String> getCodes() {
		return codes;
	}

}
