/*
 * A null user, a null id or an empty id counts as a guest; a blank id does not.
 */
package com.elvotec.domain.model

fun User?.isGuest(): Boolean = this?.id?.isEmpty() ?: true
