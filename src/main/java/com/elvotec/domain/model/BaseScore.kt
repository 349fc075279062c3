/*
 * Wraps one integer score, which may be null.
 */
package com.elvotec.domain.model

data class BaseScore(val score: Int?)
