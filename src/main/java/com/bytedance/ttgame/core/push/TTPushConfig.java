/*
 * Declares no fields or methods, so each instance holds no state.
 */
package com.bytedance.ttgame.core.push;

public class TTPushConfig {
}
