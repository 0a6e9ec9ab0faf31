/*
 * One reply to a diary as plain strings. With no setters, its fields are only set by
 * deserialization.
 */
package com.belranor.Modul;

/**
 * 日记回复
 */
public class ReplyModel {
    private String did;
    private String ctime;
    private String pic;
    private String content;
    private String suggest;

    public String getDid() {
        return did;
    }

    public String getCtime() {
        return ctime;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }

    public String getSuggest() {
        return suggest;
    }
}
