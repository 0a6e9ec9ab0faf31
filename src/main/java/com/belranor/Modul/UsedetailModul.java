/*
 * Nickname and avatar path of a profile, as read-only strings.
 */
package com.belranor.Modul;

/**
 * 顾问个人信息
 */
public class UsedetailModul {
    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
