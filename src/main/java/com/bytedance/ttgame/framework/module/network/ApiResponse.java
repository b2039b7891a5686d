package com.bytedance.ttgame.framework.module.network;

import java.io.IOException;

import app.main.HttpResponse;
import retrofit2.Response;

/**
 * Common class used by API responses.
 */
public class ApiResponse<T> {
  public final int code;
  public final T body;
  public final String errorMessage;

  public ApiResponse(Throwable error) {
    code = 500;
    body = null;
    errorMessage = error.getMessage();
  }

  public ApiResponse(Response<T> response) {
    code = response.code();
    body = response.body();
    String message = null;
    if (!response.isSuccessful()) {
      try {
        message = response.errorBody() != null ? response.errorBody().string() : null;
      } catch (IOException ignored) {
      }
      if (message == null || message.trim().isEmpty()) {
        message = response.message();
      }
    }
    errorMessage = message;
  }

  public ApiResponse(HttpResponse<T> response) {
    code = response.code();
    body = response.body();
    String message = null;
    if (!response.isSuccessful()) {
      message = response.errorBody();
      if (message == null || message.trim().isEmpty()) {
        message = response.message();
      }
    }
    errorMessage = message;
  }

  public boolean isSuccessful() {
    return code >= 200 && code < 300;
  }
}
