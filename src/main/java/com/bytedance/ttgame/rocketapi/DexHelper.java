/*
 * Holds game startup until a secondary-dex install finishes, using a flag file in the app cache
 * directory. tryLoadPlugin decides whether to load at all. For a multi-dex APK, loadPlugin creates
 * the flag file, launches LoadDexActivity, then blocks and polls until the file is gone.
 * LoadDexActivity's callback deletes the file once the install has run. Every method catches its
 * own exceptions.
 */
package com.bytedance.ttgame.rocketapi;

import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.network.AppExecutors;

import app.main.PluginLoader;
import app.main.PluginUtils;

import java.io.File;

import timber.log.Timber;

public class DexHelper {

    private static final String TMP_FILE = "load_dex.tmp";

    public static void tryLoadPlugin(Context context){
        if(context == null || PluginLoader.disabled){
            return;
        }
        try {
            AppExecutors.getInstance().diskIO();
            File sourceApk = new File(context.getApplicationInfo().sourceDir);
            long crc = PluginUtils.getChecksum(sourceApk);
            if (PluginUtils.shouldLoad(context,sourceApk,crc)) {
                if(PluginUtils.isMultiDexApk(sourceApk)){
                    loadPlugin(context);
                }else{
                    PluginUtils.installDex(context, PluginUtils.getOptimizedFile(sourceApk), crc, 1);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static void loadPlugin(Context context){
        if(context == null){
            return;
        }
        try {
            //加载完成之前，游戏暂时无法启动。
            creatTmpFile(context);
            // The flag file must exist before the activity starts: if it were created afterwards,
            // an install that finished first would find nothing to delete and leave the file
            // behind.
            Intent intent = new Intent(context,LoadDexActivity.class);
            // NEW_TASK is required because the caller's context need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Blocks this thread until the flag file is gone or polling gives up; the boolean
            // result is ignored.
            isPluginLoaded(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //创建临时文件，阻断游戏进程启动。
    public static void creatTmpFile(Context context){
        if(context == null){
            return;
        }
        try {
            String path = context.getCacheDir().getAbsolutePath();
            File tmpFile = new File(path,TMP_FILE);
            if (!tmpFile.exists()){
                tmpFile.createNewFile();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    //删除tmp文件
    public static void removeTmpFile(Context context){
        if(context == null){
            return;
        }
        try {
            String path = context.getCacheDir().getAbsolutePath();
            File tmpFile = new File(path,TMP_FILE);
            if (tmpFile.exists()){
                tmpFile.delete();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public static boolean isPluginLoaded(Context context){
        if(context == null){
            return false;
        }
        try {
            //app临时文件路径。
            String path = context.getCacheDir().getAbsolutePath();
            File tmpFile = new File(path,TMP_FILE);
            int count = 0;
            // Each pass sleeps 100 ms, and the count check fires on the 401st pass, so the wait
            // ends after about 40.1 s with true even if the file is still there. A missing file,
            // including one never created, returns true at once.
            while (tmpFile.exists()){
                Thread.sleep(100);
                Timber.tag("DexHelper").i("sleep count = "+count);
                count++;
                if(count > 400){
                    return true;
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
