/*
 * Long-pressing a color in the palette list sets it as the main color of the palette cached in
 * AppData, then shows a confirmation toast. The change is made in memory only; nothing is saved
 * here.
 */
package com.welrania.colorista.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrania.colorista.AppData;
import com.welrania.colorista.activity.PaletteActivity;
import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista.model.Palette;
import com.welrania.colorista01.R;

/**
 *
 * Long-click on the color
 * causes it to be choosed as main color of palette
 *
 */
public class PaletteItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private Palette palette;
    private PaletteActivity activity;

    public PaletteItemLongClickListener( PaletteActivity activity ) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick( AdapterView<?> parent, View view, int position, long id ) {
        // The palette is read from the shared AppData cache, so the new main color is visible to
        // any code that reads COLOR_DATA.
        Palette palette = (Palette)AppData.getData().get( AppData.COLOR_DATA );

        ColorInfo colorInfo = (ColorInfo)parent.getItemAtPosition( position );
        TextView txtDescView = (TextView)view.findViewById( R.id.color_desc );

        // With no cached palette, or a row without a color_desc view, nothing changes, but the
        // long press is still consumed.
        if( palette != null && txtDescView != null ) {
            palette.setMainColor( colorInfo.getIntColor() );

            Toast toast = Toast.makeText( activity.getApplicationContext(),
                                          activity.getString( R.string.main_color_set ),
                                          Toast.LENGTH_SHORT );
            toast.show();
        }
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
