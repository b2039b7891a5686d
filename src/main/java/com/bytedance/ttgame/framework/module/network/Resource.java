/*
 * Immutable value pairing data with a SUCCESS, ERROR or LOADING status and an optional message,
 * built only through the static factories since the constructor is private.
 */
package com.bytedance.ttgame.framework.module.network;

import java.util.Objects;

/**
 * A value with its loading status.
 */
public class Resource<T> {

  public enum Status { SUCCESS, ERROR, LOADING }

  public final Status status;
  public final T data;
  public final String message;

  private Resource(Status status, T data, String message) {
    this.status = status;
    this.data = data;
    this.message = message;
  }

  public static <T> Resource<T> success(T data) {
    return new Resource<>(Status.SUCCESS, data, null);
  }

  /**
   * The message comes first, then any data to keep alongside the error.
   */
  public static <T> Resource<T> error(String msg, T data) {
    return new Resource<>(Status.ERROR, data, msg);
  }

  public static <T> Resource<T> loading(T data) {
    return new Resource<>(Status.LOADING, data, null);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Resource)) {
      return false;
    }
    Resource<?> other = (Resource<?>) o;
    return status == other.status && Objects.equals(data, other.data)
        && Objects.equals(message, other.message);
  }

  @Override
  public int hashCode() {
    // Hashing only status stays consistent with equals: success("a") and success("b") share a hash
    // but are not equal.
    return status.hashCode();
  }
}
