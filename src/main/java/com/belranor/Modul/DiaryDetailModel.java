/*
 * A diary's detail as parsed data: one theme plus its list of replies, read-only through getters.
 */
package com.belranor.Modul;

import java.util.List;

/**
 * 日记详情：主题与回复
 */
public class DiaryDetailModel {
    private ThemeModel theme;
    private List<ReplyModel> reply;

    public ThemeModel getTheme() {
        return theme;
    }

    public List<ReplyModel> getReply() {
        return reply;
    }
}
