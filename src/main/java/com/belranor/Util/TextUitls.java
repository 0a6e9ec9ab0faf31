package com.belranor.Util;

/**
 * 文本校验工具
 */
public class TextUitls {
    /**
     * 验证手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles.matches("1[3-9]\\d{9}");
    }
}
