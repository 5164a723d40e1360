package com.quavidex.soundcloud.device.gaia;

/**
 * The packet a GaiaRequest carries.
 */
public class GaiaPacket {
}
