/*
 * A diary's theme: title, time and picture path as strings, filled only by deserialization.
 */
package com.belranor.Modul;

/**
 * 日记主题
 */
public class ThemeModel {
    private String title;
    private String ctime;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getCtime() {
        return ctime;
    }

    public String getPic() {
        return pic;
    }
}
