/*
 * A base request tagged with one of the Type constants and holding a packet field that can be
 * reassigned. Subclasses fix the tag in their constructor.
 */
package com.quavidex.soundcloud.device.gaia;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GaiaRequest {

    @Type
    public final int type;

    public GaiaPacket packet;

    public GaiaRequest(@Type int type) {
        this.type = type;
    }

    /**
     * With source retention, the restriction to these three values is checked only by lint, not at
     * runtime.
     */
    @IntDef({Type.SINGLE_REQUEST, Type.ACKNOWLEDGEMENT, Type.UNACKNOWLEDGED_REQUEST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

        int SINGLE_REQUEST = 0x01;

        int ACKNOWLEDGEMENT = 0x02;

        int UNACKNOWLEDGED_REQUEST = 0x03;
    }

}
