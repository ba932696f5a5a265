/*
 * Adapts the saved palette list for the main screen. Each row shows the palette's main color, a
 * label from PaletteLabelProvider and a color count, and slides up into place when drawn. The
 * caller's list is the source for count, item and view lookups. remove and insert change that list
 * directly and then notify, so the list passed in is shared with the caller and modified. The base
 * adapter's own copy, filled by addAll, is not touched by these methods.
 */
package com.welrania.colorista;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrania.colorista.model.Palette;
import com.welrania.colorista.model.PaletteLabelProvider;
import com.welrania.colorista01.R;

import java.util.List;

public class PaletteItemAdapter extends ArrayAdapter<Palette> {
	

	List<Palette> paletteList;
	

	public List<Palette> getPaletteList() {
		return paletteList;
	}

	public PaletteItemAdapter(Context context, List<Palette> paletteList) {
		super(context, R.layout.palette_list_item);
		this.paletteList = paletteList;
		super.addAll(paletteList);
	}

	public View getView(int position, View convertView, ViewGroup group) {
		Context ctx = getContext();
		View paletteListItem = LayoutInflater.from(ctx).inflate(R.layout.palette_list_item, null);
		Palette palette = paletteList.get(position);

		TextView mainColorBox = (TextView) paletteListItem.findViewById(R.id.mainColor);
		mainColorBox.setBackgroundColor(palette.getMainColor());

		TextView txtPaletteName = (TextView) paletteListItem.findViewById(R.id.secondLine);
		TextView txtPaletteColorNum = (TextView) paletteListItem.findViewById(R.id.firstLine);


		PaletteLabelProvider labelProvider = new PaletteLabelProvider(palette, ctx);
		txtPaletteName.setText(labelProvider.getText());

		txtPaletteColorNum.setText(palette.size() + " " + getContext().getString(R.string.colors));

		// The row starts 200 pixels below its place and moves up over 500 ms. setFillBefore shows
		// it at the start offset before the animation begins.
		TranslateAnimation translateAnim =
				new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
		paletteListItem.clearAnimation();
		translateAnim.setDuration(500);
		translateAnim.setFillBefore(true);
		paletteListItem.startAnimation(translateAnim);
		return paletteListItem;
	}

	@Override
	public int getCount() {
		return paletteList.size();
	}

	@Override
	public Palette getItem(int position) {
		return paletteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift after every remove or insert.
		return position;
	}

	/**
	 * Removes by index from the shared list. This is separate from the base
	 * ArrayAdapter.remove(Object).
	 */
	public void remove(int position) {
		paletteList.remove(position);
		this.notifyDataSetChanged();
	}

	public void insert(int position, Palette item) {
		paletteList.add(position, item);
		this.notifyDataSetChanged();
	}
}
