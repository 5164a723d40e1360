/*
 * Computes a 16-bit CRC over a byte frame, leaving out the frame's trailing two bytes.
 */
package com.quavidex.soundcloud.device.utils;

/**
 * CRC of the SPP frames.
 */
public class BlockUtil {

    /**
     * CRC-16/MODBUS (reflected polynomial 0xA001, initial value 0xFFFF) over the frame without its
     * last two bytes, which are where the CRC goes.
     */
    public static int crc16Check(byte[] frame) {
        int crc = 0xFFFF;
        // Frames shorter than three bytes skip the loop and return the initial 0xFFFF; a null
        // frame throws NullPointerException.
        for (int i = 0; i < frame.length - 2; i++) {
            crc ^= frame[i] & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }
}
