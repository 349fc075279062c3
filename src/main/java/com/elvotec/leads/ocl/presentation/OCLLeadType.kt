/*
 * Enumerates exactly two lead kinds: EMAIL and REQUEST.
 */
package com.elvotec.leads.ocl.presentation

enum class OCLLeadType { EMAIL, REQUEST }
