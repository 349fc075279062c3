/*
 * Converts one listing-detail JSON object into a ListingDetailFragment value, with all its nested
 * types, and writes such a value back as JSON. Each object below is an Adapter for one type in
 * that tree. Its fromJson matches keys by name against its RESPONSE_NAMES and hands each key to a
 * field adapter, often one of the other objects here wrapped with obj(), list() and nullable(), so
 * parsing recurses down the tree. After the loop, required fields that never arrived are reported
 * through missingField, and then the value is built. toJson walks the same fields in the same
 * fixed order, and Similar and FloorPlan read their object twice: once for __typename and once,
 * after a rewind, for a fragment owned by another adapter.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.type.DealTypeKind
import com.elvotec.networking.generated.type.PetPolicyIds
import com.elvotec.networking.generated.type.PropertyType
import com.elvotec.networking.generated.type.adapter.DealTypeKind_ResponseAdapter
import com.elvotec.networking.generated.type.adapter.PetPolicyIds_ResponseAdapter
import com.elvotec.networking.generated.type.adapter.PropertyType_ResponseAdapter

/**
 * None of these objects holds mutable state. All parsing state lives in local variables of each
 * fromJson call, and RESPONSE_NAMES are read-only lists, so one call leaves nothing behind that
 * could affect the next one.
 */
