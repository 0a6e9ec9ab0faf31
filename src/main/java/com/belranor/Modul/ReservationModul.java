/*
 * One reservation record: names, address, phone and time as strings. The fields are read-only,
 * filled only by deserialization, and time stays unparsed text.
 */
package com.belranor.Modul;

/**
 * 预约信息
 */
public class ReservationModul {
    private String ename;
    private String sname;
    private String address;
    private String phone;
    private String name;
    private String time;

    public String getEname() {
        return ename;
    }

    public String getSname() {
        return sname;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
