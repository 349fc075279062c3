/*
 * Lazily produces the activity-scoped PDPViewModel. Each invoke looks up or creates the instance
 * in the activity's ViewModelStore through Koin's resolveViewModel, using the activity's Koin
 * scope, the optional qualifier and parameters, and creation extras.
 */
package com.elvotec.pdp.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.elvotec.pdp.presentation.PDPViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [PDPViewModel] of the activity through Koin.
 */
class PDPActivitySpecial1(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * Because the result is kept in the activity's ViewModelStore, repeated calls return the same
     * instance for the same class and qualifier, and it survives configuration changes.
     */
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras come from extrasProducer when it is set and returns non-null; otherwise the
        // activity's default creation extras are used, so a null producer and a producer returning
        // null behave alike.
        return resolveViewModel(
            PDPViewModel::class,
            viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
            )
    }
}
