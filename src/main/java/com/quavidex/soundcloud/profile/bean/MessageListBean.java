/*
 * A ThirdPartyBaseBean response carrying one page of message rows, each with id, title, content,
 * creation time as text and a read flag. Rows are Serializable so a single row can be passed on
 * whole, and read is the only field that can change once a row has been filled.
 */
package com.quavidex.soundcloud.profile.bean;

import com.quavidex.soundcloud.account.bean.ThirdPartyBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the message center list.
 */
public class MessageListBean extends ThirdPartyBaseBean {
    /**
     * Never assigned here, so it is null unless filled from outside.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private String id;
        private String title;
        private String content;
        private String createTime;
        private boolean read;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isRead() {
            return read;
        }

        /**
         * Changes only this object; nothing in this class stores the change anywhere.
         */
        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
