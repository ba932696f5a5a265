/*
 * Holds the Pantone code and RAL code for one color as plain strings, with N_A as the placeholder
 * text for an unknown code.
 */
package com.welrania.colorista.data;

public class ColorCodesProvider {

    public static String N_A = "N/A";

    private String pantone = N_A;

    private String RAL = N_A;


    /**
     * Both fields are overwritten with the arguments, so the N_A defaults do not survive
     * construction.
     */
    public ColorCodesProvider(String pantone, String rAL) {
        super();
        this.pantone = pantone;
        this.RAL = rAL;
    }

    public String getPantone() {
        return pantone;
    }

    public void setPantone(String pantone) {
        this.pantone = pantone;
    }

    public String getRAL() {
        return RAL;
    }

    public void setRAL(String rAL) {
        RAL = rAL;
    }


}