@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantQualifierName")
public object ListingDetailFragmentImpl_ResponseAdapter {
  /**
   * Adapter for the top-level listing object. fromJson expects the reader to be already inside the
   * object, and toJson expects the writer to be already inside an open object. Neither method
   * begins or ends an object itself; when this adapter is used through obj(), that wrapper
   * supplies the braces.
   */
  public object ListingDetailFragment :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment> {
    /**
     * Reads the fields in whatever order they arrive, because selectName matches by key name, not
     * by position. Keys that are not in RESPONSE_NAMES never reach a branch. A key that is absent
     * and a key present with null both leave the local at null. The missingField checks after the
     * loop turn that into an error for the ten required fields; the remaining fields simply stay
     * null in the result.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment {
      // One nullable local per response field, all starting at null. During the loop, null doubles
      // as "not seen yet", which is what the required-field checks rely on afterwards.
      var _id: String? = null
      var _amenitiesHighlighted: List<String>? = null
      var _fees: com.elvotec.networking.generated.fragment.ListingDetailFragment.Fees? = null
      var _petPolicies: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.PetPolicy>? = null
      var _officeHours: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.OfficeHour>? = null
      var _address: String? = null
      var _addressFull: String? = null
      var _location: com.elvotec.networking.generated.fragment.ListingDetailFragment.Location? = null
      var _walkScore: com.elvotec.networking.generated.fragment.ListingDetailFragment.WalkScore? = null
      var _similar: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.Similar>? = null
      var _totalUnits: Int? = null
      var _leasingTerms: List<String>? = null
      var _specialTerms: Any? = null
      var _incomeRestrictions: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.IncomeRestriction>? = null
      var _schools: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.School>? = null
      var _parking: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.Parking>? = null
      var _propertyManagementCompany: com.elvotec.networking.generated.fragment.ListingDetailFragment.PropertyManagementCompany? = null
      var _propertyType: PropertyType? = null
      var _deals: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.Deal>? = null
      var _dealTypes: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.DealType>? = null
      var _name: String? = null
      var _urlPathname: String? = null
      var _amenitiesWithGroups: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.AmenitiesWithGroup>? = null
      var _floorPlans: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.FloorPlan>? = null
      var _priceDrops: com.elvotec.networking.generated.fragment.ListingDetailFragment.PriceDrops? = null
      var _description: String? = null
      var _pdpViews: Int? = null
      var _phoneDesktopText: String? = null
      var _mlsInfo: com.elvotec.networking.generated.fragment.ListingDetailFragment.MlsInfo? = null
      var _tplsource: String? = null
      var _disclaimer: String? = null
      // Loops until selectName returns an index with no branch, which ends this object's fields.
      // If a key appears twice, the later value overwrites the earlier one, because every branch
      // is a plain assignment.
      while (true) {
        // The index is the key's position in RESPONSE_NAMES, so branch numbers and list order must
        // stay in step. For the key "fees", selectName returns 2, which routes to the Fees
        // adapter. Inserting a name earlier in the list without renumbering the branches would
        // send every later key to the wrong adapter.
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null string adapter, unlike NullableStringAdapter used for
          // address and other optional strings. id is also one of the fields checked by
          // missingField once the loop ends.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array element by element with the inner StringAdapter. An empty
          // array gives an empty, non-null list, which passes the required-field check below.
          1 -> _amenitiesHighlighted =
              StringAdapter.list().fromJson(reader, customScalarAdapters)
          // obj() opens and closes the Fees object around Fees.fromJson. The outer nullable()
          // returns null for a JSON null without entering the object, so fees may be null or
          // missing without any error.
          2 -> _fees = Fees.obj().nullable().fromJson(reader, customScalarAdapters)
          // The order of the wrappers decides what may be null. obj().list() here allows neither a
          // null list nor null elements, while list().nullable() on later fields allows a null
          // list but still no null elements.
          3 -> _petPolicies = PetPolicy.obj().list().fromJson(reader, customScalarAdapters)
          4 -> _officeHours = OfficeHour.obj().list().fromJson(reader, customScalarAdapters)
          // address and addressFull are read separately and both are optional. Nothing here
          // derives one from the other, so either can be null while the other is set.
          5 -> _address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _addressFull = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // location and walkScore are optional nested objects, each parsed by its own adapter
          // below only when the JSON carries an object rather than null.
          7 -> _location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _walkScore = WalkScore.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element before Similar.fromJson sees it. That buffering is what
          // lets Similar rewind and read the same element a second time for its embedded fragment.
          // The outer nullable() lets the whole list be null.
          9 -> _similar = Similar.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // IntAdapter is the non-null integer adapter. A value of 0 is kept like any other; only
          // a key that never arrives leaves the local null, and that fails the check after the
          // loop.
          10 -> _totalUnits = IntAdapter.fromJson(reader, customScalarAdapters)
          11 -> _leasingTerms = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter accepts any JSON shape (object, array or scalar) and keeps it
          // untyped. Callers therefore have to inspect the runtime type of specialTerms
          // themselves.
          12 -> _specialTerms = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // An optional list of optional-free elements: the list may be null, but each
          // IncomeRestriction inside it must be an object.
          13 -> _incomeRestrictions =
              IncomeRestriction.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // This top-level schools key uses the School adapter, which describes individual
          // schools. The Category adapter further down has its own key of the same name that maps
          // to Schools, a score-only type; the two are not interchangeable.
          14 -> _schools = School.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // parking is required as a list, though its elements have no required fields of their
          // own.
          15 -> _parking = Parking.obj().list().fromJson(reader, customScalarAdapters)
          // The company object is optional; when present, its logo is parsed by Logo, which
          // requires an id.
          16 -> _propertyManagementCompany =
              PropertyManagementCompany.obj().nullable().fromJson(reader, customScalarAdapters)
          // PropertyType_ResponseAdapter converts between the JSON value and the PropertyType
          // type. nullable() around it lets the field be null or missing.
          17 -> _propertyType = PropertyType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // deals is required, and each Deal element requires both of its strings, so one
          // incomplete deal fails the whole listing.
          18 -> _deals = Deal.obj().list().fromJson(reader, customScalarAdapters)
          // Unlike deals, dealTypes may be null as a whole, but each DealType inside must carry
          // both text and kind.
          19 -> _dealTypes = DealType.obj().list().nullable().fromJson(reader, customScalarAdapters)
          20 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          21 -> _urlPathname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Required list. Each element passes through AmenitiesWithGroup, whose three fields are
          // all required.
          22 -> _amenitiesWithGroups =
              AmenitiesWithGroup.obj().list().fromJson(reader, customScalarAdapters)
          // Same buffering as similar: FloorPlan rewinds to read each element a second time for
          // its fragment, and the whole list may be null.
          23 -> _floorPlans = FloorPlan.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // priceDrops is the only single-object field here wrapped in obj() without nullable(),
          // and it is also in the required checks below. The response must therefore carry an
          // actual object for it.
          24 -> _priceDrops = PriceDrops.obj().fromJson(reader, customScalarAdapters)
          25 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // pdpViews uses the nullable integer adapter, so unlike totalUnits a null or missing
          // count is accepted.
          26 -> _pdpViews = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          27 -> _phoneDesktopText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // mlsInfo is optional, and every field inside MlsInfo is optional too.
          28 -> _mlsInfo = MlsInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          29 -> _tplsource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          30 -> _disclaimer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run only after the whole object has been read, and in this fixed order. If
      // several required fields are absent, missingField ends the call at the first one, so the
      // error names id before amenitiesHighlighted, and so on.
      if (_id == null) {
        missingField(reader, "id")
      }
      if (_amenitiesHighlighted == null) {
        missingField(reader, "amenitiesHighlighted")
      }
      // petPolicies must be present. Its elements only insist on hasPetCare, which PetPolicy
      // checks on its own.
      if (_petPolicies == null) {
        missingField(reader, "petPolicies")
      }
      if (_officeHours == null) {
        missingField(reader, "officeHours")
      }
      // An arriving 0 is non-null and passes. Only a totalUnits key that never arrived reaches
      // missingField.
      if (_totalUnits == null) {
        missingField(reader, "totalUnits")
      }
      if (_leasingTerms == null) {
        missingField(reader, "leasingTerms")
      }
      if (_parking == null) {
        missingField(reader, "parking")
      }
      // An empty deals array passes this check; only a missing key or a value that left the local
      // null fails it.
      if (_deals == null) {
        missingField(reader, "deals")
      }
      if (_amenitiesWithGroups == null) {
        missingField(reader, "amenitiesWithGroups")
      }
      // This is the last check. A response without priceDrops fails here even when every other
      // required field is present.
      if (_priceDrops == null) {
        missingField(reader, "priceDrops")
      }
      // Nullable fields that never appeared are passed in as null. Required ones are non-null by
      // this point, because each check above ends the call with an error otherwise.
      return com.elvotec.networking.generated.fragment.ListingDetailFragment(
        id = _id,
        amenitiesHighlighted = _amenitiesHighlighted,
        fees = _fees,
        petPolicies = _petPolicies,
        officeHours = _officeHours,
        address = _address,
        addressFull = _addressFull,
        location = _location,
        walkScore = _walkScore,
        similar = _similar,
        totalUnits = _totalUnits,
        leasingTerms = _leasingTerms,
        specialTerms = _specialTerms,
        incomeRestrictions = _incomeRestrictions,
        schools = _schools,
        parking = _parking,
        propertyManagementCompany = _propertyManagementCompany,
        propertyType = _propertyType,
        deals = _deals,
        dealTypes = _dealTypes,
        name = _name,
        urlPathname = _urlPathname,
        amenitiesWithGroups = _amenitiesWithGroups,
        floorPlans = _floorPlans,
        priceDrops = _priceDrops,
        description = _description,
        pdpViews = _pdpViews,
        phoneDesktopText = _phoneDesktopText,
        mlsInfo = _mlsInfo,
        tplsource = _tplsource,
        disclaimer = _disclaimer
      )
    }

    /**
     * Writes all 31 fields in RESPONSE_NAMES order, including null ones. The nullable adapters
     * emit JSON null rather than omitting the key, so the output always carries every key. Only
     * name/value pairs are written, which means the enclosing object must already be open on the
     * writer.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment
    ) {
      // Each writer.name call must be followed by exactly one value write. Dropping a value call,
      // or reordering the pair, would leave the writer holding a dangling name.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("amenitiesHighlighted")
      StringAdapter.list()
          .toJson(writer, customScalarAdapters, value.amenitiesHighlighted)
      writer.name("fees")
      // Uses the same wrapper chain as the read side, so a null fees value is written as null and
      // a present one as a nested object opened by obj().
      Fees.obj().nullable().toJson(writer, customScalarAdapters, value.fees)
      writer.name("petPolicies")
      // A non-null list of objects. The value must not be null here, matching the required check
      // on read.
      PetPolicy.obj().list().toJson(writer, customScalarAdapters, value.petPolicies)
      writer.name("officeHours")
      OfficeHour.obj().list().toJson(writer, customScalarAdapters, value.officeHours)
      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
      writer.name("addressFull")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressFull)
      writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("walkScore")
      WalkScore.obj().nullable().toJson(writer, customScalarAdapters, value.walkScore)
      writer.name("similar")
      // The wrappers must mirror fromJson: obj(true) here matches obj(true) on the read side. Each
      // Similar element writes its __typename and its fragment's fields into the single object
      // that obj opens.
      Similar.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.similar)
      writer.name("totalUnits")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalUnits)
      writer.name("leasingTerms")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.leasingTerms)
      writer.name("specialTerms")
      // Writes specialTerms back in whatever untyped shape it was read in, or null.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.specialTerms)
      writer.name("incomeRestrictions")
      // A null list is written as JSON null; a present list is written as an array of
      // IncomeRestriction objects.
      IncomeRestriction.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.incomeRestrictions)
      writer.name("schools")
      School.obj().list().nullable().toJson(writer, customScalarAdapters, value.schools)
      writer.name("parking")
      Parking.obj().list().toJson(writer, customScalarAdapters, value.parking)
      writer.name("propertyManagementCompany")
      PropertyManagementCompany.obj().nullable().toJson(writer, customScalarAdapters,
          value.propertyManagementCompany)
      writer.name("propertyType")
      // The nullable wrapper writes JSON null for a missing property type instead of passing null
      // into PropertyType_ResponseAdapter.
      PropertyType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.propertyType)
      writer.name("deals")
      Deal.obj().list().toJson(writer, customScalarAdapters, value.deals)
      writer.name("dealTypes")
      DealType.obj().list().nullable().toJson(writer, customScalarAdapters, value.dealTypes)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("urlPathname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlPathname)
      writer.name("amenitiesWithGroups")
      AmenitiesWithGroup.obj().list().toJson(writer, customScalarAdapters,
          value.amenitiesWithGroups)
      writer.name("floorPlans")
      // Like similar, each floor plan writes __typename followed by the fields of its embedded
      // fragment into one object.
      FloorPlan.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.floorPlans)
      writer.name("priceDrops")
      // priceDrops is written without a nullable wrapper, matching its required status on read.
      PriceDrops.obj().toJson(writer, customScalarAdapters, value.priceDrops)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("pdpViews")
      // A null view count is written as JSON null.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pdpViews)
      writer.name("phoneDesktopText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneDesktopText)
      writer.name("mlsInfo")
      MlsInfo.obj().nullable().toJson(writer, customScalarAdapters, value.mlsInfo)
      writer.name("tplsource")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tplsource)
      writer.name("disclaimer")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclaimer)
    }

    /**
     * Key names in branch order. This list is the single source of the indices handled by the when
     * in fromJson, and toJson writes the same names in the same order. Any change here must be
     * matched in both places.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "amenitiesHighlighted", "fees",
        "petPolicies", "officeHours", "address", "addressFull", "location", "walkScore", "similar",
        "totalUnits", "leasingTerms", "specialTerms", "incomeRestrictions", "schools", "parking",
        "propertyManagementCompany", "propertyType", "deals", "dealTypes", "name", "urlPathname",
        "amenitiesWithGroups", "floorPlans", "priceDrops", "description", "pdpViews",
        "phoneDesktopText", "mlsInfo", "tplsource", "disclaimer")
  }

  /**
   * Adapter for each element of amenitiesWithGroups. All three fields are required, so one element
   * missing name, category or highlight fails the whole listing parse.
   */
  public object AmenitiesWithGroup :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.AmenitiesWithGroup> {
    /**
     * highlight uses BooleanAdapter, so the flag must arrive as a boolean; a missing key does not
     * default to false but fails the checks below.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.AmenitiesWithGroup {
      var _name: String? = null
      var _category: String? = null
      var _highlight: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _category = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _highlight = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run in the order name, category, highlight, and the first missing one is the
      // one reported.
      if (_name == null) {
        missingField(reader, "name")
      }
      if (_category == null) {
        missingField(reader, "category")
      }
      if (_highlight == null) {
        missingField(reader, "highlight")
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.AmenitiesWithGroup(
        name = _name,
        category = _category,
        highlight = _highlight
      )
    }

    /**
     * Writes the three keys in list order, each with a non-null adapter.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.AmenitiesWithGroup
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("category")
      StringAdapter.toJson(writer, customScalarAdapters, value.category)
      writer.name("highlight")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.highlight)
    }

    public val RESPONSE_NAMES: List<String> = listOf("name", "category", "highlight")
  }

  /**
   * Adapter for the fees object. Every field is nullable, so there are no missingField checks: an
   * empty object {} yields a Fees with all seven fields null.
   */
  public object Fees : Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Fees> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Fees {
      // The fee values come in mixed types. applicationFee and adminFee are strings, salesTax is a
      // Double and brokerFee is an Int, each read with the matching nullable adapter.
      var _applicationFee: String? = null
      var _adminFee: String? = null
      var _insurance: com.elvotec.networking.generated.fragment.ListingDetailFragment.Insurance? = null
      var _amenity: com.elvotec.networking.generated.fragment.ListingDetailFragment.Amenity? = null
      var _salesTax: Double? = null
      var _utilities: com.elvotec.networking.generated.fragment.ListingDetailFragment.Utilities? = null
      var _brokerFee: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _applicationFee = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _adminFee = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // insurance, amenity and utilities are nested objects with their own adapters below,
          // each optional here.
          2 -> _insurance = Insurance.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _amenity = Amenity.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _salesTax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Although utilities itself may be null, once an object is present the Utilities adapter
          // insists on its tenantPaid list.
          5 -> _utilities = Utilities.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _brokerFee = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Fees(
        applicationFee = _applicationFee,
        adminFee = _adminFee,
        insurance = _insurance,
        amenity = _amenity,
        salesTax = _salesTax,
        utilities = _utilities,
        brokerFee = _brokerFee
      )
    }

