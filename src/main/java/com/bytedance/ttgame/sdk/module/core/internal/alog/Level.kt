/*
 * Four log levels, declared from DEBUG up to ERROR.
 */
package com.bytedance.ttgame.sdk.module.core.internal.alog

enum class Level {
    DEBUG, INFO, WARN, ERROR
}
