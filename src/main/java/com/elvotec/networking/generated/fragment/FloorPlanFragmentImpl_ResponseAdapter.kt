/*
 * Converts floor-plan JSON into the fragment model and writes the model back to JSON, with one
 * adapter object per model type. Each fromJson keeps one nullable local per field and loops over
 * the object's keys with selectName against that adapter's RESPONSE_NAMES. It hands each value to
 * a scalar, enum, list or nested adapter, then builds the model, throwing through missingField
 * when a required field never arrived. Each toJson writes the same keys in the same order, so its
 * output can be read back by fromJson. Nested adapters are reached through obj(), list() and
 * nullable(), which add the object braces, array handling and JSON-null handling.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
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
import com.elvotec.networking.generated.type.AvailabilityStatus
import com.elvotec.networking.generated.type.adapter.AvailabilityStatus_ResponseAdapter

/**
 * In this file the nested adapters are reached from FloorPlanFragment, and Photo1 and Coupon1 are
 * reached only through Unit. Inside this object the name Unit means the nested adapter declared
 * below, not kotlin.Unit.
 */
object FloorPlanFragmentImpl_ResponseAdapter {
  /**
   * Adapter for the top-level fragment, with 24 fields. Only amenities, photos and units are
   * required; every other field becomes null when its key is absent or holds JSON null.
   */
  object FloorPlanFragment : Adapter<com.elvotec.networking.generated.fragment.FloorPlanFragment> {
    /**
     * Reads the fields of an object whose braces are handled outside this method: it never calls
     * beginObject or endObject, so it relies on the obj() wrapper or the caller to position the
     * reader inside the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.FloorPlanFragment {
      // Every local starts as null, so after the loop a null required local means its key was
      // never seen. For optional fields, an absent key and an explicit JSON null give the same
      // result.
      var _amenities: List<String>? = null
      var _availabilityStatusCode: AvailabilityStatus? = null
      var _availabilityText: String? = null
      var _availableCount: Int? = null
      var _availableDate: Any? = null
      var _bathCount: Int? = null
      var _bathText: String? = null
      var _bedCount: Int? = null
      var _bedsAndBathsText: String? = null
      var _bedText: String? = null
      var _deposit: Double? = null
      var _id: String? = null
      var _image3dFurnished: com.elvotec.networking.generated.fragment.FloorPlanFragment.Image3dFurnished? = null
      var _image3dUnfurnished: com.elvotec.networking.generated.fragment.FloorPlanFragment.Image3dUnfurnished? = null
      var _imageFloorPlan: com.elvotec.networking.generated.fragment.FloorPlanFragment.ImageFloorPlan? = null
      var _photos: List<com.elvotec.networking.generated.fragment.FloorPlanFragment.Photo>? = null
      var _coupon: com.elvotec.networking.generated.fragment.FloorPlanFragment.Coupon? = null
      var _halfBathText: String? = null
      var _halfBathCount: Int? = null
      var _name: String? = null
      var _priceRange: com.elvotec.networking.generated.fragment.FloorPlanFragment.PriceRange? = null
      var _priceRangeText: String? = null
      var _sqFtRange: com.elvotec.networking.generated.fragment.FloorPlanFragment.SqFtRange? = null
      var _units: List<com.elvotec.networking.generated.fragment.FloorPlanFragment.Unit>? = null
      // Keys may arrive in any order, and each pass handles one key. A repeated key overwrites the
      // earlier value because the local is simply reassigned.
      while(true) {
        // selectName gives the key's position in RESPONSE_NAMES, so branch numbers must match the
        // list exactly. For example, "priceRange" gives 20, which sends the value to PriceRange.
        // Any other result takes the else branch and ends the loop. Reordering the list without
        // the branches routes values into the wrong locals.
        when(reader.selectName(RESPONSE_NAMES)) {
          // This list adapter is not wrapped in nullable(), so amenities must arrive as a JSON
          // array. An empty array gives an empty list, which still counts as present for the check
          // below.
          0 -> _amenities = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // Conversion to the enum is done by AvailabilityStatus_ResponseAdapter. The nullable()
          // wrapper turns a JSON null into a Kotlin null before that adapter is asked to read
          // anything.
          1 -> _availabilityStatusCode = AvailabilityStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _availabilityText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _availableCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter keeps the value in its plain JSON form, so availableDate may be a
          // string, number, boolean, map or list, depending on the response. Callers must check
          // its runtime type before using it.
          4 -> _availableDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _bathCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _bathText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _bedCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _bedsAndBathsText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _bedText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The fragment's deposit is read as a Double, while Unit reads its own deposit as a
          // String. The two values are not interchangeable without conversion.
          10 -> _deposit = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The three image fields share one id/caption/category shape, but each has its own
          // adapter and model type. obj() supplies the object braces and nullable() lets a JSON
          // null through as null.
          12 -> _image3dFurnished = Image3dFurnished.obj().nullable().fromJson(reader,
                customScalarAdapters)
          13 -> _image3dUnfurnished = Image3dUnfurnished.obj().nullable().fromJson(reader,
                customScalarAdapters)
          14 -> _imageFloorPlan = ImageFloorPlan.obj().nullable().fromJson(reader,
                customScalarAdapters)
          // photos and units are arrays of objects and are not wrapped in nullable(), unlike the
          // image and coupon fields. A missing photos key therefore reaches missingField below.
          15 -> _photos = Photo.obj().list().fromJson(reader, customScalarAdapters)
          16 -> _coupon = Coupon.obj().nullable().fromJson(reader, customScalarAdapters)
          17 -> _halfBathText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> _halfBathCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          19 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> _priceRange = PriceRange.obj().nullable().fromJson(reader, customScalarAdapters)
          21 -> _priceRangeText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          22 -> _sqFtRange = SqFtRange.obj().nullable().fromJson(reader, customScalarAdapters)
          // Unit here is the nested adapter object defined in this file. Each element of the array
          // is read by Unit.fromJson inside its own braces.
          23 -> _units = Unit.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Constructor arguments are evaluated top to bottom. For an empty object {}, the loop exits
      // at once and missingField throws for amenities before photos or units are checked.
      // missingField returns Nothing, so a model with a null required field is never built.
      return com.elvotec.networking.generated.fragment.FloorPlanFragment(
        amenities = _amenities ?: missingField(reader, "amenities"),
        availabilityStatusCode = _availabilityStatusCode,
        availabilityText = _availabilityText,
        availableCount = _availableCount,
        availableDate = _availableDate,
        bathCount = _bathCount,
        bathText = _bathText,
        bedCount = _bedCount,
        bedsAndBathsText = _bedsAndBathsText,
        bedText = _bedText,
        deposit = _deposit,
        id = _id,
        image3dFurnished = _image3dFurnished,
        image3dUnfurnished = _image3dUnfurnished,
        imageFloorPlan = _imageFloorPlan,
        photos = _photos ?: missingField(reader, "photos"),
        coupon = _coupon,
        halfBathText = _halfBathText,
        halfBathCount = _halfBathCount,
        name = _name,
        priceRange = _priceRange,
        priceRangeText = _priceRangeText,
        sqFtRange = _sqFtRange,
        units = _units ?: missingField(reader, "units")
      )
    }

    /**
     * Writes the fields into an object whose braces come from the caller or the obj() wrapper.
     * Optional fields holding null are written as explicit JSON nulls rather than being left out,
     * so every key appears in the output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.FloorPlanFragment,
    ) {
      // Names and values are written in strict pairs, and this pairing must hold for the JSON to
      // be well formed. The non-null list adapters used for amenities, photos and units depend on
      // the model type keeping those fields non-null.
      writer.name("amenities")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.amenities)
      writer.name("availabilityStatusCode")
      // The enum's wire form is produced by AvailabilityStatus_ResponseAdapter. A null status is
      // written as JSON null by the nullable() wrapper.
      AvailabilityStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.availabilityStatusCode)
      writer.name("availabilityText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.availabilityText)
      writer.name("availableCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.availableCount)
      writer.name("availableDate")
      // A value read by NullableAnyAdapter is written back in the same JSON form it was read in,
      // so an availableDate string stays a string.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.availableDate)
      writer.name("bathCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.bathCount)
      writer.name("bathText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bathText)
      writer.name("bedCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.bedCount)
      writer.name("bedsAndBathsText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bedsAndBathsText)
      writer.name("bedText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bedText)
      writer.name("deposit")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.deposit)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("image3dFurnished")
      Image3dFurnished.obj().nullable().toJson(writer, customScalarAdapters,
          value.image3dFurnished)
      writer.name("image3dUnfurnished")
      Image3dUnfurnished.obj().nullable().toJson(writer, customScalarAdapters,
          value.image3dUnfurnished)
      writer.name("imageFloorPlan")
      ImageFloorPlan.obj().nullable().toJson(writer, customScalarAdapters,
          value.imageFloorPlan)
      writer.name("photos")
      // Each photo is written as its own object, because obj() wraps every element in braces
      // around Photo.toJson.
      Photo.obj().list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("coupon")
      Coupon.obj().nullable().toJson(writer, customScalarAdapters, value.coupon)
      writer.name("halfBathText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.halfBathText)
      writer.name("halfBathCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.halfBathCount)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("priceRange")
      PriceRange.obj().nullable().toJson(writer, customScalarAdapters,
          value.priceRange)
      writer.name("priceRangeText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.priceRangeText)
      writer.name("sqFtRange")
      SqFtRange.obj().nullable().toJson(writer, customScalarAdapters,
          value.sqFtRange)
      writer.name("units")
      Unit.obj().list().toJson(writer, customScalarAdapters, value.units)
    }

    /**
     * Lookup table for selectName, whose order sets the when branch numbers in fromJson: index 0
     * is amenities and 23 is units. toJson writes the keys in this same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("amenities", "availabilityStatusCode",
        "availabilityText", "availableCount", "availableDate", "bathCount", "bathText", "bedCount",
        "bedsAndBathsText", "bedText", "deposit", "id", "image3dFurnished", "image3dUnfurnished",
        "imageFloorPlan", "photos", "coupon", "halfBathText", "halfBathCount", "name", "priceRange",
        "priceRangeText", "sqFtRange", "units")
  }

  /**
   * Both bounds are optional Doubles. {} gives PriceRange(null, null) without error, and {"min":
   * 1200.5} gives min 1200.5 with max null.
   */
  object PriceRange : Adapter<com.elvotec.networking.generated.fragment.FloorPlanFragment.PriceRange> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.FloorPlanFragment.PriceRange {
      var _min: Double? = null
      var _max: Double? = null
      // Index 0 fills min and index 1 fills max. Any other result from selectName ends the loop.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _min = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _max = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.FloorPlanFragment.PriceRange(
        min = _min,
        max = _max
      )
    }

