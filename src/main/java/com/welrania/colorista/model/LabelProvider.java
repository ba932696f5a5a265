/*
 * Supplies one display string for an item through getText.
 */
package com.welrania.colorista.model;

public interface LabelProvider {
	
	public String getText();

}
