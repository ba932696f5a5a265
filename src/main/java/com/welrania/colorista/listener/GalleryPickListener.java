package com.welrania.colorista.listener;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.MenuItem;

import com.welrania.colorista.activity.ColoristaActivity;

public class GalleryPickListener implements MenuItem.OnMenuItemClickListener {

    private Activity galleryButtonHolder;

    public GalleryPickListener( Activity clickableViewHolder ) {
        this.galleryButtonHolder = clickableViewHolder;
    }

    @Override
    public boolean onMenuItemClick( MenuItem item ) {
        Intent galleryIntent = new Intent( Intent.ACTION_PICK,
                                           MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
        // The holder's onActivityResult loads the picked image for this request code.
        galleryButtonHolder.startActivityForResult( galleryIntent,
                                                    ColoristaActivity.GALLERY_REQUEST_CODE );
        // true marks the click as consumed.
        return true;
    }
}
