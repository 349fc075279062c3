/*
 * Holds phone and move-in date input; phone starts empty and error-free.
 */
package com.elvotec.leads.ocl.presentation

import java.time.LocalDate

data class OneClickLeadExtraInfoForm(
    val phone: String = "",
    val phoneError: Int? = null,
    val moveInDate: LocalDate,
)
