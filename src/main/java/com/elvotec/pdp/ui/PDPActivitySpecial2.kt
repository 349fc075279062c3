/*
 * Builds the InlineContactPropertyViewModel on demand for the activity. It delegates to Koin's
 * resolveViewModel with the activity's ViewModelStore and Koin scope, plus the optional qualifier,
 * extras producer and parameters supplied at construction.
 */
package com.elvotec.pdp.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [InlineContactPropertyViewModel] of the activity through Koin.
 */
class PDPActivitySpecial2(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Scoping to this store means the instance is shared with any other lookup of the same
        // class and qualifier from this activity, and it lives until the store is cleared.
        val viewModelStore = activity.viewModelStore
        // With no extrasProducer, or one that returns null, the activity's
        // defaultViewModelCreationExtras are used instead.
        return resolveViewModel(
            InlineContactPropertyViewModel::class,
            viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
            )
    }
}
