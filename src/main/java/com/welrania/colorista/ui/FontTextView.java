/*
 * A text view that applies the Typeface stored in AppData under DEFAULT_FONT in each of its three
 * constructors. This covers creation both from code and from layout XML, so that font must be
 * stored before any such view is built.
 */
package com.welrania.colorista.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrania.colorista.AppData;

public class FontTextView extends TextView {

	public FontTextView(Context context) {
		super(context);
		Typeface tf = (Typeface) AppData.getData().get(AppData.DEFAULT_FONT);
		this.setTypeface(tf);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Typeface tf = (Typeface) AppData.getData().get(AppData.DEFAULT_FONT);
		this.setTypeface(tf);
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Typeface tf = (Typeface) AppData.getData().get(AppData.DEFAULT_FONT);
		this.setTypeface(tf);
	}
}
