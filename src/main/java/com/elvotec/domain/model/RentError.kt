package com.elvotec.domain.model

/**
 * Marker for the error kinds a [RentException] carries (GenericError, UserError, ToursError, ...).
 */
interface RentError
