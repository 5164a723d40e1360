/*
 * Parsed response listing sent feedback, where each row carries its text, the reply, a creation
 * time kept as text and a read flag. With no setters or constructors, the fields can be filled
 * only from outside, for example by reflection.
 */
package com.quavidex.soundcloud.profile.bean;

import java.util.List;

/**
 * A list of sent feedback with the answers to it.
 */
public class FeedbackListBean {
    /**
     * Never assigned in this class, so it stays null unless filled from outside; check it before
     * iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String content;
        private String answer;
        private String createTime;
        private boolean read;

        public String getContent() {
            return content;
        }

        public String getAnswer() {
            return answer;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isRead() {
            return read;
        }
    }
}
