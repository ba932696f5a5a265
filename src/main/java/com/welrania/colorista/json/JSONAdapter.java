/*
 * Converts palettes to and from JSON of the form {"name", "mainColor", "colors": [{"intColor": n},
 * ...]}. paletteToJSON builds the color array through colorInfoToJSONArray and colorInfoToJSON.
 * jsonToPalette reverses this through JSONToColorInfo and JSONColorToColorInfo, then sorts the
 * result. Each ColorInfo is saved as its integer color only.
 */
package com.welrania.colorista.json;

import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista.model.Palette;
import com.welrania.colorista.model.PaletteSortCriterium;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONAdapter {

    /**
     * These keys define the saved file format. Renaming one makes existing files fail to load,
     * because the get calls below throw JSONException on a missing key.
     */
    private static final String PALETTE_NAME = "name";
    private static final String PALETTE_ITEMS = "colors";
    private static final String PALETTE_MAIN_COLOR = "mainColor";
    private static final String INT_COLOR_NAME = "intColor";


    public JSONObject paletteToJSON( Palette palette )
            throws JSONException
    {
        JSONObject jsonPalette = new JSONObject();
        jsonPalette.put( PALETTE_NAME, palette.getName() );
        jsonPalette.put( PALETTE_MAIN_COLOR, palette.getMainColor() );
        jsonPalette.put( PALETTE_ITEMS, colorInfoToJSONArray( palette.getColors() ) );

        System.out.println( jsonPalette.toString() );

        return jsonPalette;
    }

    public Palette jsonToPalette( JSONObject jsonPalette )
            throws JSONException
    {
        JSONArray intColors = jsonPalette.getJSONArray( PALETTE_ITEMS );
        // getString and getJSONArray throw JSONException when "name" or "colors" is absent.
        Palette palette = new Palette( jsonPalette.getString( PALETTE_NAME ),
                                       JSONToColorInfo( intColors ) );
        palette.setMainColor( jsonPalette.getInt( PALETTE_MAIN_COLOR ) );
        // Loaded colors come back in RGB order, not in the order they were stored.
        palette.sort( PaletteSortCriterium.RGB );

        return palette;
    }

    public JSONObject colorInfoToJSON( ColorInfo colorInfo )
            throws JSONException
    {
        JSONObject jsonColor = new JSONObject();
        jsonColor.put( INT_COLOR_NAME, colorInfo.getIntColor() );
        return jsonColor;
    }

    public JSONArray colorInfoToJSONArray( List<ColorInfo> colorInfos )
            throws JSONException
    {
        JSONArray jsonColors = new JSONArray();
        for( ColorInfo color: colorInfos ) {
            jsonColors.put( colorInfoToJSON( color ) );
        }
        return jsonColors;
    }

    public List<ColorInfo> JSONToColorInfo( JSONArray jsonColors )
            throws JSONException
    {
        List<ColorInfo> colorList = new ArrayList<ColorInfo>();

        for( int i = 0; i < jsonColors.length(); i++ ) {
            // Each array element must be a JSON object; anything else makes the cast throw
            // ClassCastException rather than JSONException.
            colorList.add( JSONColorToColorInfo( (JSONObject)jsonColors.get( i ) ) );
        }
        return colorList;
    }

    public ColorInfo JSONColorToColorInfo( JSONObject jsonColor )
            throws JSONException
    {
        // Every loaded color is built with true as the second argument, whatever state it had when
        // saved.
        return new ColorInfo( jsonColor.getInt( INT_COLOR_NAME ), true );
    }
}
