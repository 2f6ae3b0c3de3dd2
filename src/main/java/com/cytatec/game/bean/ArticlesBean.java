/*
 * Gson target for the article/list reply: a string code, a message and the list of articles. The
 * list stays null when the reply omits data.
 */
package com.cytatec.game.bean;

import java.util.List;

public class ArticlesBean {
    /**
     * Unlike HttpResult, code is a string here.
     */
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** An article; haveRead 0 = unread. */
    public static class DataBean {
        private int id;
        private String title;
        private String content;
        /**
         * Gson reads a missing haveRead as 0, so an article without the flag counts as unread.
         */
        private int haveRead;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getHaveRead() {
            return haveRead;
        }
    }
}
