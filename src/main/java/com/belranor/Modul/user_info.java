/*
 * Nickname, avatar path and name as read-only strings, set only by deserialization.
 */
package com.belranor.Modul;

/**
 * 登录返回的顾问信息
 */
public class user_info {
    private String nickname;
    private String avatar;
    private String name;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
