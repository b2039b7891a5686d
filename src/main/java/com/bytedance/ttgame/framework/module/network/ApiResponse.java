/*
 * Folds a call's outcome into a status code, body and error message, whether it came as a thrown
 * error, a Retrofit Response or an HttpResponse; successful answers keep errorMessage null.
 */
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

  /**
   * No response at all counts as 500; getMessage may still be null.
   */
  public ApiResponse(Throwable error) {
    code = 500;
    body = null;
    errorMessage = error.getMessage();
  }

  public ApiResponse(Response<T> response) {
    code = response.code();
    body = response.body();
    String errorBody = null;
    if (!response.isSuccessful()) {
      try {
        errorBody = response.errorBody() != null ? response.errorBody().string() : null;
      } catch (IOException ignored) {
      }
    }
    errorMessage = response.isSuccessful() ? null : errorMessage(errorBody, response.message());
  }

  public ApiResponse(HttpResponse<T> response) {
    code = response.code();
    body = response.body();
    errorMessage = response.isSuccessful() ? null : errorMessage(response.errorBody(), response.message());
  }

  /**
   * An unsuccessful answer's message: its error body, else its status message.
   */
  private static String errorMessage(String errorBody, String message) {
    // Blank bodies fall back: a 404 whose error body is three spaces reports the status message
    // instead.
    return errorBody == null || errorBody.trim().isEmpty() ? message : errorBody;
  }

  public boolean isSuccessful() {
    return code >= 200 && code < 300;
  }
}
