/*
 * Packs bytes into unsigned 16- and 32-bit values and splits them back.
 */
package com.quavidex.soundcloud.device.utils;

/**
 * Unsigned byte packing for the OTA frames.
 */
public class Conversion {

    public static long buildUint32(byte b3, byte b2, byte b1, byte b0) {
        // The top byte is widened to long before the shift, so the bytes 0xFF,0,0,0 give
        // 4278190080 instead of a negative int.
        return ((long) (b3 & 0xFF) << 24) | ((b2 & 0xFF) << 16) | ((b1 & 0xFF) << 8) | (b0 & 0xFF);
    }

    public static int buildUint16(byte hi, byte lo) {
        return ((hi & 0xFF) << 8) | (lo & 0xFF);
    }

    public static byte loUint16(long v) {
        return (byte) (v & 0xFF);
    }

    public static byte hiUint16(long v) {
        return (byte) ((v >> 8) & 0xFF);
    }

    /**
     * Lo1 through Lo4 take bytes from least to most significant: for 0x12345678 they give 0x78,
     * 0x56, 0x34, 0x12.
     */
    public static byte Uint32_Lo1(long v) {
        return (byte) (v & 0xFF);
    }

    public static byte Uint32_Lo2(long v) {
        return (byte) ((v >> 8) & 0xFF);
    }

    public static byte Uint32_Lo3(long v) {
        return (byte) ((v >> 16) & 0xFF);
    }

    public static byte Uint32_Lo4(long v) {
        return (byte) ((v >> 24) & 0xFF);
    }
}
