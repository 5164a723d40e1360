/*
 * Read-only holder for a list of update entries, each with a device, a version and the string
 * lists file and filesize.
 */
package com.quavidex.soundcloud.device.bean;

import java.util.List;

/**
 * The firmware list update.json: one entry per device model with its version and file.
 */
public class OtaBean {
    /**
     * This field has no initializer or setter here, so getUpdates returns null unless it is
     * written from outside this class.
     */
    private List<UpdatesBean> updates;

    public List<UpdatesBean> getUpdates() {
        return updates;
    }

    public static class UpdatesBean {
        private String device;
        private String version;
        private List<String> file;
        private List<String> filesize;

        public String getDevice() {
            return device;
        }

        public String getVersion() {
            return version;
        }

        public List<String> getFile() {
            return file;
        }

        public List<String> getFilesize() {
            return filesize;
        }
    }
}
