/*
 * An empty class; constructing it sets nothing and stores nothing.
 */
package com.bytedance.ttgame.core.share;

public class ShareConfig {
}
