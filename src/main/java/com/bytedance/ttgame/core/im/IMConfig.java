/*
 * Empty configuration class: no fields, so instances hold no settings.
 */
package com.bytedance.ttgame.core.im;

public class IMConfig {
}
