/*
 * Each account kind carries a string id; an Apple id is the user id followed by "/apple".
 */
package com.elvotec.domain.model

sealed class UserAccountType(val id: String) {
    class Apple(val userId: String) : UserAccountType("%1s/%2s".format(userId, "apple"))
    data object Google : UserAccountType("google")
    data object Email : UserAccountType("email")
}
