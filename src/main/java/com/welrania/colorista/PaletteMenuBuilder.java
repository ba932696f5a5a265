/*
 * Enables or disables the two sort items of a palette menu according to the current sort type, and
 * always shows and enables the save item. build assumes that menu items 0, 1 and 2 are sort by
 * weight, sort by RGB and save. The item for the sort already in use is disabled. TYPE_NONE, or
 * any other value, leaves both sort items as they were.
 */
package com.welrania.colorista;

import android.view.Menu;
import android.view.MenuItem;

public class PaletteMenuBuilder implements MenuBuilder {
	
	private int type = TYPE_NONE;
	
	public PaletteMenuBuilder(int type) {
		this.type = type;
	}
	
	public final static int ITEM_SORT_WEIGHT = 0;
	public final static int ITEM_SORT_RGB = 1;
	public final static int ITEM_ACTION_SAVE = 2;
	
	
	public final static int TYPE_NONE = -1;
	public final static int TYPE_PALETTE_WEIGHT = 0;
	public final static int TYPE_PALETTE_RGB = 1;
	
	public void setMenuType(int type) {
		this.type = type;
	}

	@Override
	public void build(Menu menu) {
		MenuItem sortRGBItem = menu.getItem(ITEM_SORT_RGB);
		MenuItem sortWeightItem = menu.getItem(ITEM_SORT_WEIGHT);
		MenuItem saveItem = menu.getItem(ITEM_ACTION_SAVE);
		saveItem.setVisible(true);
		saveItem.setEnabled(true);
		
		switch (type) {
		case TYPE_PALETTE_RGB: {
			sortRGBItem.setEnabled(false);
			sortWeightItem.setEnabled(true);
			break;
		}
		case TYPE_PALETTE_WEIGHT: {
			sortRGBItem.setEnabled(true);
			sortWeightItem.setEnabled(false);
			break;
		}
		}
	}

}
