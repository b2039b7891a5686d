/*
 * Sets up logging when the application attaches its base context, and what it does depends on
 * which process is starting. The main process first tries a plugin load, then installs logging and
 * logs how long that took. Any other process installs logging unless its name ends in the nodex
 * suffix.
 */
@file:JvmName("RocketApplicationKt")

package com.bytedance.ttgame.rocketapi

import android.app.Application
import android.content.Context
import app.main.LogInstaller
import com.bytedance.ttgame.rocketapi.utils.ProcessUtils
import timber.log.Timber

const val TAG = "RoeketApplication"
const val NODEX_PROCESS_SUFFIX = ":nodex"
/**
 * A null process name counts as not nodex.
 */
fun isNoDexProcess(context: Context?): Boolean = ProcessUtils.getProcessName(context)?.endsWith(NODEX_PROCESS_SUFFIX) == true

class RocketApplication: Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        if(ProcessUtils.isInMainProcess(base)){
            DexHelper.tryLoadPlugin(this)
            val mainCurrentTimeMillis = System.currentTimeMillis()
            LogInstaller.install(this)
            Timber.tag(TAG).d("MainProcessCostTime:${System.currentTimeMillis() - mainCurrentTimeMillis}")
        } else {
            if(!isNoDexProcess(base)) {
                LogInstaller.install(this)
            }
        }

    }
}
