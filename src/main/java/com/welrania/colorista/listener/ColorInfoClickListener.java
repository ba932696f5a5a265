package com.welrania.colorista.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrania.colorista.activity.ColorDetailActivity;
import com.welrania.colorista.activity.PaletteActivity;
import com.welrania.colorista.model.ColorInfo;

/**
 *
 * Click on the color
 * opens its detail screen
 *
 */
public class ColorInfoClickListener implements AdapterView.OnItemClickListener {

    private PaletteActivity activity;

    public ColorInfoClickListener( PaletteActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        ColorInfo colorInfo = (ColorInfo)parent.getItemAtPosition( position );
        // ColorDetailActivity reads the color back from this extra.
        Intent intent = new Intent( activity, ColorDetailActivity.class );
        intent.putExtra( "colorInfo", colorInfo );
        activity.startActivity( intent );
    }
}
