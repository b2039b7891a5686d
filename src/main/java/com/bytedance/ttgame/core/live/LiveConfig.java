/*
 * Empty configuration class holding no fields or settings of its own.
 */
package com.bytedance.ttgame.core.live;

public class LiveConfig {
}
