/*
 * Wraps ALog behind one object, and init must succeed first because log and upload do nothing
 * until it has. log then writes and flushes each line at its level. upload queues LogUploadTask on
 * the network IO executor, and that task reads alogConfig for the log path. In the CN flavour,
 * init also routes ReleaseTree output here and registers a file consumer for cloud collection.
 */
package com.bytedance.ttgame.sdk.module.core.internal.alog

import android.app.Application
import android.content.Context
import app.main.AlogConfig
import app.main.CloudCollector
import app.main.SessionHolder
import com.bytedance.ttgame.framework.module.network.AppExecutors
import com.bytedance.ttgame.framework.module.network.log.ReleaseTree
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.ss.android.agilelogger.ALog
import java.util.concurrent.Executor

object LogManager {
    var application: Application? = null
    internal var alogConfig: AlogConfig? = null
        private set
    private val uploadWorker: Executor = AppExecutors.getInstance().networkIO()
    private var initSuccess = false

    /**
     * 设置上下文并
     * 初始化alog
     */
    fun init(context: Context, isDebug: Boolean) {
        // Falls back to the given context when it has no application context, and the cast throws
        // if neither is an Application.
        application =
            (context.applicationContext ?: context) as Application
        // ALog is initialised at most once; a failed init leaves initSuccess false, so a later
        // init call tries again.
        if (!initSuccess) {
            alogConfig = AlogConfig.Builder(application!!)
                .setMaxFileSize(4 * 1024 * 1024)
                .build()
            initSuccess = ALog.init(alogConfig!!)
        }
        // Debug mode is set on every call, even when ALog was already initialised.
        ALog.setDebug(isDebug)
        if (isCnFlavor()) {
            ReleaseTree.setALogContext(AlogContext())
            configCloudCollect()
        }
    }

    /**
     * 日志写入入口
     */
    fun log(level: Level, tag: String, content: String): Int {
        // Returns 1 without writing until init has succeeded, and returns 0 once the line is
        // written and flushed.
        if (!initSuccess) {
            return 1
        }

        val function: ((String, String) -> Unit)? = when (level) {
            Level.DEBUG -> ALog::d
            Level.INFO -> ALog::i
            Level.WARN -> ALog::w
            Level.ERROR -> ALog::e
        }
        function?.let {
            it.invoke(tag, content)
            ALog.flush()
            return 0
        }

        return 2
    }

    /**
     * 日志上传操作
     *
     */
    fun upload(): Boolean {
        // The upload task dereferences alogConfig with !!, so it is queued only when all three
        // conditions hold.
        if (initSuccess && alogConfig != null && SessionHolder.current() != null) {
            uploadWorker.execute(LogUploadTask)
            return true
        }
        return false
    }

    private fun configCloudCollect() {
        CloudCollector.register(
            LogFileConsumer()
        )
    }
}
