package com.elvotec.base.foundation.theme

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources

/**
 * [ContextWrapper] chaining with a configuration context that is applied specifically according to
 * whether or not [isDarkTheme] is `true`.
 */
private class ThemeAwareContext(
    context: Context,
    isDarkTheme: Boolean,
) : ContextWrapper(context) {

    /**
     * A copy of the current configuration is changed, so the wrapped context's own configuration
     * is left as it was.
     */
    private val configurationContext = context.run {
        resources.configuration.let { currentConfig ->
            Configuration(currentConfig).apply {
                // This forces night mode to match isDarkTheme whatever the system setting is.
                setNightMode(this, isDarkTheme)
            }
        }.let(::createConfigurationContext)
    }

    /**
     * Resources and theme both come from the configuration context, so night-qualified resources
     * follow isDarkTheme.
     */
    override fun getResources(): Resources = configurationContext.resources

    override fun getTheme(): Resources.Theme = configurationContext.theme
}

/** Sets the night bits of [configuration]'s UI mode to dark or light. */
private fun setNightMode(configuration: Configuration, isDarkTheme: Boolean) {
    configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
        if (isDarkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
}
