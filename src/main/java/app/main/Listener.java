/*
 * Callback pair notified when a ComponentLifecycle is attached or detached.
 */
package app.main;

public interface Listener {

  void onAttached(ComponentLifecycle lifecycle);

  void onDetached(ComponentLifecycle lifecycle);
}
