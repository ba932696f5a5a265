/*
 * Orders colors by red, then green, then blue channel, each ascending.
 */
package com.welrania.colorista.comparator;

import android.graphics.Color;

import com.welrania.colorista.model.ColorInfo;

import java.util.Comparator;

/**
 * The class provides a way to sort ColorInfo instances in ascending RGB order.
 *
 */
public class RgbComparator implements Comparator<ColorInfo> {
    /**
     * Channels run from 0 to 255, so each difference fits easily in an int; for example #102030
     * against #101F40 ties on red, then gives 0x20 - 0x1F = 1, which puts lhs after rhs.
     */
    @Override
    public int compare(ColorInfo lhs, ColorInfo rhs) {
        int res = Color.red(lhs.getIntColor()) - Color.red(rhs.getIntColor());

        if (res == 0) {
            res = Color.green(lhs.getIntColor()) - Color.green(rhs.getIntColor());

            if (res == 0) {
                res = Color.blue(lhs.getIntColor()) - Color.blue(rhs.getIntColor());
            }
        }

        return res;
    }
}
