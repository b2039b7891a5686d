/*
 * Generic interface without methods; no member refers to its T.
 */
package com.bytedance.ttgame.framework.module.callback;

public interface ICallback<T> {
}
