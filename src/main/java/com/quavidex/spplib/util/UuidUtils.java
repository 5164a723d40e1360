package com.quavidex.spplib.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

/**
 * Works out the SPP type of a device from its service UUIDs: 1 AMA, 2 DMA, 3 standard SPP,
 * 0 when no UUID is known yet, 5 when none of them is known to the library.
 */
public final class UuidUtils {
    private static final String AMA = "931C7E8A-540F-4686-B798-E8DF0A2AD9F7";
    private static final String DMA = "51dba109-5ba9-4981-96b7-6afe132093de";
    private static final String SPP = "00001101-0000-1000-8000-00805F9B34FB";

    private UuidUtils() {
    }

    @SuppressLint("MissingPermission")
    public static int getSppType(BluetoothDevice device) {
        ParcelUuid[] uuids = device.getUuids();
        if (uuids == null) {
            return 0;
        }
        String[] strings = new String[uuids.length];
        for (int i = 0; i < uuids.length; i++) {
            strings[i] = uuids[i].toString();
        }
        return getSppType(strings);
    }

    public static int getSppType(String[] uuids) {
        if (uuids == null || uuids.length == 0) {
            return 0;
        }
        int type = 5;
        for (String uuid : uuids) {
            if (AMA.equalsIgnoreCase(uuid)) {
                return 1;
            } else if (DMA.equalsIgnoreCase(uuid)) {
                type = 2;
            } else if (SPP.equalsIgnoreCase(uuid) && type != 2) {
                type = 3;
            }
        }
        return type;
    }
}
