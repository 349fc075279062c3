/*
 * Fetches a ZID token lazily through the held Koin scope.
 */
package com.elvotec.base.di

import com.elvotec.networking.apollo.ZidProvider

import org.koin.core.scope.Scope

internal class ZidTokenFetcher(private val scope: Scope) {
    /**
     * Looks up ZidProvider on every call and returns its possibly null result.
     */
    suspend fun fetch(): String? = scope.get<ZidProvider>().invoke()
}
