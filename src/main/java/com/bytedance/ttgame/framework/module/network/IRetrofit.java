/*
 * Gives an object typed as whichever service interface class is passed.
 */
package com.bytedance.ttgame.framework.module.network;

public interface IRetrofit {
  <T> T create(Class<T> service);
}
