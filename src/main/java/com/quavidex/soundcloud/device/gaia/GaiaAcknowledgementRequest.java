/*
 * A GaiaRequest fixed to the ACKNOWLEDGEMENT type, carrying a status code and payload bytes
 * exactly as given.
 */
package com.quavidex.soundcloud.device.gaia;

public class GaiaAcknowledgementRequest extends GaiaRequest {

    public final int status;
    public final byte[] data;

    public GaiaAcknowledgementRequest(int status, byte[] data) {
        super(Type.ACKNOWLEDGEMENT);
        this.status = status;
        this.data = data;
    }
}
