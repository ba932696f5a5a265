/*
 * Stores palettes as indented JSON text files with a ".plt" suffix in the app's external files
 * directory, one file per palette, named after the palette. write serializes through JSONAdapter.
 * read loads a whole file back, parses it, and rewraps favorites palettes as Favorites. delete
 * removes a palette's file, and getFileNames lists the directory without extensions, so each entry
 * can be passed straight to read.
 */
package com.welrania.colorista.io;

import android.content.Context;

import com.welrania.colorista.json.JSONAdapter;
import com.welrania.colorista.model.Favorites;
import com.welrania.colorista.model.Palette;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Utility class for writting and reading from palette files
 * 
 */
public class FileSystemHandler {

    private static final String FILE_EXT=".plt";
    private Palette palette;
    private Context context = null;

    public FileSystemHandler( Context context ) {
        this.context = context;
    }

    public void write( Palette palette ) throws IOException, JSONException {

        String name = null;

        // An empty name falls back to the default, so a palette named "" is written to
        // Palette.DEFAULT_FILE_NAME + ".plt".
        if( palette.getName().isEmpty() ) {
            name = Palette.DEFAULT_FILE_NAME;
        } else {
            name = palette.getName();
        }

        File dir = context.getApplicationContext().getExternalFilesDir( null );
        File file = new File(dir, name+FILE_EXT);
        FileOutputStream fos = null;
        file.createNewFile();
        try {
            // Opened with append set to false, so an existing file's content is replaced rather
            // than extended.
            fos = new FileOutputStream(file, false);
            JSONAdapter adapter = new JSONAdapter();
            // toString(2) indents the JSON by two spaces. getBytes uses the platform default
            // charset, which read also uses when decoding.
            byte[] fileContent = adapter.paletteToJSON( palette ).toString( 2 ).getBytes();
            fos.write(fileContent);
            fos.flush();
        } finally {
            fos.close();
        }
    }


    public void delete( Palette palette ) {
        File dir = context.getApplicationContext().getExternalFilesDir( null );
        File file = new File(dir, palette.getName()+FILE_EXT);
        // Deleting a file that does not exist only returns false, so no exception reaches the
        // caller.
        file.delete();
    }

    public String[] getFileNames( Context context ) {
        File dir = context.getApplicationContext().getExternalFilesDir( null );
        // list() returns null if the directory cannot be listed; stripExtension leaves null as is,
        // so callers may receive null.
        String[] fileList = dir.list();
        stripExtension( fileList );
        return fileList;
    }

    private void stripExtension( String[] fileList ) {

        if( fileList != null ) {
            for( int i = 0; i < fileList.length; i++ ) {
                // Cuts at the last dot, e.g. "Sunset.v2.plt" becomes "Sunset.v2". A name with no
                // dot gives lastIndexOf -1, and substring then throws.
                fileList[i] = fileList[i].substring( 0, fileList[i].lastIndexOf( "." ) );
            }
        }
    }

    public Palette read( String name )
            throws IOException, JSONException
    {
        File dir = context.getApplicationContext().getExternalFilesDir( null );

        // name is given without the extension: read("Sunset") opens <dir>/Sunset.plt. A missing
        // file throws FileNotFoundException.
        FileInputStream fis = new FileInputStream( dir.getAbsolutePath() + File.separatorChar + name + FILE_EXT );

        FileChannel channel = fis.getChannel();
        ByteBuffer buffer;
        try {
            // The buffer is sized to the whole file so that one read can fill it before the bytes
            // are decoded below.
            buffer = ByteBuffer.allocate( (int)channel.size() );
            channel.read( buffer );
        } finally {
            fis.close();
        }
        JSONObject jsonPalette = new JSONObject( new String( buffer.array() ) );
        JSONAdapter adapter = new JSONAdapter();
        Palette palette = adapter.jsonToPalette( jsonPalette );

        // Palettes that report isFavorites are rewrapped in Favorites so that callers get that
        // type back.
        if( palette.isFavorites() ) {
            palette = new Favorites( palette );
        }
        return palette;
    }

}
