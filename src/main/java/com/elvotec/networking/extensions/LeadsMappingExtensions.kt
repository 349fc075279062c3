/*
 * Maps a domain lead form and its enums onto Apollo-generated GraphQL input types. Four enum
 * converters each translate a domain constant to the generated constant of the same meaning. The
 * lead submission builder uses them to fill optional question fields. The tour-with-lead builder
 * fills required strings with empty defaults and fixes contact by email, no SMS opt-in and the
 * TOUR lead type. Both builders choose the website the same way: ANDROID_RENT only for a RENT tour
 * source, otherwise ANDROID_AG.
 */
package com.elvotec.networking.extensions

import com.apollographql.apollo.api.Optional
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.LeadLeaseTerms
import com.elvotec.domain.model.LeadType
import com.elvotec.domain.model.TourSource
import com.elvotec.networking.generated.type.BedFilter
import com.elvotec.networking.generated.type.LeadChannel
import com.elvotec.networking.generated.type.LeadDevice
import com.elvotec.networking.generated.type.LeadLeaseTerm
import com.elvotec.networking.generated.type.LeadOccupants
import com.elvotec.networking.generated.type.LeadPets
import com.elvotec.networking.generated.type.LeadSubmissionInput
import com.elvotec.networking.generated.type.LeadTour
import com.elvotec.networking.generated.type.LeadTypeId
import com.elvotec.networking.generated.type.LeadWebsite
import com.elvotec.networking.generated.type.PreferredContactMethod
import com.elvotec.networking.generated.type.ScheduleTourWithLeadInput
import com.elvotec.networking.generated.type.TourType
import com.elvotec.domain.model.LeadOccupants as DomainLeadOccupants
import com.elvotec.domain.model.LeadPets as DomainLeadPets

/**
 * The when has no else, so adding a LeadType constant stops compilation here until it is given a
 * channel; for example, TOUR maps to LeadChannel.TOUR.
 */
fun LeadType.asLeadChannel(): LeadChannel {
  return when (this) {
    LeadType.ACTIVE_USERS -> LeadChannel.ACTIVE
    LeadType.INACTIVE_USERS -> LeadChannel.INACTIVE
    LeadType.TOUR -> LeadChannel.TOUR
  }
}

/**
 * Exhaustive with no else, like the other converters, so a new domain occupant count must be
 * mapped here before the code compiles.
 */
fun DomainLeadOccupants.asLeadOccupants(): LeadOccupants {
  return when (this) {
    DomainLeadOccupants.ONE -> LeadOccupants.ONE
    DomainLeadOccupants.TWO -> LeadOccupants.TWO
    DomainLeadOccupants.THREE -> LeadOccupants.THREE
    DomainLeadOccupants.FOUR_PLUS -> LeadOccupants.FOUR_PLUS
  }
}

/**
 * Each lease-term range maps to the generated constant with the same name, so both enums must keep
 * the same set of ranges.
 */
fun LeadLeaseTerms.asLeadLeaseTerm(): LeadLeaseTerm {
  return when (this) {
    LeadLeaseTerms.ONE_TO_THREE_MONTHS -> LeadLeaseTerm.ONE_TO_THREE_MONTHS
    LeadLeaseTerms.FOUR_TO_SIX_MONTHS -> LeadLeaseTerm.FOUR_TO_SIX_MONTHS
    LeadLeaseTerms.SEVEN_TO_TWELVE_MONTHS -> LeadLeaseTerm.SEVEN_TO_TWELVE_MONTHS
    LeadLeaseTerms.THIRTEEN_MONTHS_PLUS -> LeadLeaseTerm.THIRTEEN_MONTHS_PLUS
  }
}

/**
 * Matching is by constant, not by position, so NONE coming last here has no effect on the result.
 */
fun DomainLeadPets.asLeadPets(): LeadPets {
  return when (this) {
    DomainLeadPets.ONE -> LeadPets.ONE
    DomainLeadPets.TWO -> LeadPets.TWO
    DomainLeadPets.THREE_PLUS -> LeadPets.THREE_PLUS
    DomainLeadPets.NONE -> LeadPets.NONE
  }
}

/**
 * Converts [LeadForm] to [LeadSubmissionInput] for GraphQL API.
 *
 * @param campaignId optional campaign identifier, sent only when not null.
 */
fun LeadForm.toLeadSubmissionInput(campaignId: String?): LeadSubmissionInput {
  // presentIfNotNull leaves a field absent when its value is null, while Optional.present always
  // sends the field, even as null. So names and message are always sent, while phone, the question
  // answers and tourDateTime are omitted when missing. Bed filters are mapped by enum name through
  // safeValueOf. tourType is set only when tourRequest is true; for example, false or null leaves
  // it absent.
  return LeadSubmissionInput(
      applicationOptIn = Optional.presentIfNotNull(applicationOptIn),
      campaignId = Optional.presentIfNotNull(campaignId),
      device = LeadDevice.ANDROID,
      email = email,
      firstName = Optional.present(firstName),
      fullName = Optional.present(fullName),
      lastName = Optional.present(lastName),
      leadTypeId = Optional.presentIfNotNull(leadType.asLeadChannel()),
      listingId = listingId,
      message = Optional.present(message),
      moveDate = moveInDate.toString(),
      phone = Optional.presentIfNotNull(phone),
      questionBeds = Optional.presentIfNotNull(questionBeds?.map { BedFilter.safeValueOf(it.name) }),
      questionIds = Optional.presentIfNotNull(leadQuestions?.map { it.value }),
      questionLeaseTerms = Optional.presentIfNotNull(questionLeaseTerms?.asLeadLeaseTerm()),
      questionOccupants = Optional.presentIfNotNull(questionOccupants?.asLeadOccupants()),
      questionPets = Optional.presentIfNotNull(questionPets?.asLeadPets()),
      tourDateTime = Optional.presentIfNotNull(tourDateTime),
      // A tour is only flagged when it was explicitly requested
      tourType = Optional.presentIfNotNull(if (tourRequest == true) LeadTour.UNSPECIFIED else null),
      website = if (tourSource == TourSource.RENT) LeadWebsite.ANDROID_RENT else LeadWebsite.ANDROID_AG
  )
}

/**
 * Converts [LeadForm] to the input of a tour booked together with its lead, at [time] (a tour time
 * as the server gave it).
 */
fun LeadForm.toScheduleTourWithLeadInput(time: String, type: TourType): ScheduleTourWithLeadInput =
  ScheduleTourWithLeadInput(
      date = time,
      email = email,
      firstName = firstName.orEmpty(),
      lastName = lastName.orEmpty(),
      listingId = listingId,
      message = Optional.presentIfNotNull(message.ifBlank { null }),
      moveInDate = moveInDate.toString(),
      phone = phone.orEmpty(),
      preferredMethod = PreferredContactMethod.EMAIL,
      smsOptIn = false,
      type = type,
      device = LeadDevice.ANDROID.rawValue,
      leadTypeId = LeadTypeId.TOUR,
      website = (if (tourSource == TourSource.RENT) LeadWebsite.ANDROID_RENT else LeadWebsite.ANDROID_AG).rawValue,
  )