    /**
     * Writes all seven keys, nulls included, in RESPONSE_NAMES order.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Fees
    ) {
      writer.name("applicationFee")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.applicationFee)
      writer.name("adminFee")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.adminFee)
      writer.name("insurance")
      Insurance.obj().nullable().toJson(writer, customScalarAdapters, value.insurance)
      writer.name("amenity")
      Amenity.obj().nullable().toJson(writer, customScalarAdapters, value.amenity)
      writer.name("salesTax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.salesTax)
      writer.name("utilities")
      Utilities.obj().nullable().toJson(writer, customScalarAdapters, value.utilities)
      writer.name("brokerFee")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.brokerFee)
    }

    public val RESPONSE_NAMES: List<String> = listOf("applicationFee", "adminFee", "insurance",
        "amenity", "salesTax", "utilities", "brokerFee")
  }

  /**
   * Adapter for the optional insurance block inside Fees. All five fields are nullable, so any
   * subset of keys, including none, produces a valid Insurance.
   */
  public object Insurance :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Insurance> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Insurance {
      var _offeredByProperty: String? = null
      var _requirementInfo: String? = null
      // minLiability and minProperty are integers, read with NullableIntAdapter; the other three
      // fields are strings.
      var _minLiability: Int? = null
      var _minProperty: Int? = null
      var _notes: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _offeredByProperty =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _requirementInfo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _minLiability = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _minProperty = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Insurance(
        offeredByProperty = _offeredByProperty,
        requirementInfo = _requirementInfo,
        minLiability = _minLiability,
        minProperty = _minProperty,
        notes = _notes
      )
    }

