/*
 * Shows the palette kept in AppData under COLOR_DATA as a grid of color boxes, and lets the user
 * re-sort it or save it under a name. Each handler reads the palette from AppData again instead of
 * keeping its own copy, so a sort or rename changes the shared object. The menu builder remembers
 * which sort is active; every menu selection ends by rebuilding the menu and the grid and by
 * storing the builder in AppData under "menuBuilder". Saving runs from the save menu item to
 * showSaveDialog, then savePalette(String), which renames the shared palette, then
 * savePalette(Palette), which writes it with FileSystemHandler.
 */
package com.welrania.colorista.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrania.colorista.AppData;
import com.welrania.colorista.ColorBoxAdapter;
import com.welrania.colorista.PaletteMenuBuilder;
import com.welrania.colorista.comparator.RgbComparator;
import com.welrania.colorista.io.FileSystemHandler;
import com.welrania.colorista.listener.ColorInfoClickListener;
import com.welrania.colorista.listener.PaletteItemLongClickListener;
import com.welrania.colorista.model.Palette;
import com.welrania.colorista01.R;

import java.util.Collections;

public class PaletteActivity extends AppCompatActivity {

    public static final int CAMERA_REQUEST_CODE = 1974;

    // menu support
    private PaletteMenuBuilder menuBuilder = new PaletteMenuBuilder(PaletteMenuBuilder.TYPE_PALETTE_WEIGHT);

    /**
     * Stays null when no palette was present in onCreate, and onOptionsItemSelected checks for
     * that before it refreshes the grid.
     */
    private GridView colorTable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palette);

        Palette palette = (Palette) AppData.getData().get(AppData.COLOR_DATA);

        // Without a palette the grid gets no adapter and no click listeners, but the action bar
        // below is still set up.
        if (palette != null) {
            ColorBoxAdapter colorAdapter = new ColorBoxAdapter(this, palette.getColors());
            colorTable = (GridView) findViewById(R.id.color_grid);

            colorTable.setAdapter(colorAdapter);
            colorTable.setOnItemClickListener(new ColorInfoClickListener(PaletteActivity.this));
            colorTable.setOnItemLongClickListener(new PaletteItemLongClickListener(this));
        }

        ColoristaActivity.setupActionBar(getSupportActionBar());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.palette, menu);
        // The builder shapes the menu by its current type, so a changed sort type shows up when
        // the menu is rebuilt.
        menuBuilder.build(menu);

        Palette palette = (Palette) AppData.getData().get(AppData.COLOR_DATA);
        // The first color's saved flag stands for the whole palette: when it is set, the save item
        // is disabled.
        if (palette != null && palette.getColors().get(0).isSavedInstance()) {
            menu.getItem(PaletteMenuBuilder.ITEM_ACTION_SAVE).setEnabled(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Palette palette = (Palette) AppData.getData().get(AppData.COLOR_DATA);
        switch (item.getItemId()) {
            case android.R.id.home:
                // up navigation
                NavUtils.navigateUpFromSameTask(this);
                break;
            case R.id.menu_save:
                showSaveDialog();
                break;
            case R.id.menuItemSortRgb:
                // Sorts the shared list in place, then records the RGB sort type so the rebuilt
                // menu reflects it.
                Collections.sort(palette.getColors(), new RgbComparator());
                menuBuilder.setMenuType(PaletteMenuBuilder.TYPE_PALETTE_RGB);
                break;
            case R.id.menuItemSortWeight:
                // Uses the natural order of the colors, which this menu treats as the weight sort.
                Collections.sort(palette.getColors());
                menuBuilder.setMenuType(PaletteMenuBuilder.TYPE_PALETTE_WEIGHT);
                break;
            default:
                // Any item not handled here, such as the home button, resets the menu type to
                // TYPE_NONE before it is stored.
                menuBuilder.setMenuType(PaletteMenuBuilder.TYPE_NONE);
                break;
        }
        // Makes the system call onCreateOptionsMenu again, so the builder applies the new type and
        // the save-item check runs again.
        invalidateOptionsMenu();
        if (colorTable != null) {
            colorTable.invalidateViews();
            // A fresh adapter over the now sorted list is set, so the grid redraws its boxes in
            // the new order.
            ColorBoxAdapter colorAdapter = new ColorBoxAdapter(this, palette.getColors());
            colorTable.setAdapter(colorAdapter);
        }

        // Runs after every selection, including up navigation and the default case, so AppData
        // always receives the builder's latest type.
        AppData.getData().set("menuBuilder", menuBuilder);

        return super.onOptionsItemSelected(item);
    }

    /**
     * Show dialog with editable field - this dialog allows user
     * to save color palette.
     *
     */
    private void showSaveDialog() {
        Palette palette = (Palette) AppData.getData().get(AppData.COLOR_DATA);
        //get view of a layout
        LayoutInflater layoutInflater = LayoutInflater.from(PaletteActivity.this);
        // The inflated view has no parent yet, because the dialog attaches it once setView is
        // called.
        View etxtSaveView = layoutInflater.inflate(R.layout.save_dialog, null);

        TextView txtLabel = (TextView) etxtSaveView.findViewById(R.id.txtDialogLabel);
        txtLabel.setText(R.string.save_as);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PaletteActivity.this);

        alertDialogBuilder.setView(etxtSaveView);

        final EditText etxtSave = (EditText) etxtSaveView.findViewById(R.id.etxtSave);

        // The field is prefilled only with a non-blank name that is not the default file name,
        // compared without case; for example, a palette named "Sunset" shows "Sunset", while an
        // unnamed one shows an empty field.
        if (palette.getName() != null && palette.getName().trim().length() > 0
                && !palette.getName().equalsIgnoreCase(Palette.DEFAULT_FILE_NAME)) {
            etxtSave.setText(palette.getName());
        }

        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        // The entered text is used as given, so an empty name is also passed on.
                        //show toast, unless saving failed and showed its own
                        if (savePalette(etxtSave.getText().toString())) {
                            Toast.makeText(getApplicationContext(), getString(R.string.savedPalette), Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancel only closes the dialog, and the palette keeps its name.
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Saves current color palette into user's storage
     *
     * @param palette
     * @return whether the palette was written
     */
    public boolean savePalette(Palette palette) {
        FileSystemHandler fileSystemHandler = new FileSystemHandler(this);

        // The palette keeps its current name, so the file is written under the name it already
        // has.
        palette.setName(palette.getName());
        try {
            // Returns true once the handler finishes without throwing.
            fileSystemHandler.write(palette);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Write errors are caught and shown to the user as a long toast; they are not thrown
            // to the caller, which gets false.
            Toast.makeText(this, "Unable to save palette: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Saves current color palette into user's storage with specified name
     *
     * @param fileName
     * @return whether the palette was written
     */
    public boolean savePalette(String fileName) {
        Palette palette = (Palette) AppData.getData().get(AppData.COLOR_DATA);
        // The rename happens before the write, so the shared palette keeps the new name even when
        // writing fails.
        palette.setName(fileName);

        return savePalette(palette);
    }
}
