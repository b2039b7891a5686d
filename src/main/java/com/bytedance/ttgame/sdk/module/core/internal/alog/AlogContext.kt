/*
 * Adapts LogPrinter to LogManager by mapping each of its four methods to the matching Level;
 * LogManager.init hands an instance to ReleaseTree in the CN flavour.
 */
package com.bytedance.ttgame.sdk.module.core.internal.alog

import app.main.LogPrinter

class AlogContext : LogPrinter {
    override fun w(tag: String, content: String) {
        LogManager.log(Level.WARN, tag, content)
    }


    override fun e(tag: String, content: String) {
        LogManager.log(Level.ERROR, tag, content)
    }

    override fun d(tag: String, content: String) {
        LogManager.log(Level.DEBUG, tag, content)
    }

    override fun i(tag: String, content: String) {
        LogManager.log(Level.INFO, tag, content)
    }
}
