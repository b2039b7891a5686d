/*
 * Empty marker interface in app.main; it declares nothing to implement.
 */
package app.main;

public interface ComponentLifecycle {
}
