/*
 * Opens the system camera from a menu item, and the captured image is delivered to the holding
 * Activity's result callback.
 */
package com.welrania.colorista.listener;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.MenuItem;

import com.welrania.colorista.activity.ColoristaActivity;

public class CameraClickListener implements MenuItem.OnMenuItemClickListener {

    private Activity cameraButtonHolder;

    public CameraClickListener( Activity clickableViewHolder ) {
        this.cameraButtonHolder = clickableViewHolder;
    }

    @Override
    public boolean onMenuItemClick( MenuItem item ) {
        Intent cameraIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
        // Android returns this request code to the holder's onActivityResult, which must check the
        // same code.
        cameraButtonHolder.startActivityForResult( cameraIntent, ColoristaActivity.CAMERA_REQUEST_CODE );
        // Returning true marks the menu click as handled.
        return true;
    }
}
