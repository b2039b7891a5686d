package com.bytedance.ttgame.framework.module.spi;

/**
 * Marker for the interfaces that the service registry hands out.
 */
public interface IService {
}
