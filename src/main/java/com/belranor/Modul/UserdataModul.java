/*
 * One user's profile as read-only strings set only by deserialization. Facts such as age or
 * marital status stay text, so no parsing happens here. MyUserActivity passes uid to
 * MyUserdataActivity to pick the user, and MyUserAdater appends avatar to IMAGE_URL.
 */
package com.belranor.Modul;

/**
 * 用户资料
 */
public class UserdataModul {
    private String uid;
    private String nickname;
    private String name;
    private String age;
    private String area;
    private String phone;
    private String work;
    private String email;
    private String sex;
    private String marry;
    private String child;
    private String plastic;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getPhone() {
        return phone;
    }

    public String getWork() {
        return work;
    }

    public String getEmail() {
        return email;
    }

    public String getSex() {
        return sex;
    }

    public String getMarry() {
        return marry;
    }

    public String getChild() {
        return child;
    }

    public String getPlastic() {
        return plastic;
    }

    public String getAvatar() {
        return avatar;
    }
}
