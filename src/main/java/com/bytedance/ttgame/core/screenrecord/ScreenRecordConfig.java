/*
 * Declares no members, so an instance carries no settings at all.
 */
package com.bytedance.ttgame.core.screenrecord;

public class ScreenRecordConfig {
}
