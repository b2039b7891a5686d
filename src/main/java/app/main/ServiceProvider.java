package app.main;

/**
 * Gives the instance of a registered service.
 */
public interface ServiceProvider<T> {
  T get();
}
