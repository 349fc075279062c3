package com.elvotec.domain.usecase

import com.elvotec.domain.model.OpenSourceLicence
import com.elvotec.domain.service.OpenSourceLicensesService

/**
 * Thin wrapper that passes the service's license list straight through to callers.
 */
class OpenSourceLicensesUseCase(
    private val openSourceLicensesService: OpenSourceLicensesService,
) {
    /**
     * Retrieves open source licenses from the configured source.
     */
    fun getLicenses(): List<OpenSourceLicence> = openSourceLicensesService.getLicenses()
}
