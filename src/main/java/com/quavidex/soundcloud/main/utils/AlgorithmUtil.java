/*
 * Holds ten-value equalizer presets, one gain per band, together with their band labels. Rows are
 * looked up by index in EQ, and row 5 is an editable custom preset. The custom row can be copied
 * from any row and then changed band by band.
 */
package com.quavidex.soundcloud.main.utils;

public class AlgorithmUtil {
    private final String[] text = {"31", "62", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"};
    private final int[] Popular = {0, 2, 3, -2, 0, 2, 2, 1, 0, 0};
    private final int[] Rock = {0, 0, 3, 4, 2, 2, 0, 0, 0, 0};
    private final int[] Classical = {0, 0, -2, -2, 3, 3, 2, 1, 0, 0};
    private final int[] Bass = {0, 2, 3, 2, 0, -3, -1, -1, 0, 0};
    private final int[] Jazz = {0, 4, 5, 0, 0, 0, 0, 0, 0, 0};
    private int[] Custom = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private int[] EQreset = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    //存放所有
    public int[][] EQ = {Popular, Rock, Classical, Jazz, Bass, Custom};  //存放六种模式

    public AlgorithmUtil() {

    }

    public int[] getEqList(int index) {
        if (index >= EQ.length || index < 0) {
            // Any out-of-range index falls back to row 0. For example, getEqList(6) and
            // getEqList(-1) both return the Popular gains.
            return EQ[0];
        }
        return EQ[index];
    }

    /**
     * band is a band index, 0..9. gain is in the same units as the presets.
     */
    public void setItemCustom(int band, int gain) {
        // band must be 0..9, otherwise the array access throws ArrayIndexOutOfBoundsException.
        EQ[5][band] = gain;
    }

    public void setCustom(int index) {
        if (index >= EQ.length || index < 0) {
            return;
        }
        // Cloning keeps later setItemCustom edits from changing the copied preset. After this
        // call, row 5 is no longer the Custom field's array.
        EQ[5] = EQ[index].clone();
    }

    public String[] getText() {
        return text;
    }

    public int[] getEQreset() {
        return EQreset;
    }


}
