/*
 * Exposes the open-source licence list by passing the call straight to the local licenses
 * repository, with no change here.
 */
package com.elvotec.networking.service

import com.elvotec.domain.model.OpenSourceLicence
import com.elvotec.domain.service.OpenSourceLicensesService
import com.elvotec.local.OpenSourceLicensesRepository

class OpenSourceLicensesServiceImpl(
    private val openSourceLicensesRepository: OpenSourceLicensesRepository
) : OpenSourceLicensesService {

    override fun getLicenses(): List<OpenSourceLicence> {
        return openSourceLicensesRepository.getLicenses()
    }
}
