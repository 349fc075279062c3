package com.talvonor.lib.data.api.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvonor.lib.data.api.RetrofitException;

import java.io.IOException;

import retrofit2.Response;

/**
 * A failed REST call as the screens report it: the HTTP status (-1 when there was none) and the
 * server's error text, if it sent one.
 */
public class RPErrorResponse extends Exception {
    /**
     * Sentinel for "no HTTP status", used when nothing was answered.
     */
    public static final int NO_CODE = -1;

    private int code = NO_CODE;
    private String serverMessage;

    /** From an answer with a non-2xx status; the text is the body's "error", "detail" or "message". */
    public RPErrorResponse(Response<?> response) {
        // A null response gives NO_CODE and no server text.
        this(errorText(response), response == null ? NO_CODE : response.code());
    }

    /** From a failure handed to onFailure; an HTTP error keeps its status and the server's text. */
    public RPErrorResponse(Throwable throwable) {
        // A null throwable leaves the message and cause null and the code NO_CODE.
        super(throwable == null ? null : throwable.getMessage(), throwable);
        // Rewrapping an RPErrorResponse keeps its code and server text instead of losing them.
        if (throwable instanceof RPErrorResponse) {
            code = ((RPErrorResponse) throwable).getCode();
            serverMessage = ((RPErrorResponse) throwable).getServerMessage();
        } else if (throwable instanceof RetrofitException && ((RetrofitException) throwable).getResponse() != null) {
            code = ((RetrofitException) throwable).getResponse().code();
            serverMessage = errorText(((RetrofitException) throwable).getResponse());
        }
    }

    public RPErrorResponse(String message) {
        this(message, NO_CODE);
    }

    public RPErrorResponse(int code) {
        this(null, code);
    }

    public RPErrorResponse(String message, int code) {
        super(message);
        this.code = code;
        // The given message also counts as the server text, so RPSubscriber.getErrorMessage shows
        // it.
        this.serverMessage = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /** The text the server sent about the error; null when it sent none. */
    public String getServerMessage() {
        return serverMessage;
    }

    /** True when the failure is the network's (nothing was answered). */
    public boolean isNetworkError() {
        // Looks only at the direct cause: a RetrofitException by its kind, any other IOException
        // counts as a network failure.
        Throwable cause = getCause();
        if (cause instanceof RetrofitException) {
            return ((RetrofitException) cause).getKind() == RetrofitException.Kind.NETWORK;
        }
        return cause instanceof IOException;
    }

    private static String errorText(Response<?> response) {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        try {
            // A body that is not JSON throws and is caught below, giving null.
            JsonElement body = JsonParser.parseString(response.errorBody().string());
            if (body.isJsonObject()) {
                JsonObject object = body.getAsJsonObject();
                // Keys are tried in this order and the first primitive wins. Example:
                // {"error":"x","message":"y"} gives "x".
                for (String key : new String[]{"error", "detail", "message"}) {
                    JsonElement value = object.get(key);
                    // Nested objects and arrays are skipped, and the next key is tried.
                    if (value != null && value.isJsonPrimitive()) {
                        return value.getAsString();
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // not a JSON error body: no server text
        }
        return null;
    }
}
