/*
 * Read-only holder for an update list. It has no setters or constructor arguments, so nothing in
 * this code fills its private fields, and any field left unfilled reads as null.
 */
package com.quavidex.soundcloud.main.bean;

import java.util.List;

/**
 * The app update list (update.json): one entry per project.
 */
public class QuaviDexUpdateApkMessage {
    /**
     * Null until filled; getUpdates then returns null, not an empty list.
     */
    private List<UpdatesBean> updates;

    public List<UpdatesBean> getUpdates() {
        return updates;
    }

    public static class UpdatesBean {
        private String project;
        /**
         * Held as a string, so comparing it with a numeric version code needs parsing first.
         */
        private String versionCode;
        private String versionName;
        private String file;

        public String getProject() {
            return project;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getFile() {
            return file;
        }
    }
}