    /**
     * Writes the five keys in the same order as its RESPONSE_NAMES.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Insurance
    ) {
      writer.name("offeredByProperty")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.offeredByProperty)
      writer.name("requirementInfo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.requirementInfo)
      writer.name("minLiability")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLiability)
      writer.name("minProperty")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minProperty)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
    }

    public val RESPONSE_NAMES: List<String> = listOf("offeredByProperty", "requirementInfo",
        "minLiability", "minProperty", "notes")
  }

  /**
   * Adapter for the utilities block inside Fees. tenantPaid is its only required field: the list
   * must be present, though it may be empty, while included may be null or missing.
   */
  public object Utilities :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Utilities> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Utilities {
      var _included: com.elvotec.networking.generated.fragment.ListingDetailFragment.Included? = null
      var _tenantPaid: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.TenantPaid>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _included = Included.obj().nullable().fromJson(reader, customScalarAdapters)
          // A non-null list whose elements are TenantPaid objects, none of which has required
          // fields.
          1 -> _tenantPaid = TenantPaid.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only tenantPaid is checked; a missing included stays null.
      if (_tenantPaid == null) {
        missingField(reader, "tenantPaid")
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Utilities(
        included = _included,
        tenantPaid = _tenantPaid
      )
    }

    /**
     * Writes included (possibly null) and then tenantPaid.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Utilities
    ) {
      writer.name("included")
      Included.obj().nullable().toJson(writer, customScalarAdapters, value.included)
      writer.name("tenantPaid")
      TenantPaid.obj().list().toJson(writer, customScalarAdapters, value.tenantPaid)
    }

    public val RESPONSE_NAMES: List<String> = listOf("included", "tenantPaid")
  }

  /**
   * Adapter for the included-utilities block. utilities here is a nullable list of non-null
   * strings.
   */
  public object Included :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Included> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Included {
      var _utilities: List<String>? = null
      var _notes: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list().nullable() accepts a JSON null for the whole list, but each element must be a
          // string.
          0 -> _utilities = StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Included(
        utilities = _utilities,
        notes = _notes
      )
    }

    /**
     * Writes the same two keys; a null utilities list becomes JSON null.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Included
    ) {
      writer.name("utilities")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.utilities)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
    }

    public val RESPONSE_NAMES: List<String> = listOf("utilities", "notes")
  }

  /**
   * Adapter for each tenant-paid entry. All five fields are nullable, and utilities repeats the
   * nullable-list-of-strings shape used in Included.
   */
  public object TenantPaid :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.TenantPaid> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.TenantPaid {
      var _bedCount: Int? = null
      var _utilities: List<String>? = null
      var _monthlyTotal: String? = null
      var _isEstimate: Boolean? = null
      var _notes: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // bedCount is an optional integer, so an entry without it is kept with a null count
          // rather than rejected.
          0 -> _bedCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _utilities = StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _monthlyTotal = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableBooleanAdapter keeps three states: true, false and null, where null covers
          // both an explicit null and a missing key.
          3 -> _isEstimate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.TenantPaid(
        bedCount = _bedCount,
        utilities = _utilities,
        monthlyTotal = _monthlyTotal,
        isEstimate = _isEstimate,
        notes = _notes
      )
    }

    /**
     * Writes all five keys; null fields come out as JSON null.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.TenantPaid
    ) {
      writer.name("bedCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.bedCount)
      writer.name("utilities")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.utilities)
      writer.name("monthlyTotal")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.monthlyTotal)
      writer.name("isEstimate")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEstimate)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
    }

    public val RESPONSE_NAMES: List<String> = listOf("bedCount", "utilities", "monthlyTotal",
        "isEstimate", "notes")
  }

  /**
   * Adapter for the amenity fee block inside Fees. fee is a Double and feeType a string; all three
   * fields are optional.
   */
  public object Amenity :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Amenity> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Amenity {
      var _fee: Double? = null
      var _feeType: String? = null
      var _notes: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fee = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _feeType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Amenity(
        fee = _fee,
        feeType = _feeType,
        notes = _notes
      )
    }

