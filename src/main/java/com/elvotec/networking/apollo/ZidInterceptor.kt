/*
 * Adds the stored user's zid as an HTTP header to every Apollo request except the anonymous-user
 * query, and fails the request when no zid is stored.
 */
package com.elvotec.networking.apollo

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.networking.generated.UserAnonymousQuery
import kotlinx.coroutines.flow.Flow

/**
 * An [ApolloInterceptor] that automatically adds the zutron id to the header.
 */
internal class ZidInterceptor constructor(private val localStorageService: LocalStorageService) :
  ApolloInterceptor {
  override fun <D : Operation.Data> intercept(
    request: ApolloRequest<D>,
    chain: ApolloInterceptorChain
  ): Flow<ApolloResponse<D>> {
    // The anonymous user query proceeds without a zid, so the check below never blocks it.
    if (request.operation is UserAnonymousQuery) return chain.proceed(request)
    // A missing user or a null zid throws instead of sending the request without the header.
    val headerZid = localStorageService.user.value?.zid ?: throw DefaultApolloException("Zutron Id Required")
    return chain.proceed(
      request.newBuilder()
        .addHttpHeader("zid", headerZid)
        .build())
  }
}
