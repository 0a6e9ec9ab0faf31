/*
 * Helper that always throws IllegalArgumentException with the given message.
 */
package com.belranor.okhttp.utils;

/**
 * 异常类
 */
public class Exceptions {
    public static void illegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