    /**
     * Writes fee, feeType and notes in list order.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Amenity
    ) {
      writer.name("fee")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.fee)
      writer.name("feeType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.feeType)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
    }

    public val RESPONSE_NAMES: List<String> = listOf("fee", "feeType", "notes")
  }

  /**
   * Adapter for each officeHours entry. day and times are both required, but Time has no required
   * fields, so an entry {} inside times is accepted.
   */
  public object OfficeHour :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.OfficeHour> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.OfficeHour {
      var _day: String? = null
      var _times: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.Time>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _day = StringAdapter.fromJson(reader, customScalarAdapters)
          // times is a non-null list of Time objects; an empty array passes the check below.
          1 -> _times = Time.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Checks day first, then times, so an entry missing both is reported as missing day.
      if (_day == null) {
        missingField(reader, "day")
      }
      if (_times == null) {
        missingField(reader, "times")
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.OfficeHour(
        day = _day,
        times = _times
      )
    }

    /**
     * Writes day, then the times array.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.OfficeHour
    ) {
      writer.name("day")
      StringAdapter.toJson(writer, customScalarAdapters, value.day)
      writer.name("times")
      Time.obj().list().toJson(writer, customScalarAdapters, value.times)
    }

    public val RESPONSE_NAMES: List<String> = listOf("day", "times")
  }

  /**
   * Adapter for one opening interval. open, close and comment are independent nullable strings;
   * nothing here checks that open and close come as a pair.
   */
  public object Time : Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Time> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Time {
      var _open: String? = null
      var _close: String? = null
      var _comment: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _open = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _close = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Time(
        open = _open,
        close = _close,
        comment = _comment
      )
    }

    /**
     * Writes all three keys, null ones as JSON null.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Time
    ) {
      writer.name("open")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)
      writer.name("close")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)
      writer.name("comment")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
    }

    public val RESPONSE_NAMES: List<String> = listOf("open", "close", "comment")
  }

  /**
   * Adapter for the location object. lng and lat are separate nullable doubles, with lng before
   * lat in the key list; nothing here requires both to be present together.
   */
  public object Location :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Location> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Location {
      var _lng: Double? = null
      var _lat: Double? = null
      // city, zip and state are plain optional strings, kept as text.
      var _city: String? = null
      var _zip: String? = null
      var _state: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Location(
        lng = _lng,
        lat = _lat,
        city = _city,
        zip = _zip,
        state = _state
      )
    }

    /**
     * Writes the five keys in list order, lng first.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Location
    ) {
      writer.name("lng")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
      writer.name("lat")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("zip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    }

    public val RESPONSE_NAMES: List<String> = listOf("lng", "lat", "city", "zip", "state")
  }

  /**
   * Adapter for walkScore. Its four parts are independent optional objects, so a listing can
   * carry, for example, a walk score without a transit score.
   */
  public object WalkScore :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.WalkScore> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.WalkScore {
      // walk, bike and transit share the score-and-description shape; category holds the
      // per-category scores.
      var _walk: com.elvotec.networking.generated.fragment.ListingDetailFragment.Walk? = null
      var _bike: com.elvotec.networking.generated.fragment.ListingDetailFragment.Bike? = null
      var _transit: com.elvotec.networking.generated.fragment.ListingDetailFragment.Transit? = null
      var _category: com.elvotec.networking.generated.fragment.ListingDetailFragment.Category? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _walk = Walk.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _bike = Bike.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _transit = Transit.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _category = Category.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.WalkScore(
        walk = _walk,
        bike = _bike,
        transit = _transit,
        category = _category
      )
    }

    /**
     * Writes the four keys; a missing part is written as JSON null.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.WalkScore
    ) {
      writer.name("walk")
      Walk.obj().nullable().toJson(writer, customScalarAdapters, value.walk)
      writer.name("bike")
      Bike.obj().nullable().toJson(writer, customScalarAdapters, value.bike)
      writer.name("transit")
      Transit.obj().nullable().toJson(writer, customScalarAdapters, value.transit)
      writer.name("category")
      Category.obj().nullable().toJson(writer, customScalarAdapters, value.category)
    }

    public val RESPONSE_NAMES: List<String> = listOf("walk", "bike", "transit", "category")
  }

  /**
   * Adapter for the walk part. Walk and Bike have identical fields but build different types, so
   * neither adapter can stand in for the other.
   */
  public object Walk : Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Walk> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Walk {
      // score is an optional integer and description an optional string; an empty object gives
      // both as null.
      var _score: Int? = null
      var _description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Walk(
        score = _score,
        description = _description
      )
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Walk
    ) {
      // Writes score, then description.
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }

    public val RESPONSE_NAMES: List<String> = listOf("score", "description")
  }

  /**
   * Adapter for the bike part, with the same shape and rules as Walk.
   */
  public object Bike : Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Bike> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Bike {
      var _score: Int? = null
      var _description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Bike(
        score = _score,
        description = _description
      )
    }

    /**
     * Writes score, then description.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Bike
    ) {
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }

    public val RESPONSE_NAMES: List<String> = listOf("score", "description")
  }

  /**
   * Adapter for the transit part. Its key list puts description before score, which changes its
   * branch indices and write order but not what it accepts, since reads match by name.
   */
  public object Transit :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Transit> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Transit {
      var _description: String? = null
      var _score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is description here, the reverse of Walk and Bike.
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Transit(
        description = _description,
        score = _score
      )
    }

    /**
     * Writes description first, following this adapter's own list order.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Transit
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
    }

    public val RESPONSE_NAMES: List<String> = listOf("description", "score")
  }

  /**
   * Adapter for walkScore.category. Its schools key maps to the score-only Schools adapter, not to
   * School, which handles the listing's top-level schools list.
   */
  public object Category :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Category> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Category {
      // Seven optional sub-objects. Each score-only adapter below parses exactly one of them.
      var _parks: com.elvotec.networking.generated.fragment.ListingDetailFragment.Parks? = null
      var _schools: com.elvotec.networking.generated.fragment.ListingDetailFragment.Schools? = null
      var _grocery: com.elvotec.networking.generated.fragment.ListingDetailFragment.Grocery? = null
      var _errands: com.elvotec.networking.generated.fragment.ListingDetailFragment.Errands? = null
      var _dineDrink: com.elvotec.networking.generated.fragment.ListingDetailFragment.DineDrink? = null
      var _culture: com.elvotec.networking.generated.fragment.ListingDetailFragment.Culture? = null
      var _shopping: com.elvotec.networking.generated.fragment.ListingDetailFragment.Shopping? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _parks = Parks.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _schools = Schools.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _grocery = Grocery.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _errands = Errands.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _dineDrink = DineDrink.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _culture = Culture.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _shopping = Shopping.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Category(
        parks = _parks,
        schools = _schools,
        grocery = _grocery,
        errands = _errands,
        dineDrink = _dineDrink,
        culture = _culture,
        shopping = _shopping
      )
    }

