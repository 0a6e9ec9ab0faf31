/*
 * Application entry that initializes RongIM and DemoContext only in the main process, the one
 * whose name equals the package name.
 */
package com.belranor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import io.rong.imkit.RongIM;

public class myapp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 只在主进程中初始化融云与 DemoContext
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongIM.init(this);
            DemoContext.init(this);
        }
    }

    /**
     * 获得当前进程的名字
     */
    public static String getCurProcessName(Context context) {
        // Scans the running processes for this pid. It returns null when none matches, and in that
        // case onCreate skips initialization.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
