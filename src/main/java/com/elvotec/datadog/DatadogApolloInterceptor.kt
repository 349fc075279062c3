/*
 * Wraps each Apollo GraphQL request in a Datadog span tagged with the operation name, and starts
 * and activates that span before the request proceeds. As responses arrive, GraphQL errors and
 * carried exceptions are recorded on the span, which is finished when the response flow ends.
 */
package com.elvotec.datadog

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.datadog.android.trace.GlobalDatadogTracer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

object DatadogApolloInterceptor : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain,
    ): Flow<ApolloResponse<D>> {
        val operationName = request.operation.name()

        val tracer = GlobalDatadogTracer.get()
        val span = tracer
            .buildSpan("graphql.request")
            .withTag("operation.name", operationName)
            .withTag("resource.name", operationName)
            .start()
        // The span stays active until the response flow completes, so the scope is closed
        // and the span finished in onCompletion rather than here.
        val scope = tracer.activateSpan(span)

        return chain.proceed(request).onEach { response ->
            if (response.hasErrors()) {
                // Only the first GraphQL error fills the message and code tags, while later errors
                // in the same response only leave the span marked as errored.
                span.isError = true
                response.errors?.firstOrNull()?.let { graphQLError ->
                    span.setTag("message", graphQLError.message)
                    // The code tag is set only when the extensions map has a code entry, and any
                    // value type is turned into a string.
                    graphQLError.extensions?.get("code")?.toString()?.let {
                        span.setTag("code", it)
                    }
                }
            }
            // Failures carried on a response instead of thrown are logged here, while thrown ones
            // reach onCompletion.
            response.exception?.let { t ->
                span.logThrowable(t)
            }
        }.onCompletion { throwable ->
            throwable?.let { span.logThrowable(it) }
            // Runs on normal completion, cancellation and upstream failure alike.
            scope?.close()
            span.finish()
        }
    }
}