    /**
     * Writes all seven keys in list order, missing categories as JSON null.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Category
    ) {
      writer.name("parks")
      Parks.obj().nullable().toJson(writer, customScalarAdapters, value.parks)
      writer.name("schools")
      Schools.obj().nullable().toJson(writer, customScalarAdapters, value.schools)
      writer.name("grocery")
      Grocery.obj().nullable().toJson(writer, customScalarAdapters, value.grocery)
      writer.name("errands")
      Errands.obj().nullable().toJson(writer, customScalarAdapters, value.errands)
      writer.name("dineDrink")
      DineDrink.obj().nullable().toJson(writer, customScalarAdapters, value.dineDrink)
      writer.name("culture")
      Culture.obj().nullable().toJson(writer, customScalarAdapters, value.culture)
      writer.name("shopping")
      Shopping.obj().nullable().toJson(writer, customScalarAdapters, value.shopping)
    }

    public val RESPONSE_NAMES: List<String> = listOf("parks", "schools", "grocery", "errands",
        "dineDrink", "culture", "shopping")
  }

  /**
   * Adapter for the shopping score. It has the same single-score shape as Culture, DineDrink,
   * Errands, Grocery, Schools and Parks, but each of those builds its own type.
   */
  public object Shopping :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Shopping> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Shopping {
      // With one name there is only branch 0. An object {} returns a Shopping with a null score.
      var _score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Shopping(
        score = _score
      )
    }

    /**
     * Writes only the score key.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Shopping
    ) {
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
    }

    public val RESPONSE_NAMES: List<String> = listOf("score")
  }

  /**
   * Adapter for the culture score; an optional integer only.
   */
  public object Culture :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Culture> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Culture {
      var _score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Culture(
        score = _score
      )
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Culture
    ) {
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
    }

    public val RESPONSE_NAMES: List<String> = listOf("score")
  }

  /**
   * Adapter for the dining score; an optional integer only.
   */
  public object DineDrink :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.DineDrink> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.DineDrink {
      var _score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.DineDrink(
        score = _score
      )
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.DineDrink
    ) {
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
    }

    public val RESPONSE_NAMES: List<String> = listOf("score")
  }

  /**
   * Adapter for the errands score; an optional integer only.
   */
  public object Errands :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Errands> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Errands {
      var _score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Errands(
        score = _score
      )
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Errands
    ) {
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
    }

    public val RESPONSE_NAMES: List<String> = listOf("score")
  }

  /**
   * Adapter for the grocery score; an optional integer only.
   */
  public object Grocery :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Grocery> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Grocery {
      var _score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Grocery(
        score = _score
      )
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Grocery
    ) {
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
    }

