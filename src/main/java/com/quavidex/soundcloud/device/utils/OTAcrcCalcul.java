/*
 * Writes a checksum into the first four bytes of a firmware image in place, computed over the
 * bytes from offset 16 up to fileLength. make_crc32 first fills bytes 0 to 3 from a reflected
 * CRC-32 table, highest byte first, and logs the result. The value from checksum then overwrites
 * the same four bytes, lowest byte first, and getModifyLoadFile returns the same array.
 */
package com.quavidex.soundcloud.device.utils;

import android.util.Log;

public class OTAcrcCalcul {
    private static final String TAG = "OTAcrcCalcul";

    private byte[] modifyLoadFile;
    private long crcValue = 0;
    private int mFileLength;

    private long[] crc32_table = new long[256];

    private Crc32c checksum = new Crc32c();

    /**
     * Works in place on loadFile: bytes 0 to 3 are overwritten and both checks cover bytes 16 to
     * fileLength−1, so fileLength must be at least 16 and at most loadFile.length.
     */
    public OTAcrcCalcul(byte[] loadFile, boolean isH1File, int fileLength) {
        modifyLoadFile = loadFile;
        crcValue = 0xFFFFFFFFL;
        mFileLength = fileLength;
        // The table must be built before make_crc32 reads it. make_crc32 only reads from offset 16
        // onward, so its write to bytes 0 to 3 does not change what checksum.update covers.
        make_crc32_table();
        make_crc32(crcValue, mFileLength - 16);
        checksum.update(modifyLoadFile, 16, mFileLength - 16);
        long v = checksum.getValue();
        Log.e(TAG, "check value11 " + v);
        // Because this runs last, bytes 0 to 3 end up holding v, lowest byte first, replacing what
        // make_crc32 wrote.
        modifyLoadFile[0] = (byte) (v & 0xff);
        modifyLoadFile[1] = (byte) ((v >> 8) & 0xff);
        modifyLoadFile[2] = (byte) ((v >> 16) & 0xff);
        modifyLoadFile[3] = (byte) ((v >> 24) & 0xff);
    }

    public byte[] getModifyLoadFile() {
        return modifyLoadFile;
    }

    void make_crc32(long crc, int bufLen) {
        long puch;
        int n = 0;

        while (bufLen > 0) {

            // The signed byte is sign-extended in the XOR, but & 0xff keeps only the low 8 bits,
            // so the index always stays within 0 to 255.
            puch = crc32_table[(int) ((crc ^ (modifyLoadFile[n + 16])) & 0xff)];
            crc = (crc >> 8) ^ puch;
            n++;
            bufLen--;
        }
        // Keeps the value to 32 bits.
        crc &= 0xFFFFFFFFL;
        modifyLoadFile[3] = (byte) (crc & 0xff);
        modifyLoadFile[2] = (byte) ((crc >> 8) & 0xff);
        modifyLoadFile[1] = (byte) ((crc >> 16) & 0xff);
        modifyLoadFile[0] = (byte) ((crc >> 24) & 0xff);
        StringBuilder codeNumbers = new StringBuilder(20);
        codeNumbers.append(String.format("%02X", modifyLoadFile[0]));
        codeNumbers.append(String.format("%02X", modifyLoadFile[1]));
        codeNumbers.append(String.format("%02X", modifyLoadFile[2]));
        codeNumbers.append(String.format("%02X", modifyLoadFile[3]));
        Log.e(TAG, "crc is " + codeNumbers.toString() + " " + crc);
    }


    private int make_crc32_table() {
        // reflected polynomial, kept to 32 bits so no entry carries sign bits
        long poly = 0xEDB88320L;
        long c, n;
        for (n = 0; n < 256; n++) {
            // An entry starting at 0 never gains a set bit, so crc32_table[0] stays 0.
            c = n;

            for (int k = 0; k < 8; k++) {
                if ((c & 1) == 1)
                    c = poly ^ (c >> 1);
                else
                    c = c >> 1;
            }

            crc32_table[(int) n] = c;
        }
        return 0;

    }

}
