/*
 * Serves remote configuration values and records events through the Optimizely Android SDK, and
 * exposes readiness as a state flow. initialize reads the stored local user id and starts the
 * manager. Its start callback builds a user context with fixed attributes, stores the variation
 * ids of the experiments the user is in, and sets the ready flag. Each typed getter asks that
 * shared user context for a decision on the key's name and reads its "value" variable. It returns
 * the caller's default when no context exists, the flag is off, or reading throws, so getters
 * called before the callback runs return defaults.
 */
package com.elvotec.base.foundation.optimizely

import android.content.Context
import android.os.Build
import com.google.gson.JsonParseException
import com.optimizely.ab.OptimizelyUserContext
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.android.sdk.OptimizelyStartListener
import com.optimizely.ab.optimizelyconfig.OptimizelyExperiment
import com.optimizely.ab.optimizelydecision.OptimizelyDecision
import com.optimizely.ab.optimizelyjson.OptimizelyJSON
import com.elvotec.BuildConfig
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.ConfigurationKey
import com.elvotec.local.LocalStorageRepository
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import timber.log.Timber
import java.util.concurrent.TimeUnit

class Optimizely(
    private val context: Context,
    private val localStorageRepository: LocalStorageRepository,
) : Configuration, OptimizelyTracker {

    /**
     * Starts false and is only ever set to true, inside the start listener.
     */
    private val _ready = MutableStateFlow(false)
    override val ready: StateFlow<Boolean> = _ready.asStateFlow()

    // Bind 'Configuration' Optimizely readiness state to 'OptimizelyTracker' Optimizely tracking initialized provider
    override val adapterReadyStateFlow: StateFlow<Boolean> = _ready

    /**
     * Minutes between datafile downloads, paired with TimeUnit.MINUTES below.
     */
    private val fetchInterval = 15L

    /**
     * Lazy, so the manager is built on first use in initialize rather than at construction.
     */
    private val optimizelyManager: OptimizelyManager by lazy {
        OptimizelyManager.builder()
            .withDatafileDownloadInterval(fetchInterval, TimeUnit.MINUTES)
            .withSDKKey("YOUR_OPTIMIZELY_SDK_KEY")
            .build(context)
    }

    private val attributes by lazy {
        mapOf(
            "PLATFORM" to "android",
            "ENVIRONMENT" to "prod",
            "BRAND" to "ag",
            "BUILD_NUMBER" to BuildConfig.VERSION_CODE,
            "OS_VERSION" to Build.VERSION.SDK_INT
        )
    }

    /**
     * Stays null until the start listener receives a non-null client; every getter and trackEvent
     * checks it first.
     */
    private var user: OptimizelyUserContext? = null

    override suspend fun initialize(){
        // Suspends until the local user id flow emits, so the user context is keyed to that id.
        val userId = localStorageRepository.localUserId.first()

        optimizelyManager.initialize(
            context,
            null,
            OptimizelyStartListener { client ->
                client?.let {
                    user = it.createUserContext(userId, attributes)
                    // decideAll evaluates every flag for this user, and the ids derived from those
                    // decisions replace the stored userExperiments.
                    user?.apply { decideAll()?.let { decisions -> localStorageRepository.userExperiments = getUserExperiments(it, decisions) } }
                }
                // Runs even when the client is null, so ready can be true while user stays null
                // and the getters keep returning defaults.
                _ready.update { true }
            }
        )
    }

    override fun boolean(key: ConfigurationKey, default: Boolean): Boolean {
        return try {
            // A missing or disabled decision yields null and falls to the default, while a type
            // mismatch throws and is logged before returning the default.
            user?.let{ variables(it, key.name)?.getValue("value", Boolean::class.javaPrimitiveType!!) } ?: default
        } catch (e: Exception) {
            logError(key.name, e.message)
            default
        }
    }

    override fun double(key: ConfigurationKey, default: Double): Double {
        return try {
            user?.let{ variables(it, key.name)?.getValue("value", Double::class.javaPrimitiveType!!) } ?: default
        } catch (e: Exception) {
            logError(key.name, e.message)
            default
        }
    }

    override fun hasKey(key: ConfigurationKey): Boolean {
        // Reports whether the flag is enabled rather than reading a variable, and answers false
        // until ready is true.
        return if (_ready.value) { user?.let { it.decide(key.name)?.enabled } ?: false } else false
    }

    override fun long(key: ConfigurationKey, default: Long): Long {
        return try {
            user?.let{ variables(it, key.name)?.getValue("value", Long::class.javaPrimitiveType!!) } ?: default
        } catch (e: Exception) {
            logError(key.name, e.message)
            default
        }
    }

    override fun string(key: ConfigurationKey, default: String): String {
        return try {
            user?.let{ variables(userContext = it, key = key.name)?.getValue("value", String::class.java) } ?: default
        } catch(e: Exception) {
            logError(key.name, e.message)
            default
        }
    }

    /**
     * Uses the same lookup as string, but returns null where string would return a default.
     */
    override fun stringOrNull(key: ConfigurationKey): String? {
        return try {
            user?.let{ variables(userContext = it, key = key.name)?.getValue("value", String::class.java) }
        } catch(e: Exception) {
            logError(key.name, e.message)
            null
        }
    }

    /**
     * Reads the "value" variable as a map and takes the entry under the key's own name as a string
     * list; any exception, including a failed cast, returns the default.
     */
    override fun stringArray(key: ConfigurationKey, default: ArrayList<String>): ArrayList<String> {
        return try {
            (user?.let { variables(it, key.name) }?.toMap()?.get("value") as Map<*, *>)[key.name] as? ArrayList<String> ?: default
        } catch (e: Exception) {
            logError(key.name, e.message)
            default
        }
    }

    override fun <T> fromJson(key: ConfigurationKey, clazz: Class<T>): T? {
        return try {
            // Only JsonParseException is caught here, so any other exception from getValue reaches
            // the caller.
            user?.let { variables(it, key.name)?.getValue("value", clazz) }
        } catch (e: JsonParseException) {
            logError(key.name, e.message)
            null
        }
    }

    override fun trackEvent(event: String, parameters: Map<String, Any?>) {
        // Does nothing before a user context exists.
        user?.trackEvent(event, parameters)
    }

    private fun logError(key: String, error: String?){
        Timber.tag("Optimizely").e("decision for $key failed with error: $error")
    }

    /**
     * No variation logs the SDK's reasons and returns null; an enabled flag returns its variables;
     * a disabled flag returns null without logging.
     */
    private fun variables(userContext: OptimizelyUserContext, key: String): OptimizelyJSON? {
        return userContext.decide(key).let {
            if (it.variationKey == null) {
                logError(key, it.reasons.joinToString(","))
                return null
            } else if (it.enabled) {
                return it.variables
            } else {
                return null
            }
        }
    }

    /**
     * For each experiment in the datafile config, matches decisions whose rule key equals the
     * experiment key and maps each decision's variation key to that experiment's variation id. For
     * example, a decision with ruleKey "exp_a" and variationKey "b" adds the id of variation "b"
     * in "exp_a".
     */
    private fun getUserExperiments(client: OptimizelyClient, decisions: Map<String, OptimizelyDecision>): List<String> {
        val experimentIds = ArrayList<String>()

        client.optimizelyConfig?.experimentsMap?.let { map ->
            map.forEach { experiment ->
                decisions
                    .values
                    .filter { decision -> isUnderTest(decision = decision, experiment = experiment.value) }
                    .forEach { decision ->
                        val variationId = experiment.value.variationsMap[decision.variationKey]?.id
                        variationId?.let{ variation -> experimentIds.add(variation) }
                    }
            }
        }

        // Removes duplicates while keeping the first-seen order.
        return experimentIds.distinct()
    }

    private fun isUnderTest(decision: OptimizelyDecision, experiment: OptimizelyExperiment): Boolean {
        return decision.enabled && decision.ruleKey == experiment.key
    }
}
