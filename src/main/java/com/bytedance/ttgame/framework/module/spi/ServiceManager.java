/*
 * Holds the SDK's service registry as an eagerly built singleton: the constructor creates a
 * ServiceBinding for each of three services, and getService returns what the first provider of a
 * type yields, or null when none is registered.
 */
package com.bytedance.ttgame.framework.module.spi;

import com.bytedance.ttgame.module.asr.api.ISpeechRecognitionService;
import com.bytedance.ttgame.module.asr.impl.SpeechRecognitionService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.impl.ShareService;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.main.AppLogService;
import app.main.IAppLogContext;
import app.main.ServiceBinding;
import app.main.ServiceProvider;

/**
 * The SDK's service registry: each service type maps to its providers in registration order.
 */
public final class ServiceManager {

  private static final ServiceManager INSTANCE = new ServiceManager();

  /**
   * Public and mutable: keys are service interfaces, and a null key passed to getService makes
   * ConcurrentHashMap throw.
   */
  public final Map<Class<?>, Set<ServiceProvider<?>>> providers = new ConcurrentHashMap<>();

  private ServiceManager() {
    new ServiceBinding<>(this, IShareService.class, ShareService::new).decorate();
    new ServiceBinding<>(this, ISpeechRecognitionService.class, SpeechRecognitionService::new).decorate();
    new ServiceBinding<>(this, IAppLogContext.class, AppLogService::new).decorate();
  }

  public static ServiceManager get() {
    return INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public <T> T getService(Class<T> type) {
    Set<ServiceProvider<?>> set = providers.get(type);
    if (set == null) {
      return null;
    }
    synchronized (set) {
      // Reads under the set's own monitor; the set's iterator order decides which provider
      // answers.
      return set.isEmpty() ? null : (T) set.iterator().next().get();
    }
  }
}
