package com.talvonor.lib.data.api;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * What a failed REST call hands its callback's onFailure: an HTTP error answer (with the response),
 * a network failure, or an unexpected error while making or reading the call.
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        /** The server answered with a non-2xx status. */
        HTTP,
        /** The request could not be sent or the answer could not be read. */
        NETWORK,
        /** Anything else, such as a body that does not convert. */
        UNEXPECTED
    }

    private final String url;
    private final Response<?> response;
    private final Kind kind;
    private final Retrofit retrofit;

    /**
     * Package-private: outside code builds one through httpError, networkError or unexpectedError.
     */
    RetrofitException(String message, String url, Response<?> response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RetrofitException httpError(String url, Response<?> response, Retrofit retrofit) {
        // Example: a 404 answer with reason "Not Found" gives the message "404 Not Found".
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        // Network and unexpected errors carry no url, response or Retrofit, so those getters
        // return null for them.
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    public String getUrl() {
        return url;
    }

    /** The HTTP answer; null unless the kind is HTTP. */
    public Response<?> getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /** The error body converted to the given type; null when there is no body. */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        // A converter can only be found through the Retrofit instance, so without it, or without
        // an error body, the result is null.
        if (response == null || response.errorBody() == null || retrofit == null) {
            return null;
        }
        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        // Reads the error body stream, which OkHttp lets a response read only once; conversion
        // failures throw IOException.
        return converter.convert(response.errorBody());
    }
}
