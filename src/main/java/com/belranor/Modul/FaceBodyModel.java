/*
 * One diary entry in a list. All fields are strings set only by deserialization, since there are
 * no setters; the diary tests compare news against "0".
 */
package com.belranor.Modul;

/**
 * 日记列表项
 */
public class FaceBodyModel {
    private String did;
    private String title;
    private String pic;
    private String last_pic;
    private String otime;
    private String ctime;
    private String news;

    public String getDid() {
        return did;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getLast_pic() {
        return last_pic;
    }

    public String getOtime() {
        return otime;
    }

    public String getCtime() {
        return ctime;
    }

    public String getNews() {
        return news;
    }
}
