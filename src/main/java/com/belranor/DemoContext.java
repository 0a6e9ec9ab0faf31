/*
 * Holds one process-wide SharedPreferences file named "DemoContext" in private mode. init must run
 * first, since getInstance returns null until then, and each later init call replaces the
 * instance.
 */
package com.belranor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存融云登录信息（DEMO_TOKEN）的全局上下文
 */
public class DemoContext {
    private static DemoContext mDemoContext;
    private SharedPreferences mPreferences;

    private DemoContext(Context context) {
        mPreferences = context.getSharedPreferences("DemoContext", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        mDemoContext = new DemoContext(context);
    }

    public static DemoContext getInstance() {
        return mDemoContext;
    }

    public SharedPreferences getSharedPreferences() {
        return mPreferences;
    }
}
