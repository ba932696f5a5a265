/*
 * The main screen. It stores shared fonts and the styled title in AppData, lists the saved
 * palettes with swipe-to-dismiss and undo, and turns a camera or gallery image into a color
 * analysis. Choosing a palette stores it under COLOR_DATA and opens PaletteActivity. Camera and
 * gallery results arrive in onActivityResult, where the bitmap is recompressed and handed to
 * BitmapAnalyzerTask.
 */
package com.welrania.colorista.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.welrania.colorista.AppData;
import com.welrania.colorista.BitmapAnalyzer;
import com.welrania.colorista.GalleryImageHolder;
import com.welrania.colorista.PaletteItemAdapter;
import com.welrania.colorista.io.FileSystemHandler;
import com.welrania.colorista.listener.CameraClickListener;
import com.welrania.colorista.listener.GalleryPickListener;
import com.welrania.colorista.model.EnhancedListView;
import com.welrania.colorista.model.Palette;
import com.welrania.colorista.task.BitmapAnalyzerTask;
import com.welrania.colorista01.R;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ColoristaActivity extends AppCompatActivity {

    /**
     * The ARGB background used by every screen that calls setupActionBar.
     */
    public static final int ACTION_BAR_COLOR = 0xFFD50000;
    /**
     * onActivityResult matches these codes to tell which launcher returned. The two only need to
     * differ.
     */
    public static final int CAMERA_REQUEST_CODE = 1974;
    public static final int GALLERY_REQUEST_CODE = 1977;

    private EnhancedListView paletteListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);

        init();

        setContentView(R.layout.activity_colorista);

        List<Palette> paletteList = AppData.loadPaletteList(getApplicationContext());
        // With no saved palettes the list is never set up, and paletteListView stays null.
        if (paletteList != null && !paletteList.isEmpty()) {
            PaletteItemAdapter piAdapter = new PaletteItemAdapter(this, paletteList);
            paletteListView = (EnhancedListView)findViewById(R.id.palette_list);
            paletteListView.setAdapter(piAdapter);

            // Returning true consumes long presses, so they do not also fire an item click.
            paletteListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    return true;
                }
            });

            paletteListView.setDismissCallback(new EnhancedListView.OnDismissCallback() {
                @Override
                public EnhancedListView.Undoable onDismiss(EnhancedListView listView, final int position)
                {
                    // The row is removed from the adapter's list and its file deleted at once. The
                    // returned Undoable puts the same palette back at the same position and writes
                    // it again, so undo restores the file as well.
                    final FileSystemHandler fsHandler = new FileSystemHandler(paletteListView.getContext());
                    final Palette item = (Palette) paletteListView.getAdapter().getItem(position);
                    ((PaletteItemAdapter)(paletteListView.getAdapter())).remove(position);
                    fsHandler.delete(item);
                    return new EnhancedListView.Undoable()
                    {
                        @Override
                        public void undo()
                        {
                            ((PaletteItemAdapter)(paletteListView.getAdapter())).insert(position, item);
                            // A failed write is only logged, and the row stays in the list
                            // regardless.
                            try {
                                fsHandler.write(item);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                }
            });

            paletteListView.enableSwipeToDismiss();
            paletteListView.setUndoStyle(EnhancedListView.UndoStyle.COLLAPSED_POPUP);
            paletteListView.setSwipeDirection(EnhancedListView.SwipeDirection.BOTH);
            // Rows can be swiped away without an earlier touch. The collapsed undo popup hides
            // after 2000 ms.
            paletteListView.setRequireTouchBeforeDismiss(false);

            paletteListView.setUndoHideDelay(2000);

            paletteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the adapter's backing list, so positions match the list that remove
                    // and insert change.
                    PaletteItemAdapter adapter = (PaletteItemAdapter) paletteListView.getAdapter();
                    List<Palette> palettes = adapter.getPaletteList();
                    if (palettes != null) {
                        Palette palette = palettes.get(position);
                        AppData.getData().set(AppData.COLOR_DATA,
                                palette);
                        Intent intent = new Intent(adapter.getContext(),
                                PaletteActivity.class);
                        adapter.getContext().startActivity(intent);
                    }
                }
            });

        }

    }

    /**
     * Registers the default font both as a TypefaceSpan and as a Typeface loaded from assets,
     * using the same string resource for each. It then builds the app name styled with that span
     * and sets up this activity's action bar. The title must be stored before setupActionBar runs,
     * because that method reads it back from AppData.
     */
    private void init() {
        TypefaceSpan typeFaceSpan = new
                TypefaceSpan(getString(R.string.default_font_name));

        AppData.getData().set(AppData.DEFAULT_FONT_SPAN,
                typeFaceSpan);
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                getString(R.string.default_font_name));
        AppData.getData().set(AppData.DEFAULT_FONT, typeface);

        SpannableString s = new SpannableString(getString(R.string.app_name));
        s.setSpan(typeFaceSpan, 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppData.getData().set(AppData.SPANNABLE_TITLE, s);
        setupActionBar(getSupportActionBar());
    }

    /**
     * Other activities call this too, and it reads SPANNABLE_TITLE from AppData, so init must
     * already have stored the title in this process. The title is converted to plain text by
     * string concatenation, which drops the span, and is then wrapped in white-font HTML.
     */
    public static void setupActionBar(ActionBar actionBar) {
        actionBar.setBackgroundDrawable(new ColorDrawable(ACTION_BAR_COLOR));
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.statusbar);
        actionBar.setTitle(Html.fromHtml("&nbsp;<font color=\"#ffffff\">" +
                AppData.getData().get(AppData.SPANNABLE_TITLE) + "</font>"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.activity_colorista, menu);
        // Stores the menu so that other code can reach it through AppData.
        AppData.getData().set(AppData.ACTION_BAR_MENU, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Item 0 picks from the gallery and item 1 opens the camera. The listeners are attached
        // again each time the menu is prepared.
        menu.getItem(1).setOnMenuItemClickListener(
                new CameraClickListener(this));
        menu.getItem(0).setOnMenuItemClickListener(
                new GalleryPickListener(this));

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageData) {
        Bitmap photo = null;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // The camera returns its image in the "data" extra.
                    photo = (Bitmap) imageData.getExtras().get("data");
                    break;
                case GALLERY_REQUEST_CODE:
                    GalleryImageHolder imageHolder = new GalleryImageHolder(this, imageData);
                    photo = imageHolder.getPhoto();
                    break;
            }

            if (photo != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Round-trips the image through JPEG at quality 0 and decodes the bytes back, so
                // the bitmap analyzed is the heavily compressed version rather than the original
                // pixels.
                photo.compress(Bitmap.CompressFormat.JPEG, 0, stream);
                photo = BitmapFactory.decodeByteArray(stream.toByteArray(), 0,
                        stream.size());
                // The analyzer is passed to execute, and the task gets the same photo through
                // setPhoto before it starts.
                BitmapAnalyzer bitmapAnalyzer = new BitmapAnalyzer(photo);
                BitmapAnalyzerTask task = new BitmapAnalyzerTask(this);
                task.setPhoto(photo);
                task.execute(bitmapAnalyzer);
            }
        }
    }

}