    public val RESPONSE_NAMES: List<String> = listOf("score")
  }

  /**
   * Adapter for Category.schools, a single optional score. It is unrelated to the School adapter
   * used for the listing's schools list.
   */
  public object Schools :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Schools> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Schools {
      var _score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Schools(
        score = _score
      )
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Schools
    ) {
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
    }

    public val RESPONSE_NAMES: List<String> = listOf("score")
  }

  /**
   * Adapter for the parks score; an optional integer only.
   */
  public object Parks : Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Parks> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Parks {
      var _score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Parks(
        score = _score
      )
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Parks
    ) {
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
    }

    public val RESPONSE_NAMES: List<String> = listOf("score")
  }

  /**
   * Adapter for each dealTypes element. Both fields are required, and kind goes through
   * DealTypeKind_ResponseAdapter without a nullable wrapper.
   */
  public object DealType :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.DealType> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.DealType {
      var _text: String? = null
      var _kind: DealTypeKind? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
          // There is no nullable() here, so kind must carry a value that
          // DealTypeKind_ResponseAdapter reads; the check below also rejects a missing key.
          1 -> _kind = DealTypeKind_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // text is checked before kind, so an element missing both is reported as missing text.
      if (_text == null) {
        missingField(reader, "text")
      }
      if (_kind == null) {
        missingField(reader, "kind")
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.DealType(
        text = _text,
        kind = _kind
      )
    }

    /**
     * Writes text, then kind through the same enum adapter used on read.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.DealType
    ) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("kind")
      DealTypeKind_ResponseAdapter.toJson(writer, customScalarAdapters, value.kind)
    }

    public val RESPONSE_NAMES: List<String> = listOf("text", "kind")
  }

  /**
   * Adapter for each income restriction. maxAnnualIncome and maxOccupants are both read as
   * optional strings, so any numeric handling is left to the code that uses them.
   */
  public object IncomeRestriction :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.IncomeRestriction> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.IncomeRestriction {
      var _maxAnnualIncome: String? = null
      var _maxOccupants: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _maxAnnualIncome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _maxOccupants = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.IncomeRestriction(
        maxAnnualIncome = _maxAnnualIncome,
        maxOccupants = _maxOccupants
      )
    }

    /**
     * Writes both keys; null ones as JSON null.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.IncomeRestriction
    ) {
      writer.name("maxAnnualIncome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.maxAnnualIncome)
      writer.name("maxOccupants")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.maxOccupants)
    }

    public val RESPONSE_NAMES: List<String> = listOf("maxAnnualIncome", "maxOccupants")
  }

  /**
   * Adapter for each school in the top-level schools list. All six fields are optional strings,
   * including milesToGeoCode and overallRating, which are kept as text.
   */
  public object School :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.School> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.School {
      var _districtName: String? = null
      var _grade: String? = null
      var _milesToGeoCode: String? = null
      var _name: String? = null
      var _type: String? = null
      var _overallRating: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _districtName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _grade = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _milesToGeoCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _overallRating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.School(
        districtName = _districtName,
        grade = _grade,
        milesToGeoCode = _milesToGeoCode,
        name = _name,
        type = _type,
        overallRating = _overallRating
      )
    }

    /**
     * Writes the six keys in list order.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.School
    ) {
      writer.name("districtName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.districtName)
      writer.name("grade")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.grade)
      writer.name("milesToGeoCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.milesToGeoCode)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("overallRating")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.overallRating)
    }

    public val RESPONSE_NAMES: List<String> = listOf("districtName", "grade", "milesToGeoCode",
        "name", "type", "overallRating")
  }

  /**
   * Adapter for the optional property management company. All fields are nullable, and logo is a
   * nested object parsed by Logo only when present.
   */
  public object PropertyManagementCompany :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.PropertyManagementCompany>
      {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.PropertyManagementCompany {
      var _name: String? = null
      var _nameSanitized: String? = null
      var _description: String? = null
      var _logo: com.elvotec.networking.generated.fragment.ListingDetailFragment.Logo? = null
      var _website: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _nameSanitized = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null logo is accepted here, but a logo object must still satisfy Logo's
          // required id.
          3 -> _logo = Logo.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.PropertyManagementCompany(
        name = _name,
        nameSanitized = _nameSanitized,
        description = _description,
        logo = _logo,
        website = _website
      )
    }

    /**
     * Writes the five keys; logo is written as a nested object or JSON null.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.PropertyManagementCompany
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("nameSanitized")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nameSanitized)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("logo")
      Logo.obj().nullable().toJson(writer, customScalarAdapters, value.logo)
      writer.name("website")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
    }

    public val RESPONSE_NAMES: List<String> = listOf("name", "nameSanitized", "description", "logo",
        "website")
  }

  /**
   * Adapter for the company logo. id is required once a logo object exists, while caption is
   * optional.
   */
  public object Logo : Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Logo> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Logo {
      var _id: String? = null
      var _caption: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This check fails only for a logo object without id; a null logo never reaches this
      // adapter.
      if (_id == null) {
        missingField(reader, "id")
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Logo(
        id = _id,
        caption = _caption
      )
    }

    /**
     * Writes id with the non-null adapter and caption with the nullable one.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Logo
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "caption")
  }

  /**
   * Adapter for each deals element. description and couponCategory are both required strings.
   */
  public object Deal : Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Deal> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Deal {
      var _description: String? = null
      var _couponCategory: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _couponCategory = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Checks description first, then couponCategory.
      if (_description == null) {
        missingField(reader, "description")
      }
      if (_couponCategory == null) {
        missingField(reader, "couponCategory")
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Deal(
        description = _description,
        couponCategory = _couponCategory
      )
    }

    /**
     * Writes both keys with non-null string adapters.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Deal
    ) {
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("couponCategory")
      StringAdapter.toJson(writer, customScalarAdapters, value.couponCategory)
    }

    public val RESPONSE_NAMES: List<String> = listOf("description", "couponCategory")
  }

  /**
   * Adapter for each element of PriceDrops.byFloorplanId, which is how it is reached in this file.
   * id and priceDrop are both required, and priceDrop uses the non-null IntAdapter.
   */
  public object ByFloorplanId :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.ByFloorplanId> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.ByFloorplanId {
      var _id: String? = null
      var _priceDrop: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _priceDrop = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A priceDrop of 0 passes; only a missing or null-leaving key fails.
      if (_id == null) {
        missingField(reader, "id")
      }
      if (_priceDrop == null) {
        missingField(reader, "priceDrop")
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.ByFloorplanId(
        id = _id,
        priceDrop = _priceDrop
      )
    }

    /**
     * Writes id and priceDrop with non-null adapters.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.ByFloorplanId
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("priceDrop")
      IntAdapter.toJson(writer, customScalarAdapters, value.priceDrop)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "priceDrop")
  }

  /**
   * Adapter for each parking entry. All six fields are optional: fees are strings, totalSpaces is
   * an integer and assigned is a three-state boolean.
   */
  public object Parking :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Parking> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Parking {
      var _assigned: Boolean? = null
      var _assignedFee: String? = null
      var _comments: String? = null
      var _perSpaceFee: String? = null
      var _totalSpaces: Int? = null
      var _type: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null assigned is distinct from false, so callers must handle three cases.
          0 -> _assigned = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _assignedFee = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _comments = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _perSpaceFee = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _totalSpaces = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Parking(
        assigned = _assigned,
        assignedFee = _assignedFee,
        comments = _comments,
        perSpaceFee = _perSpaceFee,
        totalSpaces = _totalSpaces,
        type = _type
      )
    }

    /**
     * Writes the six keys in list order, nulls included.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Parking
    ) {
      writer.name("assigned")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.assigned)
      writer.name("assignedFee")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assignedFee)
      writer.name("comments")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.comments)
      writer.name("perSpaceFee")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.perSpaceFee)
      writer.name("totalSpaces")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalSpaces)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }

    public val RESPONSE_NAMES: List<String> = listOf("assigned", "assignedFee", "comments",
        "perSpaceFee", "totalSpaces", "type")
  }

  /**
   * Adapter for each petPolicies element. hasPetCare is its only required field; every other
   * field, including the enum id, may be null.
   */
  public object PetPolicy :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.PetPolicy> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.PetPolicy {
      var _id: PetPolicyIds? = null
      var _comment: String? = null
      var _deposit: Int? = null
      var _initialFee: String? = null
      var _label: String? = null
      var _maximumPets: Int? = null
      var _additionalRent: Double? = null
      var _weightRestriction: Int? = null
      var _hasPetCare: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The id is an enum read through PetPolicyIds_ResponseAdapter, wrapped in nullable() so
          // that a policy without an id is still accepted.
          0 -> _id = PetPolicyIds_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _deposit = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _initialFee = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _maximumPets = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // additionalRent is a Double while deposit, maximumPets and weightRestriction are
          // integers, each read with the matching nullable adapter.
          6 -> _additionalRent = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _weightRestriction = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter is the non-null variant, paired with the missingField check below.
          8 -> _hasPetCare = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A policy missing hasPetCare fails the whole listing, since petPolicies is itself required
      // and has no nullable wrapper around its elements.
      if (_hasPetCare == null) {
        missingField(reader, "hasPetCare")
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.PetPolicy(
        id = _id,
        comment = _comment,
        deposit = _deposit,
        initialFee = _initialFee,
        label = _label,
        maximumPets = _maximumPets,
        additionalRent = _additionalRent,
        weightRestriction = _weightRestriction,
        hasPetCare = _hasPetCare
      )
    }

    /**
     * Writes the nine keys in list order, id through the same enum adapter used on read.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.PetPolicy
    ) {
      writer.name("id")
      PetPolicyIds_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.id)
      writer.name("comment")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
      writer.name("deposit")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.deposit)
      writer.name("initialFee")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.initialFee)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("maximumPets")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximumPets)
      writer.name("additionalRent")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.additionalRent)
      writer.name("weightRestriction")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.weightRestriction)
      writer.name("hasPetCare")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPetCare)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "comment", "deposit", "initialFee",
        "label", "maximumPets", "additionalRent", "weightRestriction", "hasPetCare")
  }

  /**
   * Adapter for each similar listing. The element carries __typename plus the fields of a listing
   * summary fragment, and fromJson reads the element twice to get both.
   */
  public object Similar :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.Similar> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.Similar {
      // The only field read directly by this adapter; everything else belongs to the fragment.
      var __typename: String? = null
      // First pass: only __typename has a branch, so selectName skips every other key of the
      // element.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the buffered reader to the start of the element, so the fragment adapter sees
      // every key again, including those skipped in the first pass. This relies on the caller
      // having wrapped Similar with obj(true).
      reader.rewind()
      // The fragment adapter reads the same object with its own key list and builds the embedded
      // listing summary.
      val listingSummaryFragment =
          ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the fragment has been read, so if the fragment also
      // fails, its error surfaces first.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.Similar(
        __typename = __typename,
        listingSummaryFragment = listingSummaryFragment
      )
    }

    /**
     * Writes __typename and then the fragment's own pairs into the same open object. The output is
     * therefore one flat JSON object rather than a nested one, mirroring how fromJson reads both
     * from one object.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.Similar
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.toJson(writer,
          customScalarAdapters, value.listingSummaryFragment)
    }

    /**
     * Holds only __typename. The fragment's keys are matched by the fragment adapter during the
     * second pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Adapter for the required priceDrops object. byFloorplanId must be present as a list, possibly
   * empty, while overall is an optional integer.
   */
  public object PriceDrops :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.PriceDrops> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.PriceDrops {
      var _byFloorplanId: List<com.elvotec.networking.generated.fragment.ListingDetailFragment.ByFloorplanId>? = null
      var _overall: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element goes through ByFloorplanId, which requires both id and priceDrop.
          0 -> _byFloorplanId = ByFloorplanId.obj().list().fromJson(reader,
              customScalarAdapters)
          1 -> _overall = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only byFloorplanId is checked; a missing overall stays null.
      if (_byFloorplanId == null) {
        missingField(reader, "byFloorplanId")
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.PriceDrops(
        byFloorplanId = _byFloorplanId,
        overall = _overall
      )
    }

    /**
     * Writes the per-floor-plan list, then overall.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.PriceDrops
    ) {
      writer.name("byFloorplanId")
      ByFloorplanId.obj().list().toJson(writer, customScalarAdapters,
          value.byFloorplanId)
      writer.name("overall")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.overall)
    }

    public val RESPONSE_NAMES: List<String> = listOf("byFloorplanId", "overall")
  }

  /**
   * Adapter for each floor plan. It follows the same two-pass pattern as Similar, with the floor
   * plan fragment in place of the listing summary.
   */
  public object FloorPlan :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.FloorPlan> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.FloorPlan {
      // The only field read in the first pass; the fragment's fields are picked up after the
      // rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Needs the element buffered by obj(true) at the call site so that the fragment adapter can
      // start over from the element's first key.
      reader.rewind()
      // Builds the embedded floor plan from the same object, using the fragment adapter's own key
      // list.
      val floorPlanFragment =
          FloorPlanFragmentImpl_ResponseAdapter.FloorPlanFragment.fromJson(reader,
          customScalarAdapters)
      // Checked after the fragment parse, so a fragment error is reported before a missing
      // __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.FloorPlan(
        __typename = __typename,
        floorPlanFragment = floorPlanFragment
      )
    }

    /**
     * Writes __typename and the fragment's fields into one flat object, matching the read side.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.FloorPlan
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      FloorPlanFragmentImpl_ResponseAdapter.FloorPlanFragment.toJson(writer, customScalarAdapters,
          value.floorPlanFragment)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Adapter for the optional listing-service info. All six fields are nullable, and isMls is a
   * nullable boolean, so a missing flag stays null rather than false.
   */
  public object MlsInfo :
      Adapter<com.elvotec.networking.generated.fragment.ListingDetailFragment.MlsInfo> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingDetailFragment.MlsInfo {
      // agentFirstName, agentLastName and brokerName are kept as separate optional strings;
      // nothing here joins them.
      var _agentFirstName: String? = null
      var _agentLastName: String? = null
      var _brokerName: String? = null
      var _feed: String? = null
      var _id: String? = null
      var _isMls: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _agentFirstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _agentLastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _brokerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _feed = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isMls = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ListingDetailFragment.MlsInfo(
        agentFirstName = _agentFirstName,
        agentLastName = _agentLastName,
        brokerName = _brokerName,
        feed = _feed,
        id = _id,
        isMls = _isMls
      )
    }

    /**
     * Writes the six keys in list order, null values as JSON null.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingDetailFragment.MlsInfo
    ) {
      writer.name("agentFirstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.agentFirstName)
      writer.name("agentLastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.agentLastName)
      writer.name("brokerName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.brokerName)
      writer.name("feed")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.feed)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isMls")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isMls)
    }

    public val RESPONSE_NAMES: List<String> = listOf("agentFirstName", "agentLastName",
        "brokerName", "feed", "id", "isMls")
  }
}
