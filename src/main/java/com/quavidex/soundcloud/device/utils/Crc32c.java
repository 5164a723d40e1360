/*
 * Computes CRC-32C one byte at a time, using a table built once in the static initializer. The
 * running value is kept inverted and is returned as an unsigned long.
 */
package com.quavidex.soundcloud.device.utils;

import java.util.zip.Checksum;

/**
 * CRC-32C (Castagnoli, reflected polynomial 0x82F63B78), for APIs without java.util.zip.CRC32C.
 */
public class Crc32c implements Checksum {
    private static final int[] TABLE = new int[256];

    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0x82F63B78 : c >>> 1;
            }
            TABLE[n] = c;
        }
    }

    private int crc = 0xFFFFFFFF;

    @Override
    public void update(int b) {
        crc = (crc >>> 8) ^ TABLE[(crc ^ b) & 0xFF];
    }

    @Override
    public void update(byte[] b, int off, int len) {
        for (int i = off; i < off + len; i++) {
            update(b[i]);
        }
    }

    @Override
    public long getValue() {
        // Inverts the register and masks it to 32 bits. With no input, 0xFFFFFFFF inverts to 0, so
        // a fresh or reset instance reads 0.
        return (~crc) & 0xFFFFFFFFL;
    }

    @Override
    public void reset() {
        crc = 0xFFFFFFFF;
    }
}
