package com.elvotec.domain.service

/**
 * Reads the id of the current analytics session; null when there is none.
 */
interface AnalyticsSessionIdReader {
    /**
     * This suspends, so callers must be inside a coroutine; null means there is no session.
     */
    suspend fun getSessionId(): String?
}
