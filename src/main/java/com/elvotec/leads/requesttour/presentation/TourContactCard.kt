package com.elvotec.leads.requesttour.presentation

import com.elvotec.domain.model.UserCard
import com.elvotec.domain.usecase.UserUseCase
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Fills a tour form from the stored contact card, once, when there is one; the stored move-in date
 * goes through [validMoveInDate].
 */
internal suspend fun MutableStateFlow<RequestTourContactInfoForm>.fillFromCard(
    userUseCase: UserUseCase,
    validMoveInDate: (LocalDate?) -> LocalDate,
) {
    // Only the card's first value is read, so later card changes do not reach the form. Without a
    // stored card the form keeps its defaults.
    userUseCase.userCard.first()?.let { card ->
        update {
            // Missing card fields become empty strings. The move-in date always passes through
            // validMoveInDate, which also receives a null stored date.
            it.copy(
                firstName = card.firstName.orEmpty(),
                lastName = card.lastName.orEmpty(),
                email = card.email.orEmpty(),
                phone = card.phone.orEmpty(),
                moveInDate = validMoveInDate(card.moveInDateOrNull()),
            )
        }
    }
}

/** Stores the form's contact details on the contact card (a new one when none is stored). */
internal suspend fun RequestTourContactInfoForm.storeOnCard(userUseCase: UserUseCase) {
    // Copying the stored card keeps its other fields; only the contact details and the move-in
    // date are replaced.
    val card = userUseCase.userCard.first() ?: UserCard()
    userUseCase.updateUserCard(
        card.copy(
            firstName = firstName,
            lastName = lastName,
            email = email,
            phone = phone,
            moveInDate = moveInDate.format(UserCard.dateTimeFormatter),
        ),
    )
}

/** The form's contact details as a card, for the first values of its fields. */
internal val RequestTourContactInfoForm.asUserCard: UserCard
    get() = UserCard(null, firstName, lastName, email, phone, moveInDate)
