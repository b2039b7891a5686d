/*
 * Shows a progress dialog that cannot be cancelled while PluginLoader.install runs on the disk I/O
 * executor, then shuts down. onResume builds the dialog when an intent is pending, shows it and
 * starts at most one install per instance. DexInstall runs the install and then always calls
 * PluginCallback. PluginCallback removes DexHelper's flag file, dismisses the dialog, finishes the
 * activity and kills the process.
 */
package com.bytedance.ttgame.rocketapi;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.bytedance.ttgame.framework.module.network.AppExecutors;
import com.bytedance.ttgame.rocketapi.utils.ProcessUtils;

import app.main.PluginLoader;
import game_sdk.packers.rocket_sdk.R;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class LoadDexActivity extends Activity {
    private ProgressDialog mDialog;
    /**
     * Set before the task is submitted, so later onResume calls on this instance never start a
     * second install.
     */
    private volatile boolean mInstalled = false;
    private static final String INSTALL_DEX_ERROR = "次dex加载失败";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes the next onResume build a fresh dialog.
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.i("DexHelper","LoadDexActivity onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(getIntent() != null){
            // Clearing the intent means a later onResume without a new intent reuses the existing
            // dialog instead of building another.
            setIntent(null);
            showDialog();
        }
        // Built after showDialog so it holds the current dialog; only the callback passed to the
        // first tryInstall call is ever invoked.
        final PluginCallback pluginCallback = new PluginCallback(mDialog,this);
        try {
            if(mDialog != null && !mDialog.isShowing()){
                mDialog.show();
            }
        }catch (Throwable e){
        }
        try {
            Timber.i("DexHelper","start load plugin");
            tryInstall(getApplicationContext(),pluginCallback);
        } catch (Throwable error) {
            Timber.i("DexHelper", INSTALL_DEX_ERROR);
        }
    }

    public void tryInstall(Context context, IPluginCallback callback) {
        if (mInstalled || context == null) {
            return;
        }
        mInstalled = true;
        AppExecutors.getInstance().diskIO().execute(new DexInstall(context, callback));
    }



    static class DexInstall implements Runnable {

        private final Context context;
        private final IPluginCallback callback;

        DexInstall(Context context, IPluginCallback callback) {
            if (context == null || callback == null) {
                throw new IllegalArgumentException("context == null || callback == null");
            }
            // Keeps only the application context, so the queued task does not hold on to the
            // activity.
            this.context = context.getApplicationContext();
            this.callback = callback;
        }

        @Override
        public void run() {
            // The callback runs on the executor thread, also when install throws, so the flag file
            // is removed and DexHelper's wait ends.
            try {
                PluginLoader.install(context);
            } catch (Throwable e) {
                Timber.e(e, INSTALL_DEX_ERROR);
            }
            callback.onPluginInstallFinished();
        }
    }

    private void showDialog() {
        try {
            mDialog = getThemedProgressDialog(this);
            mDialog.setMessage(getString(R.string.load_dex_waiting));
            // Together with the touch-outside setting below, neither the back key nor a tap can
            // dismiss the dialog before the install ends.
            mDialog.setCancelable(false);
            // Window features must be requested before the dialog is first shown, which onResume
            // does only after this method returns.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setCanceledOnTouchOutside(false);
        } catch (Throwable e) {
            Timber.e("LoadDexActivity","tryShowDialog",e);
        }
    }

    private static ProgressDialog getThemedProgressDialog(Context c) {
        return new ProgressDialog(c);
    }

    public static interface IPluginCallback {
        void onPluginInstallFinished();
    }

    public static class PluginCallback implements IPluginCallback {

        private Dialog mDialog;
        private Context mContext;
        /**
         * Held weakly so the pending install does not keep the activity alive. If the activity has
         * been collected, the flag file is still removed and the dialog dismissed, but the finish
         * and the process kill are skipped.
         */
        private WeakReference<Activity> mActivityRef;

        PluginCallback(Dialog dialog, Activity act){
            mDialog = dialog;
            mContext = act.getApplicationContext();
            mActivityRef = new WeakReference<Activity>(act);
        }
        @Override
        public void onPluginInstallFinished() {
            try {
                Timber.i("DexHelper","end load plugin");
                DexHelper.removeTmpFile(mContext);
                if(mDialog != null){
                    mDialog.dismiss();
                }
                if(mActivityRef != null && mActivityRef.get() != null){
                    mActivityRef.get().finish();
                    //安装完成后结束当前进程
                    ProcessUtils.killCurrentProcess();
                }
            } catch (Throwable e) {
                Timber.e("DexHelper","onPluginInstallFinished",e);

            }
        }
    }
}
