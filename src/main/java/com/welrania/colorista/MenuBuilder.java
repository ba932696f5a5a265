/*
 * Configures the items of an options menu in a single call.
 */
package com.welrania.colorista;

import android.view.Menu;

public interface MenuBuilder {

	public void build(Menu menu);
	
}