    /**
     * Always writes both keys, using null for a missing bound, so output from a PriceRange(1200.5,
     * null) contains "max": null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.FloorPlanFragment.PriceRange,
    ) {
      writer.name("min")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.min)
      writer.name("max")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.max)
    }

    /**
     * Holds the same names as SqFtRange but is a separate list, because each adapter's branch
     * numbers are matched against its own list.
     */
    val RESPONSE_NAMES: List<String> = listOf("min", "max")
  }

  /**
   * Same min/max shape and absence rules as PriceRange, but the bounds are read and written with
   * the Int adapters rather than the Double ones.
   */
  object SqFtRange : Adapter<com.elvotec.networking.generated.fragment.FloorPlanFragment.SqFtRange> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.FloorPlanFragment.SqFtRange {
      var _min: Int? = null
      var _max: Int? = null
      while(true) {
        // Index 0 fills min and index 1 fills max. The loop ends on any other selectName result.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _min = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _max = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.FloorPlanFragment.SqFtRange(
        min = _min,
        max = _max
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.FloorPlanFragment.SqFtRange,
    ) {
      writer.name("min")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.min)
      writer.name("max")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.max)
    }

    val RESPONSE_NAMES: List<String> = listOf("min", "max")
  }

  /**
   * Adapter for one element of the fragment's units list. It has ten fields, and only photos is
   * required; availability, dates, rent, deposit, floor, id and coupon all stay null when absent.
   */
  object Unit : Adapter<com.elvotec.networking.generated.fragment.FloorPlanFragment.Unit> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.FloorPlanFragment.Unit {
      var _availabilityStatusCode: AvailabilityStatus? = null
      var _dateAvailable: Any? = null
      // Unlike the fragment's Double deposit, deposit and rent are read as Strings here, so any
      // numeric parsing is left to code that uses the model.
      var _deposit: String? = null
      var _isAvailable: Boolean? = null
      var _minSqft: Int? = null
      // Unit photos use the Photo1 type. Photo1 has the same fields as Photo but is a different
      // class, so values cannot move between the two lists without conversion.
      var _photos: List<com.elvotec.networking.generated.fragment.FloorPlanFragment.Photo1>? = null
      var _rent: String? = null
      var _unitFloor: String? = null
      var _unitId: String? = null
      // Coupon1 mirrors Coupon field for field but is its own type, read by its own adapter.
      var _coupon: com.elvotec.networking.generated.fragment.FloorPlanFragment.Coupon1? = null
      while(true) {
        // Branch numbers follow this adapter's RESPONSE_NAMES: "photos" gives 5 and "coupon" gives
        // 9.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _availabilityStatusCode = AvailabilityStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Like availableDate on the fragment, dateAvailable is kept as a plain JSON value with
          // no date parsing.
          1 -> _dateAvailable = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _deposit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _minSqft = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _photos = Photo1.obj().list().fromJson(reader, customScalarAdapters)
          6 -> _rent = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _unitFloor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _unitId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _coupon = Coupon1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only photos can throw here. A unit object without a photos key makes the whole fragment
      // read fail, because the exception propagates out through the list adapter and
      // FloorPlanFragment.fromJson.
      return com.elvotec.networking.generated.fragment.FloorPlanFragment.Unit(
        availabilityStatusCode = _availabilityStatusCode,
        dateAvailable = _dateAvailable,
        deposit = _deposit,
        isAvailable = _isAvailable,
        minSqft = _minSqft,
        photos = _photos ?: missingField(reader, "photos"),
        rent = _rent,
        unitFloor = _unitFloor,
        unitId = _unitId,
        coupon = _coupon
      )
    }

    /**
     * Writes the ten keys in RESPONSE_NAMES order, with null optionals as explicit JSON nulls and
     * photos as an array of Photo1 objects.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.FloorPlanFragment.Unit,
    ) {
      writer.name("availabilityStatusCode")
      AvailabilityStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.availabilityStatusCode)
      writer.name("dateAvailable")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dateAvailable)
      writer.name("deposit")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deposit)
      writer.name("isAvailable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAvailable)
      writer.name("minSqft")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minSqft)
      writer.name("photos")
      Photo1.obj().list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("rent")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.rent)
      writer.name("unitFloor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unitFloor)
      writer.name("unitId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unitId)
      writer.name("coupon")
      Coupon1.obj().nullable().toJson(writer, customScalarAdapters, value.coupon)
    }

    /**
     * Positions in this list drive the when branches in Unit.fromJson, so the two must be changed
     * together.
     */
    val RESPONSE_NAMES: List<String> = listOf("availabilityStatusCode", "dateAvailable",
        "deposit", "isAvailable", "minSqft", "photos", "rent", "unitFloor", "unitId", "coupon")
  }

  /**
   * id is a required String; caption and category are optional. {"id":"p1"} gives Photo1("p1",
   * null, null), while {"caption":"x"} throws through missingField for id.
   */
  object Photo1 : Adapter<com.elvotec.networking.generated.fragment.FloorPlanFragment.Photo1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.FloorPlanFragment.Photo1 {
      var _id: String? = null
      var _caption: String? = null
      var _category: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // This uses the non-null StringAdapter, so an explicit "id": null is rejected while
          // reading rather than being reported by missingField.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is checked. A missing caption or category simply stays null.
      return com.elvotec.networking.generated.fragment.FloorPlanFragment.Photo1(
        id = _id ?: missingField(reader, "id"),
        caption = _caption,
        category = _category
      )
    }

    /**
     * Writes id with the non-null adapter, which the model type allows because id cannot be null
     * there.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.FloorPlanFragment.Photo1,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("category")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "caption", "category")
  }

  /**
   * displayText is required, while startDate and expirationDate are kept as plain JSON values.
   * This adapter does no date parsing or checking that start comes before expiration.
   */
  object Coupon1 : Adapter<com.elvotec.networking.generated.fragment.FloorPlanFragment.Coupon1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.FloorPlanFragment.Coupon1 {
      var _displayText: String? = null
      var _startDate: Any? = null
      var _expirationDate: Any? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayText = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _expirationDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A unit coupon without displayText throws here. Because the coupon is nested in a unit,
      // this aborts the enclosing unit and fragment read as well.
      return com.elvotec.networking.generated.fragment.FloorPlanFragment.Coupon1(
        displayText = _displayText ?: missingField(reader, "displayText"),
        startDate = _startDate,
        expirationDate = _expirationDate
      )
    }

    /**
     * Dates go back out through NullableAnyAdapter in whatever JSON form they were read in.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.FloorPlanFragment.Coupon1,
    ) {
      writer.name("displayText")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayText)
      writer.name("startDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("expirationDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
    }

    val RESPONSE_NAMES: List<String> = listOf("displayText", "startDate", "expirationDate")
  }

  /**
   * Reached only through the fragment's nullable imageFloorPlan field. A JSON null there never
   * calls this adapter, but an object without an id still throws.
   */
  object ImageFloorPlan : Adapter<com.elvotec.networking.generated.fragment.FloorPlanFragment.ImageFloorPlan> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.FloorPlanFragment.ImageFloorPlan {
      var _id: String? = null
      var _caption: String? = null
      var _category: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is enforced. caption and category are passed through as read, null included.
      return com.elvotec.networking.generated.fragment.FloorPlanFragment.ImageFloorPlan(
        id = _id ?: missingField(reader, "id"),
        caption = _caption,
        category = _category
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.FloorPlanFragment.ImageFloorPlan,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("category")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "caption", "category")
  }

  /**
   * Element adapter for the fragment's photos list. Each element must carry an id, and a single
   * element without one fails the whole list and the fragment.
   */
  object Photo : Adapter<com.elvotec.networking.generated.fragment.FloorPlanFragment.Photo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.FloorPlanFragment.Photo {
      var _id: String? = null
      var _caption: String? = null
      var _category: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // An explicit null id is rejected by StringAdapter here rather than by the missingField
          // check below.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.FloorPlanFragment.Photo(
        id = _id ?: missingField(reader, "id"),
        caption = _caption,
        category = _category
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.FloorPlanFragment.Photo,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("category")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "caption", "category")
  }

  /**
   * Field for field the same as Coupon1, but bound to the fragment-level coupon type. Changing one
   * adapter does not change the other.
   */
  object Coupon : Adapter<com.elvotec.networking.generated.fragment.FloorPlanFragment.Coupon> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.FloorPlanFragment.Coupon {
      var _displayText: String? = null
      var _startDate: Any? = null
      var _expirationDate: Any? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayText = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _expirationDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A fragment coupon without displayText throws here and aborts the fragment read. An absent
      // coupon key never reaches this adapter.
      return com.elvotec.networking.generated.fragment.FloorPlanFragment.Coupon(
        displayText = _displayText ?: missingField(reader, "displayText"),
        startDate = _startDate,
        expirationDate = _expirationDate
      )
    }

    /**
     * Writes displayText with the non-null adapter and both dates in the JSON form they were read
     * in.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.FloorPlanFragment.Coupon,
    ) {
      writer.name("displayText")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayText)
      writer.name("startDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("expirationDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
    }

    val RESPONSE_NAMES: List<String> = listOf("displayText", "startDate", "expirationDate")
  }

  /**
   * Same shape and rules as Image3dFurnished, but with its own model type. A field change for one
   * image kind must be made in that kind's adapter, RESPONSE_NAMES and model.
   */
  object Image3dUnfurnished : Adapter<com.elvotec.networking.generated.fragment.FloorPlanFragment.Image3dUnfurnished> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.FloorPlanFragment.Image3dUnfurnished {
      var _id: String? = null
      var _caption: String? = null
      var _category: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An unfurnished image object without an id throws. A JSON null for the whole field never
      // reaches this adapter.
      return com.elvotec.networking.generated.fragment.FloorPlanFragment.Image3dUnfurnished(
        id = _id ?: missingField(reader, "id"),
        caption = _caption,
        category = _category
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.FloorPlanFragment.Image3dUnfurnished,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("category")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "caption", "category")
  }

  /**
   * Reached only through the fragment's nullable image3dFurnished field. Its id is required, and
   * caption and category may be null or absent.
   */
  object Image3dFurnished : Adapter<com.elvotec.networking.generated.fragment.FloorPlanFragment.Image3dFurnished> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.FloorPlanFragment.Image3dFurnished {
      var _id: String? = null
      var _caption: String? = null
      var _category: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is enforced here. {"id":"f1","category":null} gives an Image3dFurnished with id f1
      // and both text fields null.
      return com.elvotec.networking.generated.fragment.FloorPlanFragment.Image3dFurnished(
        id = _id ?: missingField(reader, "id"),
        caption = _caption,
        category = _category
      )
    }

    /**
     * Writes all three keys in RESPONSE_NAMES order, with null text fields as explicit JSON nulls.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.FloorPlanFragment.Image3dFurnished,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("category")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "caption", "category")
  }
}
