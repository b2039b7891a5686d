/*
 * Registers a ServiceProvider for a service type in the ServiceManager's providers map when
 * constructed. The first provider for a type gets a new synchronized, insertion-ordered set.
 * decorate swaps the registered provider for a ProviderWrapper around it in the same set, and
 * repeat calls return without wrapping again.
 */
package app.main;

import com.bytedance.ttgame.framework.module.spi.ServiceManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ServiceBinding<T> {
  ServiceManager serviceManager;
  Class<T> serviceType;
  ServiceProvider<T> handler;

  public ServiceBinding(ServiceManager serviceManager, Class<T> type, ServiceProvider<T> handler) {
    this.serviceManager = serviceManager;
    this.serviceType = type;
    this.handler = handler;
    Set set = serviceManager.providers.get(type);
    if (set == null) {
      set = Collections.synchronizedSet(new LinkedHashSet<>());
      set.add(handler);
      serviceManager.providers.put(type, set);
    } else {
      set.add(handler);
    }
  }

  public ServiceBinding<T> decorate() {
    Set set = serviceManager.providers.get(this.serviceType);
    if (this.handler instanceof ProviderWrapper) return this;
    set.remove(this.handler);
    this.handler = new ProviderWrapper(this.handler);
    set.add(this.handler);
    return this;
  }
}
