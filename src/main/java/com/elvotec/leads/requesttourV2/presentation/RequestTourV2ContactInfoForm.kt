package com.elvotec.leads.requesttourV2.presentation

import com.elvotec.leads.requesttour.presentation.RequestTourContactInfoForm

/**
 * The contact details of the second tour request flow: the same fields, checks and defaults as
 * the first flow's form.
 */
typealias RequestTourV2ContactInfoForm = RequestTourContactInfoForm
