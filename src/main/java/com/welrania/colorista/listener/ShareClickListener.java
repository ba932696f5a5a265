package com.welrania.colorista.listener;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.ShareActionProvider;
import android.view.MenuItem;
import android.view.View;

import com.welrania.colorista.AppData;
import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista01.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *
 * Listener for sharing the color.
 * Makes screenshot of current app view,
 * creates text and picture sharing instance.
 *
 */
@SuppressWarnings("deprecation")
public class ShareClickListener implements MenuItem.OnMenuItemClickListener {

    /**
     * All sharing work happens in the constructor, so the screenshot shows the view as it was when
     * the listener was created, not when clicked.
     */
    Context context;
    ShareActionProvider shareActionProvider;
    Activity activity;
    View rootView;
    ColorInfo colorInfo;
    Bitmap bitmap;
    Intent shareIntent;

    public ShareClickListener( Activity activity, ShareActionProvider shareActionProvider,
                               View rootView, ColorInfo colorInfo)
    {
        context = activity.getApplicationContext();
        this.shareActionProvider = shareActionProvider;
        this.activity = activity;
        this.rootView = rootView;
        this.colorInfo = colorInfo;

        File screenshotFile = null;
        // The file is cached per color key, but createScreenshotFile always returns
        // screenshots/screenshot.png. Every color therefore shares one file, and each new listener
        // overwrites it.
        if( AppData.getData().containsKey( "screenshot" + colorInfo.toString() ) ) {
            screenshotFile = (File)AppData.getData().get( "screenshot" + colorInfo.toString() );
        } else {
            screenshotFile = createScreenshotFile();
            AppData.getData().set( "screenshot" + colorInfo.toString(), screenshotFile );
        }

        bitmap = takeScreenshot();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. The bitmap is replaced by one
        // decoded from the PNG bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());

        try( FileOutputStream fos = new FileOutputStream( screenshotFile, false ) ) {
            // Overwrites the file, closing it even if the write fails. Write errors are only
            // printed; the intent is still built and may point to an older or empty image.
            fos.write(stream.toByteArray());
        } catch( FileNotFoundException e ) {
            e.printStackTrace();
        } catch( IOException e ) {
            e.printStackTrace();
        }

        shareIntent = createShareIntent();
        setShareIntent( shareIntent );

        // getUriForFile throws IllegalArgumentException unless this authority is a configured
        // FileProvider whose paths include files/screenshots.
        Uri contentUri = FileProvider.getUriForFile( context,
                                                     "com.welrania.colorista.fileprovider",
                                                     screenshotFile );

        context.grantUriPermission( "com.welrania.colorista01", contentUri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION );

        context.grantUriPermission( "com.welrania.colorista01", contentUri,
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION );

        // Shared text is share_msg1, then the color's string form, then share_msg2.
        shareIntent.putExtra( Intent.EXTRA_TEXT,  context.getText( R.string.share_msg1) +
                colorInfo.toString() + context.getText( R.string.share_msg2 ) );
        shareIntent.putExtra( Intent.EXTRA_STREAM, contentUri );
    }

    @Override
    public boolean onMenuItemClick( MenuItem menuItem ) {
        // Flags are OR-ed, so adding this again on repeated clicks changes nothing.
        shareIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        activity.startActivity( Intent.createChooser( shareIntent,
                                                      context.getString( R.string.share )));

        return true;
    }

    /**
     *
     * Constructs intents for sharing text and images of the view in the screenshot.
     *
     * @return    Prepared instance of sharing intent
     *
     */
    private Intent createShareIntent() {
        Intent shareIntent = new Intent();
        shareIntent.setAction( Intent.ACTION_SEND );
        // The MIME type must match the PNG attached as EXTRA_STREAM.
        shareIntent.setType( "image/png" );
        // Lets the app that receives the intent read the screenshot's content URI.
        shareIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
        return shareIntent;
    }

    /**
     *
     * Creates file for storing and transferring image containing view screenshot
     *
     * @return      Created file
     *
     */
    private File createScreenshotFile() {
        // Stored under internal storage, which is why the image is shared through a content URI
        // rather than a file path.
        File imagePath = new File(context.getFilesDir(), AppData.DIR_SCREENSHOT);
        if( !imagePath.exists() ) {
            // The mkdirs result is not checked; createNewFile then fails and only prints the
            // error.
            imagePath.mkdirs();
        }

        File screenshotFile = new File(imagePath, AppData.DEFAULT_SCREENSHOT_FILE_NAME + "."
                + AppData.DEFAULT_SCREENSHOT_FILE_EXT);
        if( !screenshotFile.exists() ) {
            try {
                screenshotFile.createNewFile();
            } catch( IOException e ) {
                e.printStackTrace();
            }
        }
        return screenshotFile;
    }

    /**
     *
     * Gets the view from current activity, takes screenshot in it.
     * Finalizes the screenshot by cropping it from top.
     *
     * @return     Screenshot
     *
     */
    private Bitmap takeScreenshot() {
        // The drawing cache is left enabled after the capture.
        rootView.setDrawingCacheEnabled( true );
        Bitmap screen = Bitmap.createBitmap( rootView.getDrawingCache() );
        // Drops the top 150 pixels; a 1080x1920 view gives 1080x1770. The view must be taller than
        // 150 pixels, or createBitmap throws IllegalArgumentException.
        return Bitmap.createBitmap( screen, 0, 150,
                                    screen.getWidth(), screen.getHeight() - 150 );
    }

    /**
     *
     * Sets the intent that should be invoked
     * when the user selects item from menu.
     *
     * @param intent    Intent for sharing text and image
     *
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setShareIntent( Intent intent ) {
        // With no provider, sharing works only through the chooser started in onMenuItemClick.
        if( shareActionProvider != null ) {
            shareActionProvider.setShareIntent( intent );
        }
    }
}
