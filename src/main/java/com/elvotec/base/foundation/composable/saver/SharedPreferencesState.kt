package com.elvotec.base.foundation.composable.saver

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * A boolean state kept in [preferences] under [key]: it starts from the stored value ([default]
 * when none is stored) and every new value is written back, so it outlives the screen.
 */
@Composable
fun rememberStateInSharedPreferences(default: Boolean, preferences: SharedPreferences, key: String): MutableState<Boolean> =
    remember(preferences, key) { SharedPreferencesBooleanState(preferences, key, preferences.getBoolean(key, default)) }

/**
 * Wraps a Compose state so reads recompose as usual and writes also persist. The remember keys
 * mean a new preferences object or key rereads the stored value.
 */
private class SharedPreferencesBooleanState(
    private val preferences: SharedPreferences,
    private val key: String,
    initial: Boolean,
) : MutableState<Boolean> {
    private val state = mutableStateOf(initial)

    override var value: Boolean
        get() = state.value
        set(value) {
            // The in-memory state is set first, so the UI shows the new value at once. apply()
            // writes to disk in the background without waiting.
            state.value = value
            preferences.edit().putBoolean(key, value).apply()
        }

    /**
     * The destructured setter goes through the value setter, so "val (v, setV) = state" writes to
     * the preferences too.
     */
    override fun component1(): Boolean = value

    override fun component2(): (Boolean) -> Unit = { value = it }
}
