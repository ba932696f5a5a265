/*
 * Shows a list of ColorInfo values as colored boxes, each with a white caption holding the color's
 * text form. The constructor copies every entry into the ArrayAdapter's own storage, which backs
 * the count. getView reads the kept list at the same position.
 */
package com.welrania.colorista;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista01.R;

import java.util.List;

public class ColorBoxAdapter extends ArrayAdapter<ColorInfo> {

	private List<ColorInfo> colorInfoList;

	public ColorBoxAdapter(Context ctx, List<ColorInfo> colorInfoList) {
		super(ctx, R.layout.color_box);
		this.colorInfoList = colorInfoList;
		for (int i=0; i<colorInfoList.size(); i++) {
			super.add(colorInfoList.get(i));
		}
	}

	/**
	 * Inflates a new view on every call and ignores the recycled one. The box is 140 pixels high
	 * and the caption 60.
	 */
	@Override
	public View getView(int position, View view, ViewGroup group) {
		// инфлейтим XML-файл
		View colorBox = LayoutInflater.from(getContext()).inflate(R.layout.color_box, null);
		ColorInfo colorInfo = colorInfoList.get(position);
		colorBox.setBackgroundColor(colorInfo.getIntColor());
		TextView txtView = (TextView) colorBox.findViewById(R.id.color_box);
		TextView txtDescView = (TextView) colorBox.findViewById(R.id.color_desc);
		txtView.setHeight(140);
		txtDescView.setText(colorInfo.toString());
		txtDescView.setBackgroundColor(Color.WHITE);
		txtDescView.setHeight(60);
		txtDescView.setTextColor(Color.BLACK);
		return colorBox;
	}
}
