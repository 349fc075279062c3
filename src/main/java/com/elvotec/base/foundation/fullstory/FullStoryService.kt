package com.elvotec.base.foundation.fullstory

import timber.log.Timber

/**
 * FullStory session recording, started with the app's startup. The FullStory SDK here is the
 * stand-in in stubs/ that records nothing, so starting it only notes that it was asked to.
 */
class FullStoryService {
    var isInitialized: Boolean = false
        private set

    /**
     * Only sets the flag and logs; a second call changes nothing further.
     */
    fun initialize() {
        isInitialized = true
        Timber.d("FullStory session recording: not recorded here")
    }
}
