@file:JvmName("RocketApplicationKt")

package com.bytedance.ttgame.rocketapi

import android.content.Context
import com.bytedance.ttgame.rocketapi.utils.ProcessUtils

const val TAG = "RoeketApplication"
const val NODEX_PROCESS_SUFFIX = ":nodex"
/**
 * False when the process name is null.
 */
fun isNoDexProcess(context: Context?): Boolean = ProcessUtils.getProcessName(context)?.endsWith(NODEX_PROCESS_SUFFIX) == true
