package com.elvotec.domain.service

import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result

interface LeadsService {
    /** Sends the lead to the property; true when the server accepted it. */
    suspend fun leadSubmission(leadForm: LeadForm): Result<RentException, Boolean>
}
