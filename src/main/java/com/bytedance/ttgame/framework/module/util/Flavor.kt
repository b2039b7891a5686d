/*
 * True only when the core build's FLAVOR equals "cn", case-sensitively.
 */
package com.bytedance.ttgame.framework.module.util

import com.bytedance.ttgame.core.BuildConfig

fun isCnFlavor(): Boolean = BuildConfig.FLAVOR == "cn"
