/*
 * Supplies log files to CloudCollector: it flushes ALog, forces a new shard and waits a second
 * before listing the files for the requested range, and result reports success only if that list
 * is non-empty.
 */
package com.bytedance.ttgame.sdk.module.core.internal.alog

import app.main.CloudConsumer
import app.main.ConsumerResult
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

class LogFileConsumer : CloudConsumer {

    private var logFiles: List<String>? = null
    override fun getLogFiles(start: Long, end: Long, params: JSONObject): List<String>? {
        // When start is not before end, the list from the previous call, or null, is returned
        // unchanged.
        if (start < end) {
            ALog.flush()
            ALog.forceLogSharding(null)
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            logFiles = ALog.getALogFiles(start, end)
        }
        return logFiles
    }

    override fun result(): ConsumerResult {
        val isSuccess = logFiles?.isNotEmpty()
        return ConsumerResult.build(
            isSuccess == true,
            if (isSuccess == true) "" else "alog file not get",
            null
        )
    }
}
