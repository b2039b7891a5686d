/*
 * Uploads ALog output by asking LogCollector to collect from the configured log path, with the
 * callback flushing and sharding ALog first. It then deletes any .hot files left in that
 * directory. It runs on the worker queued by LogManager.upload, which checks beforehand that
 * alogConfig is set.
 */
package com.bytedance.ttgame.sdk.module.core.internal.alog

import app.main.LogCallback
import app.main.LogCollector
import com.ss.android.agilelogger.ALog
import java.io.File

object LogUploadTask : Runnable {
    override fun run() {
        LogCollector.collect(
            LogManager.alogConfig!!.logPath,
            0,
            System.currentTimeMillis() / 1000 + 60,
            "gm_dev_log",
            object : LogCallback {
                override fun onFlush() {
                    ALog.flush()
                    ALog.forceLogSharding(null)
                    try {
                        Thread.sleep(1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
        with(File(LogManager.alogConfig!!.logPath)) {
            listFiles()?.let {
                val hotFileList = ArrayList<File>()
                for (file in it) {
                    if (file.name.endsWith(".hot")) {
                        hotFileList.add(file)
                    }
                }
                hotFileList.forEach { f -> f.delete() }
            }
        }
    }
}
