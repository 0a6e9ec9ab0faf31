/*
 * Server base address, overridable by a system property, plus the image path under it.
 */
package com.belranor.Util;

/**
 * 常量类
 */

public class Constants {
    public static final String BASE_URL = System.getProperty("belranor.base_url", "http://203.0.113.10:6087/");

    public static final String IMAGE_URL = BASE_URL + "pic/";
}
