/*
 * Renders SearchSaved with fixed sample state: a saved search and a matching form with a temporary
 * nickname, saving disabled, and the name field and checkbox enabled. It also passes three
 * remembered no-op callbacks and a temporary flow that starts at false.
 */
package com.elvotec.main.srp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.elvotec.domain.model.Location
import com.elvotec.domain.model.SavedSearch
import com.elvotec.main.srp.presentation.SearchSavedForm

import kotlinx.coroutines.flow.MutableStateFlow

internal object `ComposableSingletons$SavedSearchKt$lambda$1854429303$1` {
  
  @Composable()
  public operator fun invoke() {
    val search = SavedSearch(id = (1), nickname = ("Atlanta, GA - <$2,000"), notify = (true), location = (Location()))
    val form = SearchSavedForm(currentSavedSearch = (search), nameIsEnabled = (true), saveIsEnabled = (false), isTemporaryName = (true), nickname = ("Atlanta, GA - <$2,000"), enableCheckBox = (true))
    // Each callback is remembered, so SavedSearchPreferencesActions gets the same no-op instances
    // on every recomposition.
    val onBooleanChange = remember<Function1<Boolean, Unit>>{
      { }
    }
    val onSecondBooleanChange = remember<Function1<Boolean, Unit>>{
      { }
    }
    val onStringChange = remember<Function1<String, Unit>>{
      { }
    }
    val context = LocalContext.current
    SearchSaved(context = (context), form = (form), actions = (SavedSearchPreferencesActions(onBooleanChange,
        onSecondBooleanChange, onStringChange)), temporaryFlow = (MutableStateFlow(value = (false))))
  }
}
