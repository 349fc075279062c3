package com.elvotec.main.account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.usecase.ShareUsageDataUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.main.legal.LegalUrlsUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * What the privacy sheet shows: the usage-data choice and the two privacy links.
 */
data class PrivacyDataUiState(
    val optIn: Boolean = true,
    val privacyPolicyUrl: String? = null,
    val doNotSellMyInformationUrl: String? = null,
)

/**
 * The privacy sheet: the stored usage-data choice (on while none was made) and the privacy links
 * from the legal URLs.
 */
class PrivacyDataViewModel(
    private val shareUsageData: ShareUsageDataUseCase,
    override val trackingUseCase: TrackingUseCase,
    legalUrls: LegalUrlsUseCase,
) : ViewModel(), ScreenTrackingViewModel {

    /**
     * combine emits only once both flows have emitted, so until then the state is the default:
     * opted in, no links. A null choice also counts as opted in.
     */
    val uiState: StateFlow<PrivacyDataUiState> = combine(shareUsageData(), legalUrls()) { optIn, urls ->
        PrivacyDataUiState(
            optIn = optIn ?: true,
            privacyPolicyUrl = urls?.privacyPolicy,
            doNotSellMyInformationUrl = urls?.doNotSellMyInformation,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PrivacyDataUiState())

    fun setShareUsageData(optIn: Boolean) {
        // Not awaited; uiState changes only when shareUsageData() emits the new choice.
        viewModelScope.launch { shareUsageData(optIn) }
    }
}
