/*
 * Runs Apollo queries and mutations and turns every outcome into a Result. Each public method
 * wraps its work in catching, which switches to the given context, reports any thrown error to
 * trackError and returns it as a RentException failure. Calls that use a zid get it from
 * zidProvider and attach it as a zid HTTP header. queryNoZid skips this, query tolerates a missing
 * zid, and queryRequireZid and mutation fail instead. The inner execute applies onSuccess to the
 * response data and throws onError's exception when the data or the mapped value is absent.
 */
package com.elvotec.networking.apollo

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Success
import com.elvotec.networking.extensions.asRentException
import com.elvotec.networking.extensions.extractRentException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZutronClient(
    @PublishedApi internal val client: ApolloClient,
    private val zidProvider: suspend () -> String?,
    @PublishedApi internal val trackError: (Throwable) -> Unit,
    private val context: CoroutineContext = Dispatchers.Default,
) {
    /**
     * The query is built inside catching, so an exception while building it also becomes a
     * Failure; no zid is fetched or sent.
     */
    suspend fun <D : Query.Data, R> queryNoZid(
        query: suspend () -> Query<D>,
        onError: (ApolloResponse<D>) -> RentException = { it.extractRentException() },
        onSuccess: suspend (D) -> R?,
    ): Result<RentException, R> = catching {
        val call = client.query(query())
        call.execute(onSuccess = onSuccess, onError = onError)
    }

    /**
     * The block gets null when no zid is stored and the guest fallback fails, and the call then
     * goes out without a zid header.
     */
    suspend fun <D : Query.Data, R> query(
        block: suspend (zid: String?) -> Query<D>,
        onError: (ApolloResponse<D>) -> RentException = { it.extractRentException() },
        onSuccess: suspend (D) -> R?,
    ): Result<RentException, R> = catching {
        executeOptionalZid(
            { zid -> client.query(block(zid)) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    suspend fun <D : Query.Data, R> queryRequireZid(
        block: suspend (zid: String) -> Query<D>,
        onError: (ApolloResponse<D>) -> RentException = { it.extractRentException() },
        onSuccess: suspend (D) -> R?,
    ): Result<RentException, R> = catching {
        executeRequiringZid(
            { zid -> client.query(block(zid)) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    /**
     * A missing zid throws before the block runs, so the mutation is never built and the caller
     * gets a Failure carrying the no-zid exception.
     */
    suspend fun <D : Mutation.Data, R> mutation(
        block: suspend (zid: String) -> Mutation<D>,
        onError: (ApolloResponse<D>) -> RentException = { it.extractRentException() },
        onSuccess: suspend (D) -> R?,
    ): Result<RentException, R> = catching {
        executeRequiringZid(
            { zid -> client.mutation(block(zid)) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    private suspend fun <D : Operation.Data, R> executeOptionalZid(
        block: suspend (zid: String?) -> ApolloCall<D>,
        onSuccess: suspend (D) -> R?,
        onError: (ApolloResponse<D>) -> RentException,
    ): R {
        val zid = zidProvider()
        val call = addZid(block(zid), zid)
        return call.execute(onSuccess = onSuccess, onError = onError)
    }

    private suspend fun <D : Operation.Data, R> executeRequiringZid(
        block: suspend (zid: String) -> ApolloCall<D>,
        onSuccess: suspend (D) -> R?,
        onError: (ApolloResponse<D>) -> RentException,
    ): R {
        // The elvis throws before block is called, which is why block can take a non-null zid.
        val zid = zidProvider() ?: throw RentException.getNoZidStoredException()
        val call = addZid(block(zid), zid)
        return call.execute(onSuccess = onSuccess, onError = onError)
    }

    // Missing response data and a null mapped result both surface as the onError exception.
    private suspend fun <D : Operation.Data, R> ApolloCall<D>.execute(
        onSuccess: suspend (D) -> R?,
        onError: (ApolloResponse<D>) -> RentException,
    ): R {
        val response = this.execute()
        // Apollo 4 hands a transport failure back in the response rather than throwing it; thrown
        // here, catching maps it as an exception.
        response.exception?.let { throw it }

        // onError only builds the exception; throwing it here lets catching track it and wrap it
        // as a Failure.
        return response
            .data
            ?.let { data -> onSuccess(data) }
            ?: throw onError(response)
    }

    /**
     * addHttpHeader's result is used, falling back to the original call if it is null; a null zid
     * leaves the call unchanged.
     */
    private fun <D : Operation.Data> addZid(
        call: ApolloCall<D>,
        zid: String?,
    ): ApolloCall<D> = if (zid != null) call.addHttpHeader("zid", zid) ?: call else call

    /**
     * A RentException passes through as it is, while any other Throwable from block, including
     * from zidProvider or onSuccess, is converted with asRentException; both kinds are reported to
     * trackError first.
     */
    private suspend fun <R> catching(block: suspend () -> R): Result<RentException, R> =
        withContext(context) {
            try {
                Success(block())
            } catch (e: RentException) {
                trackError(e)
                Failure(e)
            } catch (e: Throwable) {
                trackError(e)
                Failure(e.asRentException())
            }
        }
}
