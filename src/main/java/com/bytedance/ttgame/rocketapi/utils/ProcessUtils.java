/*
 * Finds the current process's name and tells whether it is the app's main process. The lookup
 * first matches this pid in the activity manager's running-process list and falls back to
 * Application.getProcessName when no entry matches.
 */
package com.bytedance.ttgame.rocketapi.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

public final class ProcessUtils {

    /**
     * This process's name, or null when it is unknown.
     */
    public static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The pid identifies this process among the listed entries, which can include the
                // app's other processes.
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return Application.getProcessName();
    }

    public static boolean isInMainProcess(Context context) {
        // A null name never equals the package name, so an unknown process counts as not main.
        return context != null && context.getPackageName().equals(getProcessName(context));
    }

    public static void killCurrentProcess() {
        // Kills the calling process itself; code after this call should not be expected to run.
        Process.killProcess(Process.myPid());
    }
}
