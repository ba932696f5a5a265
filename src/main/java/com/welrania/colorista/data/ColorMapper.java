/*
 * Builds, as soon as it is constructed, a lookup table from hex RGB strings to the codes for that
 * color. Every entry stores a Pantone code and has N_A as its RAL code.
 */
package com.welrania.colorista.data;

import java.util.HashMap;
import java.util.Map;

public class ColorMapper {
    /**
     * Keys are exact strings such as "#FFCC49", so a lookup only matches the same spelling and
     * upper-case hex digits.
     */
    private final Map<String, ColorCodesProvider> colorMap = new HashMap<String, ColorCodesProvider>();

    /**
     * Building the map
     */
    public ColorMapper() {
        // The table is filled completely before the constructor returns.
        initColorMap();
    }

    /**
     * Adds predefined RGB to Pantone codes
     */
    private void initColorMap() {
        // Each call pairs one hex color with its Pantone code; RAL is always left as the N_A
        // placeholder.
        addToMap(colorMap, "#FFCC49", "1225", ColorCodesProvider.N_A);
        addToMap(colorMap, "#FFC61E", "123", ColorCodesProvider.N_A);
        addToMap(colorMap, "#FCB514", "1235", ColorCodesProvider.N_A);
        addToMap(colorMap, "#E0AA0F", "124", ColorCodesProvider.N_A);
        addToMap(colorMap, "#BF910C", "1245", ColorCodesProvider.N_A);
        addToMap(colorMap, "#B58C0A", "125", ColorCodesProvider.N_A);
        addToMap(colorMap, "#A37F14", "1255", ColorCodesProvider.N_A);
        addToMap(colorMap, "#A38205", "126", ColorCodesProvider.N_A);

        addToMap(colorMap, "#7C6316", "1265", ColorCodesProvider.N_A);
        addToMap(colorMap, "#F4E287", "127", ColorCodesProvider.N_A);
        addToMap(colorMap, "#F4DB60", "128", ColorCodesProvider.N_A);
        addToMap(colorMap, "#F2D13D", "129", ColorCodesProvider.N_A);
        addToMap(colorMap, "#EAAF0F", "130", ColorCodesProvider.N_A);
        // A Pantone code can include spaces and suffixes, and it is stored exactly as written.
        addToMap(colorMap, "#E29100", "130 2X", ColorCodesProvider.N_A);
        addToMap(colorMap, "#C6930A", "131", ColorCodesProvider.N_A);
        addToMap(colorMap, "#9E7C0A", "132", ColorCodesProvider.N_A);

        addToMap(colorMap, "#705B0A", "133", ColorCodesProvider.N_A);
        addToMap(colorMap, "#FFD87F", "134", ColorCodesProvider.N_A);
        addToMap(colorMap, "#FFD691", "1345", ColorCodesProvider.N_A);
        addToMap(colorMap, "#FCC963", "135", ColorCodesProvider.N_A);
        addToMap(colorMap, "#FCCE87", "1355", ColorCodesProvider.N_A);

        // In this group the finish letters such as "C" or "CP" are part of the stored code string.
        addToMap(colorMap, "#004E4D", "100-2-5 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#00847E", "100-2-1 CP", ColorCodesProvider.N_A);
        addToMap(colorMap, "#78C1BE", "101-1-1 CP", ColorCodesProvider.N_A);
        addToMap(colorMap, "#FCEA76", "100 CP", ColorCodesProvider.N_A);
        addToMap(colorMap, "#0A2F2D", "100-2-7C", ColorCodesProvider.N_A);
        // Several codes for one color are kept in a single string separated by semicolons, and
        // nothing here splits them.
        addToMap(colorMap, "#F5EC5A", "101 C;101 EC;101 M;101 PC;101 U", ColorCodesProvider.N_A);
        addToMap(colorMap, "#71A299", "101-1-2 CP;", ColorCodesProvider.N_A);
        addToMap(colorMap, "#528A80", "101-1-3 CP", ColorCodesProvider.N_A);


        addToMap(colorMap, "#BAA31F", "10117 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#AC835E", "10138 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#B24F41", "10159 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#B07097", "10180 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#B54680", "10183C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#BD6074", "10162 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#A26632", "10141 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#B59F4A", "10120 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#1E5D54", "101-1-5 CP", ColorCodesProvider.N_A);

        addToMap(colorMap, "#AD90A9", "10184 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#BE5466", "10163 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#B78E6C", "10142 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#BA9B37", "10121C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#0F5249", "101-1-6 CP", ColorCodesProvider.N_A);


        addToMap(colorMap, "#AE83A6", "10185 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#C14B58", "10164 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#BB8459", "10143 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#BF9724", "10122 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#033B36", "101-1-7 CP", ColorCodesProvider.N_A);

        addToMap(colorMap, "#AD75A0", "10186 C", ColorCodesProvider.N_A);
        addToMap(colorMap, "#C54149", "10165 C", ColorCodesProvider.N_A);

        // These calls all use the same empty key, so each put replaces the one before and the map
        // ends up with only one such entry.
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);


        // The same applies here, because every blank-key call writes to that single entry.
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);


        // These calls also overwrite that same entry.
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);


        // These calls also overwrite that same entry.
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);


        // These are the last blank-key calls, so this entry's final value comes from them.
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);
        addToMap(colorMap, "", "", ColorCodesProvider.N_A);

    }

    /**
     * The map is passed in as a parameter, but every call gives it the field; a later call with
     * the same hex replaces the earlier entry.
     */
    private void addToMap(Map<String, ColorCodesProvider> colorMap, String rgb, String pantone, String ral) {
        colorMap.put(rgb, new ColorCodesProvider(pantone, ral));
    }


}
