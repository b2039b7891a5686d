package app.main;

/**
 * Creates the service of the provider it wraps once, and keeps it.
 */
public final class ProviderWrapper<T> implements ServiceProvider<T> {
  private final ServiceProvider<T> provider;
  private volatile T instance;

  public ProviderWrapper(ServiceProvider<T> provider) {
    this.provider = provider;
  }

  @Override
  public T get() {
    if (instance == null) {
      synchronized (this) {
        if (instance == null) {
          instance = provider.get();
        }
      }
    }
    return instance;
  }
}
