/*
 * Wraps every Retrofit Call<T> of the service in ErrorHandlingCall, which listens to the
 * underlying call and sorts each outcome before moving to the main thread. A 2xx answer goes to
 * onResponse. A non-2xx answer goes through the error factory's httpError, and an exception
 * through its failure, before either reaches onFailure. The only shared state is the main-thread
 * executor and the error factory, both fixed at construction. Synchronous execute() and the other
 * Call methods pass straight to the wrapped call.
 */
package com.talvonor.networking.api;

import android.app.Application;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Call adapter for the REST service's Call<T> methods. An enqueued call reports on the main thread,
 * and only a 2xx answer reaches onResponse: an HTTP error, a network failure or any other error
 * reaches onFailure as the RetrofitException the error handling factory makes of it. A call run
 * with execute() returns the answer as it is.
 */
public class RPErrorHandlingExecutorCallAdapterFactory extends CallAdapter.Factory {
    /**
     * The main thread's executor, so every callback of an enqueued call runs there.
     */
    private final Executor callbackExecutor;
    private final RPErrorHandlingFactory errorFactory;

    public RPErrorHandlingExecutorCallAdapterFactory(Application application, RPErrorHandlingFactory errorFactory) {
        this.callbackExecutor = ContextCompat.getMainExecutor(application);
        this.errorFactory = errorFactory;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null for any other return type, or for a raw Call with no type argument, lets
        // Retrofit try its other adapter factories.
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // The body type Retrofit converts to: for Call<List<Item>> it is List<Item>, and for
        // Call<? extends Item> it is the upper bound Item.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<?> adapt(Call<Object> call) {
                return new ErrorHandlingCall<>(call, retrofit);
            }
        };
    }

    private final class ErrorHandlingCall<T> implements Call<T> {
        private final Call<T> delegate;
        private final Retrofit retrofit;

        ErrorHandlingCall(Call<T> delegate, Retrofit retrofit) {
            this.delegate = delegate;
            this.retrofit = retrofit;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, final Response<T> response) {
                    if (response.isSuccessful()) {
                        callbackExecutor.execute(() -> {
                            // A cancel between the answer and the move to the main thread turns
                            // the answer into a plain IOException, which does not pass through the
                            // error factory.
                            if (delegate.isCanceled()) {
                                callback.onFailure(ErrorHandlingCall.this, new IOException("Canceled"));
                            } else {
                                callback.onResponse(ErrorHandlingCall.this, response);
                            }
                        });
                    } else {
                        // Built before the move, on the thread the wrapped call reports on, so the
                        // factory's handling of a 401 is done before onFailure runs.
                        final Throwable error = errorFactory.httpError(response, retrofit);
                        callbackExecutor.execute(() -> callback.onFailure(ErrorHandlingCall.this, error));
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    final Throwable error = errorFactory.failure(t);
                    callbackExecutor.execute(() -> callback.onFailure(ErrorHandlingCall.this, error));
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @SuppressWarnings("CloneDoesntCallSuperClone")
        @Override
        public Call<T> clone() {
            // A Call runs only once; the clone wraps a fresh copy of the wrapped call so a retry
            // keeps the error handling.
            return new ErrorHandlingCall<>(delegate.clone(), retrofit);
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
