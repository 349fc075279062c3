/*
 * Describes a lead submission as an Apollo GraphQL input object: one immutable data class whose
 * fields are either required plain values or Apollo Optional wrappers around nullable values,
 * enums, lists and nested input types.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

/**
 * Only device, email, listingId, moveDate and website have no default, so every construction must
 * pass them; each other field defaults to Optional.Absent, which Apollo leaves out of the sent
 * input, while Optional.Present(null) sends an explicit null. moveDate is typed Any, so the
 * compiler checks nothing about its value. As a data class, copy() can change one field, for
 * example setting phone to Optional.Present("555") while keeping all others unchanged.
 */
data class LeadSubmissionInput(
  val applicationOptIn: Optional<Boolean?> = Optional.Absent,
  val baths: Optional<Int?> = Optional.Absent,
  val beds: Optional<Int?> = Optional.Absent,
  val campaignId: Optional<String?> = Optional.Absent,
  val context: Optional<String?> = Optional.Absent,
  val device: LeadDevice,
  val endecaId: Optional<String?> = Optional.Absent,
  val efId: Optional<String?> = Optional.Absent,
  val email: String,
  val emailConfirmation: Optional<String?> = Optional.Absent,
  val evTransId: Optional<String?> = Optional.Absent,
  val firstName: Optional<String?> = Optional.Absent,
  val fullName: Optional<String?> = Optional.Absent,
  val ipAddress: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val leadTypeId: Optional<LeadChannel?> = Optional.Absent,
  val listingId: String,
  val message: Optional<String?> = Optional.Absent,
  val moveDate: Any,
  val moveDatePreference: Optional<Int?> = Optional.Absent,
  val optInBrochure: Optional<Boolean?> = Optional.Absent,
  val optInNewsletter: Optional<Boolean?> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent,
  val preferredMethodOfContact: Optional<LeadPreferredContact?> = Optional.Absent,
  val priceRange: Optional<String?> = Optional.Absent,
  val questionBeds: Optional<List<BedFilter>?> = Optional.Absent,
  val questionIds: Optional<List<String>?> = Optional.Absent,
  val questionLeaseTerms: Optional<LeadLeaseTerm?> = Optional.Absent,
  val questionOccupants: Optional<LeadOccupants?> = Optional.Absent,
  val questionPets: Optional<LeadPets?> = Optional.Absent,
  val refinements: Optional<List<String>?> = Optional.Absent,
  val sessionId: Optional<String?> = Optional.Absent,
  val smsConsentEntities: Optional<List<LeadSmsConsentEntity>?> = Optional.Absent,
  val smsOptIn: Optional<Boolean?> = Optional.Absent,
  val taggingHitId: Optional<String?> = Optional.Absent,
  val tourDateTime: Optional<String?> = Optional.Absent,
  val tourId: Optional<String?> = Optional.Absent,
  val tourPropertyId: Optional<String?> = Optional.Absent,
  val tourProvider: Optional<String?> = Optional.Absent,
  val tourType: Optional<LeadTour?> = Optional.Absent,
  val tvisit: Optional<String?> = Optional.Absent,
  val website: LeadWebsite,
  val facebookData: Optional<LeadFacebookEventInput?> = Optional.Absent
)
