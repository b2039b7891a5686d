/*
 * Empty class; it carries no fields or methods of its own.
 */
package com.bytedance.ttgame.channelapi;

public class ChannelPayResult {
}
