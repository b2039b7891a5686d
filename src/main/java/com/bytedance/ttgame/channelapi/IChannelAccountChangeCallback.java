/*
 * Empty interface; implementers have no methods to provide.
 */
package com.bytedance.ttgame.channelapi;

public interface IChannelAccountChangeCallback {
}
