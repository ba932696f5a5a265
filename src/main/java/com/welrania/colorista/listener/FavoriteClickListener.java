/*
 * Adds or removes a color in the Favorites palette from a menu click and saves the change
 * immediately. The constructor finds the saved favorites palette among AppData.loadPaletteList, or
 * keeps a new empty Favorites if none exists. On click, the palette is changed and the AppData
 * cache updated. The file is then written, or deleted when the palette is left empty, and the
 * options menu is invalidated.
 */
package com.welrania.colorista.listener;

import android.app.Activity;
import android.graphics.Color;
import android.view.MenuItem;
import android.widget.Toast;

import com.welrania.colorista.AppData;
import com.welrania.colorista.io.FileSystemHandler;
import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista.model.Favorites;
import com.welrania.colorista.model.Palette;
import com.welrania.colorista01.R;

import java.util.List;

/**
 *
 * Listener for adding and removing color to/from palette Favorites.
 *
 */
public class FavoriteClickListener implements MenuItem.OnMenuItemClickListener {

    private ColorInfo colorInfo;
    private Activity activity;
    private Palette favorites;

    public FavoriteClickListener( Activity activity, ColorInfo colorInfo ) {
        this.colorInfo = colorInfo;
        this.activity = activity;
        favorites = new Favorites(activity.getApplicationContext());

        List<Palette> palettes = AppData.loadPaletteList( activity.getApplicationContext() );
        // Every palette reporting isFavorites replaces the current choice, so if several match,
        // the last one wins.
        for( Palette palette: palettes ) {
            if( palette.isFavorites() ) {
                favorites.setMainColor( Color.YELLOW );
                favorites = palette;
            }
        }

        if( favorites.getColors().contains( colorInfo ) ) {
            colorInfo.setFavorite( !colorInfo.isFavorite() );
        }
    }

    /**
     *
     * Insert the color to the Favorites palette and save the palette.
     * Remove the color for the Favorites palette and save the palette.
     * Both actions are performed immediately, without confirmation panel.
     *
     */
    @Override
    public boolean onMenuItemClick( MenuItem menuItem ) {

        int itemId = menuItem.getItemId();

        switch( itemId ) {
            case R.id.menu_add_to_favorites:
                favorites.addColor( colorInfo.getIntColor() );
                break;
            // Any other item id leaves the palette unchanged, but it is still cached and saved
            // below.
            case R.id.menu_rem_from_favorites:
                favorites.removeColor( colorInfo.getIntColor() );
                break;
        }

        // The cache is updated before the write, so the in-memory palette changes even if saving
        // fails.
        updateCachedFavorites( favorites );

        FileSystemHandler fileSystemHandler = new FileSystemHandler( activity.getApplicationContext() );

        try {
            // An emptied favorites palette has its file removed instead of being saved with no
            // colors.
            if( !favorites.getColors().isEmpty() ) {
                fileSystemHandler.write( favorites );
            } else {
                fileSystemHandler.delete( favorites );
            }
        } catch( Exception e ) {
            // Any exception from writing or deleting, including JSONException, ends here with only
            // a toast.
            Toast.makeText( activity.getApplicationContext(), "Unable to save favorites", Toast.LENGTH_SHORT ).show();
        }
        // This makes Android prepare the options menu again, so it can reflect the new favorites
        // content.
        activity.invalidateOptionsMenu();

        return true;
    }

    private void updateCachedFavorites( Palette favorites ) {
        Palette palette = (Palette)AppData.getData().get( AppData.COLOR_DATA );

        // The cache is swapped only when the cached palette is the favorites one, matched by name
        // rather than by identity.
        if( palette.getName().equals( Palette.FAVORITES_NAME ) ) {
            AppData.getData().set( AppData.COLOR_DATA, favorites );
        }
    }
}
