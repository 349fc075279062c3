package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

/**
 * Input object for scheduling a tour with a lead. Fields typed Optional distinguish three states:
 * Optional.Absent omits the field from the serialized input, Optional.Present(null) sends an
 * explicit null, and Optional.Present(value) sends the value. Defaulting to Absent means callers
 * only set what they need, so a field left out is never sent as null. Required fields (date,
 * email, firstName, lastName, listingId, moveInDate, phone, preferredMethod, smsOptIn, type,
 * device, leadTypeId, website) have no default and must always be supplied. Fields typed Any, such
 * as date and moveInDate, carry custom scalars whose serialized form depends on the scalar
 * adapters in use. tourDateTime is deprecated in favor of date, so new callers should set date and
 * leave tourDateTime Absent.
 */
data class ScheduleTourWithLeadInput(
  val date: Any,
  val disclaimer: Optional<String?> = Optional.Absent,
  /**
   * @return Email of the person sending the request
   */
  val email: String,
  /**
   * @return Information relating to FB events for lead generation
   */
  val fbData: Optional<LeadFacebookEventInput?> = Optional.Absent,
  /**
   * @return First name of the person sending the request
   */
  val firstName: String,
  /**
   * @return Last name of the person sending the request
   */
  val lastName: String,
  /**
   * @return Id of the listing
   */
  val listingId: String,
  /**
   * @return Free-form message about the lead
   */
  val message: Optional<String?> = Optional.Absent,
  val moveInDate: Any,
  /**
   * @return Phone number of the person sending the request
   */
  val phone: String,
  val preferredMethod: PreferredContactMethod,
  val referrer: Optional<String?> = Optional.Absent,
  val smsOptIn: Boolean,
  val type: TourType,
  val udrTestMode: Optional<Boolean?> = Optional.Absent,
  val agentGuidedTour: Optional<Boolean?> = Optional.Absent,
  val device: String,
  val leadTypeId: LeadTypeId,
  /**
   * @return Name of the person sending the request
   */
  val name: Optional<String?> = Optional.Absent,
  val selfGuidedTour: Optional<Boolean?> = Optional.Absent,
  val applicationOptIn: Optional<Boolean?> = Optional.Absent,
  val tourRequest: Optional<Boolean?> = Optional.Absent,
  val videoCallTour: Optional<Boolean?> = Optional.Absent,
  /**
   * @return Website that the lead originated from
   */
  val website: String,
  @Deprecated(message = """Please use `date` instead""")
  val tourDateTime: Optional<Any?> = Optional.Absent,
  /**
   * @return Name of the tour provider
   */
  val tourProvider: Optional<String?> = Optional.Absent,
  val tourPropertyId: Optional<String?> = Optional.Absent,
  /**
   * @return ID of the selected tour option.
   */
  val tourId: Optional<String?> = Optional.Absent,
  /**
   * @return ID of the campaign
   */
  val campaignId: Optional<String?> = Optional.Absent,
  /**
   * @return Context of the request
   */
  val context: Optional<String?> = Optional.Absent,
  val datasource: Optional<String?> = Optional.Absent,
  val efId: Optional<String?> = Optional.Absent,
  val evTransId: Optional<String?> = Optional.Absent,
  /**
   * @return Marketing code of the lead
   */
  val marketCode: Optional<Int?> = Optional.Absent,
  val optInNewsLetter: Optional<Boolean?> = Optional.Absent,
  /**
   * @return Page type identifier of the page where the lead is generated
   */
  val pageType: Optional<String?> = Optional.Absent,
  /**
   * @return Applied search refinements as string array
   */
  val refinements: Optional<List<String>?> = Optional.Absent,
  /**
   * @return City of the search area
   */
  val searchCity: Optional<String?> = Optional.Absent,
  /**
   * @return State of the search area
   */
  val searchState: Optional<String?> = Optional.Absent,
  /**
   * @return Zip code of the search area
   */
  val searchZip: Optional<String?> = Optional.Absent,
  /**
   * @return The session that this lead originated from
   */
  val sessionId: Optional<String?> = Optional.Absent,
  val smsConsentEntities: Optional<String?> = Optional.Absent,
  val sort: Optional<String?> = Optional.Absent,
  /**
   * @return ID of the tracking
   */
  val taggingHitId: Optional<String?> = Optional.Absent,
  val tplSource: Optional<String?> = Optional.Absent,
  val tvisit: Optional<String?> = Optional.Absent,
)
