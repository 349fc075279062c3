/*
 * Monthly and move-in cost figures for a listing; either one may be null.
 */
package com.elvotec.domain.model

data class ListingCosts(val monthly: Cost?, val moveIn: Cost?)
