/*
 * Supplies the open source licences; getLicenses is synchronous, not suspending.
 */
package com.elvotec.domain.service

import com.elvotec.domain.model.OpenSourceLicence

interface OpenSourceLicensesService {
    fun getLicenses(): List<OpenSourceLicence>
}
