/*
 * Converts the JSON of a listing summary to and from the generated ListingSummaryFragment model,
 * with one adapter object for each nested object type. The top-level ListingSummaryFragment
 * adapter reads every field itself and passes nested objects to the smaller adapters through
 * obj(), list() and nullable() wrappers. For example, ByFloorplanId feeds PriceDrops, Time feeds
 * OfficeHour and AppNumber feeds Telephony. Each fromJson loops over the keys of an object that is
 * already open, keeps values in local nullable variables, calls missingField for required fields
 * it never saw, then builds the model. Each toJson writes name/value pairs in RESPONSE_NAMES order
 * and leaves the object braces to obj() or the caller; the objects hold no mutable state.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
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
import com.elvotec.networking.generated.type.PropertyType
import com.elvotec.networking.generated.type.adapter.DealTypeKind_ResponseAdapter
import com.elvotec.networking.generated.type.adapter.PropertyType_ResponseAdapter

/**
 * Inside this object the simple names Deal, Location, ListingSummaryFragment and the rest resolve
 * to the nested adapter objects, not the model classes. That is why every model type is written
 * fully qualified, and why calls such as Deal.obj() refer to the adapters declared here.
 */
public object ListingSummaryFragmentImpl_ResponseAdapter {
  /**
   * Both fields are required, so this adapter fails unless the object carries both "id" and
   * "priceDrop".
   */
  public object ByFloorplanId : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.ByFloorplanId> {
    /**
     * A field's position in this list is the number its when branch matches. Here "id" is 0 and
     * "priceDrop" is 1, so reordering or inserting names without renumbering the branches would
     * store values in the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "priceDrop")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.ByFloorplanId {
      var id: String? = null
      var priceDrop: Int? = null

      // The labelled loop lets the else branch leave the while loop itself and not just the when.
      loop@ while (true) {
        // selectName returns the position of the next field name in RESPONSE_NAMES, and any result
        // outside 0..1 ends the loop. If a key repeats, the later value overwrites the earlier one
        // because each branch is a plain assignment.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> priceDrop = IntAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // missingField throws, so the constructor below runs only when both keys were present. For
      // example, {"id":"a"} alone fails here on "priceDrop".
      if (id == null) {
        missingField(reader, "id")
      }

      if (priceDrop == null) {
        missingField(reader, "priceDrop")
      }

      // After the two checks the compiler treats id and priceDrop as non-null, because
      // missingField never returns normally.
      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.ByFloorplanId(
        id = id,
        priceDrop = priceDrop
      )
    }

    /**
     * Writes only the two name/value pairs and no opening or closing brace. Callers reach it
     * through ByFloorplanId.obj(), which wraps the pairs in an object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.ByFloorplanId
    ) {
      // The output order matches RESPONSE_NAMES, so reading the output back with fromJson gives
      // the same fields.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("priceDrop")
      IntAdapter.toJson(writer, customScalarAdapters, value.priceDrop)
    }
  }

  /**
   * Reads a required list of per-floorplan entries and an optional overall integer.
   */
  public object PriceDrops : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.PriceDrops> {
    public val RESPONSE_NAMES: List<String> = listOf("byFloorplanId", "overall")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.PriceDrops {
      // Holds the parsed list, which is null only while the key has not been seen. An empty JSON
      // array gives an empty list, and that passes the required check below.
      var byFloorplanId: List<com.elvotec.networking.generated.fragment.ListingSummaryFragment.ByFloorplanId>? = null
      var overall: Int? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes each element's braces around ByFloorplanId.fromJson, and list()
          // repeats that for each array element. The list is not wrapped in nullable(), unlike
          // optimizedPhotos in the top-level adapter.
          0 -> byFloorplanId =
              ByFloorplanId.obj().list().fromJson(reader, customScalarAdapters)

          // A JSON null or an absent key both leave overall as null, and no check follows for it.
          1 -> overall = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // Only byFloorplanId is required here. {"byFloorplanId":[]} yields PriceDrops(byFloorplanId
      // = empty list, overall = null).
      if (byFloorplanId == null) {
        missingField(reader, "byFloorplanId")
      }

      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.PriceDrops(
        byFloorplanId = byFloorplanId,
        overall = overall
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.PriceDrops
    ) {
      writer.name("byFloorplanId")
      // The element adapter goes through the same obj().list() chain used for reading, so every
      // element is written as its own object inside an array.
      ByFloorplanId.obj().list().toJson(writer, customScalarAdapters, value.byFloorplanId)

      writer.name("overall")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.overall)
    }
  }

  /**
   * Every field is optional, so this adapter never calls missingField. Keys that are absent simply
   * stay null.
   */
  public object Location : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.Location> {
    /**
     * Positions 0 to 4 map lng, lat, city, zip and stateAbbr to the branches in the when below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("lng", "lat", "city", "zip", "stateAbbr")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.Location {
      var lng: Double? = null
      var lat: Double? = null
      var city: String? = null
      var zip: String? = null
      var stateAbbr: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Coordinates use the nullable double adapter, so a JSON null is accepted as well as an
          // absent key.
          0 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

          1 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

          2 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          3 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          4 -> stateAbbr = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // For the input {"lat": 1.5}, the result has lat = 1.5 and lng, city, zip and stateAbbr all
      // null.
      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.Location(
        lng = lng,
        lat = lat,
        city = city,
        zip = zip,
        stateAbbr = stateAbbr
      )
    }

    /**
     * Writes all five names, including a JSON null for each field that is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.Location
    ) {
      writer.name("lng")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)

      writer.name("lat")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)

      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

      writer.name("zip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)

      writer.name("stateAbbr")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stateAbbr)
    }
  }

  /**
   * Reads three optional string fields. Values are kept as the strings received, without parsing
   * them into times.
   */
  public object Time : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.Time> {
    public val RESPONSE_NAMES: List<String> = listOf("open", "close", "comment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.Time {
      var open: String? = null
      var close: String? = null
      var comment: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent key and a JSON null both end up as null in the model.
          0 -> open = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          1 -> close = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          2 -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // No field is required, so an empty object {} yields a Time whose three fields are all null.
      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.Time(
        open = open,
        close = close,
        comment = comment
      )
    }

    /**
     * Like the other adapters, this writes only name/value pairs; OfficeHour supplies the object
     * braces through Time.obj().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.Time
    ) {
      writer.name("open")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.open)

      writer.name("close")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.close)

      writer.name("comment")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
    }
  }

  /**
   * Combines a required day string with a required list of Time objects.
   */
  public object OfficeHour : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.OfficeHour> {
    public val RESPONSE_NAMES: List<String> = listOf("day", "times")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.OfficeHour {
      var day: String? = null
      var times: List<com.elvotec.networking.generated.fragment.ListingSummaryFragment.Time>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The day goes through the non-nullable StringAdapter and is also checked for presence
          // after the loop.
          0 -> day = StringAdapter.fromJson(reader, customScalarAdapters)

          // Each array element is read by Time through obj(), so every element must be a JSON
          // object. An empty array still satisfies the check on times.
          1 -> times = Time.obj().list().fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // The checks run in order, so when both keys are absent the error names "day" and not
      // "times".
      if (day == null) {
        missingField(reader, "day")
      }

      if (times == null) {
        missingField(reader, "times")
      }

      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.OfficeHour(
        day = day,
        times = times
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.OfficeHour
    ) {
      writer.name("day")
      StringAdapter.toJson(writer, customScalarAdapters, value.day)

      writer.name("times")
      // Uses the same adapter chain as fromJson so that the written array can be read back
      // unchanged.
      Time.obj().list().toJson(writer, customScalarAdapters, value.times)
    }
  }

  /**
   * Reads a one-field object whose id is required; it has the same shape as the Photo adapter
   * further down.
   */
  public object OptimizedPhoto : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.OptimizedPhoto> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.OptimizedPhoto {
      var id: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Position 0 is "id", and any other key position ends the loop.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // Without an "id" key, missingField throws and no OptimizedPhoto is built.
      if (id == null) {
        missingField(reader, "id")
      }

      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.OptimizedPhoto(
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.OptimizedPhoto
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Both name fields are optional strings, and nothing here relates nameSanitized to name.
   */
  public object PropertyManagementCompany : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.PropertyManagementCompany>
      {
    public val RESPONSE_NAMES: List<String> = listOf("name", "nameSanitized")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.PropertyManagementCompany {
      var name: String? = null
      var nameSanitized: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // name and nameSanitized are read separately and stored as they arrive.
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          1 -> nameSanitized = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // For {"name":"A"}, the result is name = "A" and nameSanitized = null.
      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.PropertyManagementCompany(
        name = name,
        nameSanitized = nameSanitized
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.PropertyManagementCompany
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("nameSanitized")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nameSanitized)
    }
  }

  /**
   * Has the same shape and rules as OptimizedPhoto, but builds the Photo model type.
   */
  public object Photo : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.Photo> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.Photo {
      var id: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // Without an "id" key, missingField throws and no Photo is built.
      if (id == null) {
        missingField(reader, "id")
      }

      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.Photo(
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.Photo
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Both fields are required strings, so a Deal is built only when couponCategory and description
   * are both present.
   */
  public object Deal : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.Deal> {
    public val RESPONSE_NAMES: List<String> = listOf("couponCategory", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.Deal {
      var couponCategory: String? = null
      var description: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // couponCategory is kept as a plain string and not as an enum, unlike DealType.kind.
          0 -> couponCategory = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // The checks run in field order, so when both keys are absent the error names
      // "couponCategory".
      if (couponCategory == null) {
        missingField(reader, "couponCategory")
      }

      if (description == null) {
        missingField(reader, "description")
      }

      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.Deal(
        couponCategory = couponCategory,
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.Deal
    ) {
      writer.name("couponCategory")
      StringAdapter.toJson(writer, customScalarAdapters, value.couponCategory)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Both fields are optional. An entry with neither key still yields an HdTour with two null
   * fields.
   */
  public object HdTour : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.HdTour> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.HdTour {
      var name: String? = null
      var url: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // The values are passed to the model as they arrive, and the url string is stored without
      // checks.
      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.HdTour(
        name = name,
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.HdTour
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Pairs a required text with a required kind. The kind is converted by the DealTypeKind enum
   * adapter from the type.adapter package.
   */
  public object DealType : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.DealType> {
    public val RESPONSE_NAMES: List<String> = listOf("text", "kind")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.DealType {
      var text: String? = null
      var kind: DealTypeKind? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)

          // The enum adapter is not wrapped in nullable(), so kind counts as present only when
          // that adapter returns a value.
          1 -> kind = DealTypeKind_ResponseAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      if (text == null) {
        missingField(reader, "text")
      }

      // This check throws when the "kind" key never appeared in the object.
      if (kind == null) {
        missingField(reader, "kind")
      }

      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.DealType(
        text = text,
        kind = kind
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.DealType
    ) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)

      writer.name("kind")
      // Writing goes through the same enum adapter, so reading and writing use one mapping between
      // DealTypeKind and JSON.
      DealTypeKind_ResponseAdapter.toJson(writer, customScalarAdapters, value.kind)
    }
  }

  /**
   * All four fields are optional. idx is a nullable integer, and the other three are strings.
   */
  public object Video : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.Video> {
    public val RESPONSE_NAMES: List<String> = listOf("idx", "thumbUrl", "title", "videoUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.Video {
      var idx: Int? = null
      var thumbUrl: String? = null
      var title: String? = null
      var videoUrl: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent "idx" both leave idx as null.
          0 -> idx = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          1 -> thumbUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          3 -> videoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // With no required fields, an empty object {} yields a Video whose fields are all null.
      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.Video(
        idx = idx,
        thumbUrl = thumbUrl,
        title = title,
        videoUrl = videoUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.Video
    ) {
      writer.name("idx")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.idx)

      writer.name("thumbUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbUrl)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("videoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.videoUrl)
    }
  }

  /**
   * Holds a single optional string. Telephony always reads this object as non-null, but the raw
   * value inside it may still be null.
   */
  public object AppNumber : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.AppNumber> {
    public val RESPONSE_NAMES: List<String> = listOf("raw")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.AppNumber {
      var raw: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The number is kept as the raw string received, without parsing or formatting.
          0 -> raw = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.AppNumber(
        raw = raw
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.AppNumber
    ) {
      writer.name("raw")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.raw)
    }
  }

  /**
   * Requires both a Boolean and a nested AppNumber object.
   */
  public object Telephony : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.Telephony> {
    public val RESPONSE_NAMES: List<String> = listOf("isSwapPhoneEligible", "appNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.Telephony {
      var isSwapPhoneEligible: Boolean? = null
      var appNumber: com.elvotec.networking.generated.fragment.ListingSummaryFragment.AppNumber? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The non-nullable BooleanAdapter is used, and the presence check below makes the key
          // mandatory.
          0 -> isSwapPhoneEligible = BooleanAdapter.fromJson(reader, customScalarAdapters)

          // The object adapter is not wrapped in nullable(), unlike location or leadQuestions in
          // the top-level adapter.
          1 -> appNumber = AppNumber.obj().fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      if (isSwapPhoneEligible == null) {
        missingField(reader, "isSwapPhoneEligible")
      }

      // Because AppNumber has no required fields, {"isSwapPhoneEligible":true,"appNumber":{}}
      // passes both checks and yields AppNumber(raw = null).
      if (appNumber == null) {
        missingField(reader, "appNumber")
      }

      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.Telephony(
        isSwapPhoneEligible = isSwapPhoneEligible,
        appNumber = appNumber
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.Telephony
    ) {
      writer.name("isSwapPhoneEligible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSwapPhoneEligible)

      writer.name("appNumber")
      // obj() writes the braces around AppNumber's single raw pair.
      AppNumber.obj().toJson(writer, customScalarAdapters, value.appNumber)
    }
  }

  /**
   * The whole object has one optional field, a list of id strings.
   */
  public object LeadQuestions : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.LeadQuestions> {
    public val RESPONSE_NAMES: List<String> = listOf("ids")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.LeadQuestions {
      var ids: List<String>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply inside out: list() reads an array of non-null strings, and
          // nullable() then allows the whole array to be a JSON null.
          0 -> ids =
              StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // With no checks, an absent "ids" key also gives ids = null, the same as a JSON null.
      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.LeadQuestions(
        ids = ids
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.LeadQuestions
    ) {
      writer.name("ids")
      // The same list().nullable() chain writes a JSON null when ids is null, and a string array
      // otherwise.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.ids)
    }
  }

  /**
   * Both limits are optional strings and are never converted to numbers here.
   */
  public object IncomeRestriction : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment.IncomeRestriction> {
    public val RESPONSE_NAMES: List<String> = listOf("maxAnnualIncome", "maxOccupants")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment.IncomeRestriction {
      var maxAnnualIncome: String? = null
      var maxOccupants: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // maxAnnualIncome is stored as received, and its text is never parsed.
          0 -> maxAnnualIncome = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          1 -> maxOccupants = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // For {"maxOccupants":"4"}, the result keeps maxOccupants as the string "4" and
      // maxAnnualIncome as null.
      return com.elvotec.networking.generated.fragment.ListingSummaryFragment.IncomeRestriction(
        maxAnnualIncome = maxAnnualIncome,
        maxOccupants = maxOccupants
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment.IncomeRestriction
    ) {
      writer.name("maxAnnualIncome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.maxAnnualIncome)

      writer.name("maxOccupants")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.maxOccupants)
    }
  }

  /**
   * The top-level adapter for the fragment. It reads the scalar fields itself and delegates each
   * nested object or list to the adapters above.
   */
  public object ListingSummaryFragment : Adapter<com.elvotec.networking.generated.fragment.ListingSummaryFragment> {
    /**
     * The list has 49 names at positions 0 to 48, and each position matches one branch of the when
     * in fromJson. For example, "id" is 9 and "priceDrops" is 46.
     */
    public val RESPONSE_NAMES: List<String> = listOf("address", "addressFull", "bathText",
        "bedText", "deals", "dealTypes", "hasHdTour", "hasPriceDrops", "hdTours", "id", "location",
        "name", "officeHours", "optimizedPhotos", "phoneAppsText", "phoneApps", "phoneAppsOrganic",
        "phoneAppsOrganicText", "phoneAppsPush", "phoneAppsPushText", "phoneAppsSem",
        "phoneAppsSemText", "photos", "priceText", "price", "propertyManagementCompany",
        "propertyType", "requestTourOptOut", "revenue", "squareFeetText", "timeZoneId", "tplsource",
        "unitsAvailableText", "unitsAvailable", "urlPathname", "videos", "telephony",
        "leadQuestions", "leadMoveInDateRequired", "leadPhoneRequired", "nv_rpl", "categoryBadges",
        "leasingTerms", "specialTerms", "incomeRestrictions", "listingTier", "priceDrops",
        "hasTotalCostWithFees", "hasTotalCostWithFeesMessaging")

    /**
     * Expects the reader to be inside the fragment's JSON object already; this method never opens
     * or closes braces itself.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ListingSummaryFragment {
      // Each local starts as null, so a field whose key never appears ends the loop still null.
      var address: String? = null
      var addressFull: String? = null
      var bathText: String? = null
      var bedText: String? = null
      var deals: List<com.elvotec.networking.generated.fragment.ListingSummaryFragment.Deal>? = null
      var dealTypes: List<com.elvotec.networking.generated.fragment.ListingSummaryFragment.DealType>? = null
      var hasHdTour: Boolean? = null
      var hasPriceDrops: Boolean? = null
      var hdTours: List<com.elvotec.networking.generated.fragment.ListingSummaryFragment.HdTour>? = null
      var id: String? = null
      var location: com.elvotec.networking.generated.fragment.ListingSummaryFragment.Location? = null
      var name: String? = null
      var officeHours: List<com.elvotec.networking.generated.fragment.ListingSummaryFragment.OfficeHour>? = null
      var optimizedPhotos: List<com.elvotec.networking.generated.fragment.ListingSummaryFragment.OptimizedPhoto>? = null
      var phoneAppsText: String? = null
      var phoneApps: String? = null
      var phoneAppsOrganic: String? = null
      var phoneAppsOrganicText: String? = null
      var phoneAppsPush: String? = null
      var phoneAppsPushText: String? = null
      var phoneAppsSem: String? = null
      var phoneAppsSemText: String? = null
      var photos: List<com.elvotec.networking.generated.fragment.ListingSummaryFragment.Photo>? = null
      var priceText: String? = null
      var price: Int? = null
      var propertyManagementCompany: com.elvotec.networking.generated.fragment.ListingSummaryFragment.PropertyManagementCompany? = null
      var propertyType: PropertyType? = null
      var requestTourOptOut: Boolean? = null
      var revenue: Double? = null
      var squareFeetText: String? = null
      var timeZoneId: String? = null
      var tplsource: String? = null
      var unitsAvailableText: String? = null
      var unitsAvailable: Int? = null
      var urlPathname: String? = null
      var videos: List<com.elvotec.networking.generated.fragment.ListingSummaryFragment.Video>? = null
      var telephony: com.elvotec.networking.generated.fragment.ListingSummaryFragment.Telephony? = null
      var leadQuestions: com.elvotec.networking.generated.fragment.ListingSummaryFragment.LeadQuestions? = null
      var leadMoveInDateRequired: Boolean? = null
      var leadPhoneRequired: Boolean? = null
      var nv_rpl: Double? = null
      var categoryBadges: List<String>? = null
      var leasingTerms: List<String>? = null
      // The declared type is Any?, because specialTerms is read without a fixed type.
      var specialTerms: Any? = null
      var incomeRestrictions: List<com.elvotec.networking.generated.fragment.ListingSummaryFragment.IncomeRestriction>? = null
      var listingTier: String? = null
      var priceDrops: com.elvotec.networking.generated.fragment.ListingSummaryFragment.PriceDrops? = null
      var hasTotalCostWithFees: Boolean? = null
      var hasTotalCostWithFeesMessaging: Boolean? = null

      // Reads keys in whatever order the JSON gives them. Dispatch depends only on each name's
      // position in RESPONSE_NAMES, so key order in the payload does not matter.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The address fields and the bed and bath texts use nullable string adapters and are
          // never checked for presence.
          0 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          1 -> addressFull = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          2 -> bathText = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          3 -> bedText = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          // deals is a required list of Deal objects; an empty array counts as present.
          4 -> deals = Deal.obj().list().fromJson(reader, customScalarAdapters)

          // Unlike deals, the dealTypes list may be a JSON null or missing, and no check follows
          // for it.
          5 -> dealTypes =
              DealType.obj().list().nullable().fromJson(reader, customScalarAdapters)

          // hasHdTour and hasPriceDrops are read as non-null Booleans and are both required below.
          6 -> hasHdTour = BooleanAdapter.fromJson(reader, customScalarAdapters)

          7 -> hasPriceDrops = BooleanAdapter.fromJson(reader, customScalarAdapters)

          // hdTours must be an array, but each HdTour inside it may have null name and url.
          8 -> hdTours = HdTour.obj().list().fromJson(reader, customScalarAdapters)

          // id is the only top-level string read through the non-nullable StringAdapter, and it is
          // required below.
          9 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          // nullable() outside obj() lets location be a JSON null. If it is an object, it goes
          // through Location, whose own fields are all optional.
          10 -> location =
              Location.obj().nullable().fromJson(reader, customScalarAdapters)

          11 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          // officeHours is a required array. Each entry is read by OfficeHour, which in turn
          // requires day and times.
          12 -> officeHours = OfficeHour.obj().list().fromJson(reader,
              customScalarAdapters)

          // optimizedPhotos may be a JSON null, but each photo inside a present array must carry
          // an id.
          13 -> optimizedPhotos =
              OptimizedPhoto.obj().list().nullable().fromJson(reader,
              customScalarAdapters)

          // The eight phoneApps fields at positions 14 to 21 are all independent optional strings.
          14 -> phoneAppsText = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          15 -> phoneApps = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          16 -> phoneAppsOrganic = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          17 -> phoneAppsOrganicText = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          18 -> phoneAppsPush = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          19 -> phoneAppsPushText = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)

          20 -> phoneAppsSem = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          21 -> phoneAppsSemText = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)

          // photos follows the same rules as optimizedPhotos: the list may be null, but each
          // element is a Photo with a required id.
          22 -> photos = Photo.obj().list().nullable().fromJson(reader,
              customScalarAdapters)

          23 -> priceText = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          // price is an optional integer, while priceText is a separate optional string.
          24 -> price = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          // The whole company object may be a JSON null; when present, both of its name fields are
          // optional too.
          25 -> propertyManagementCompany =
              PropertyManagementCompany.obj().nullable().fromJson(reader,
              customScalarAdapters)

          // The enum adapter is wrapped in nullable(), so a JSON null gives propertyType = null,
          // unlike DealType.kind, which must be present.
          26 -> propertyType = PropertyType_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)

          // requestTourOptOut is a non-null Boolean and is required below.
          27 -> requestTourOptOut = BooleanAdapter.fromJson(reader, customScalarAdapters)

          // revenue is an optional double.
          28 -> revenue = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

          29 -> squareFeetText = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          30 -> timeZoneId = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          31 -> tplsource = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          32 -> unitsAvailableText = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)

          // unitsAvailable is an optional integer, alongside the separate text at position 32.
          33 -> unitsAvailable = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          34 -> urlPathname = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          // videos is a required array, but each Video inside it may have every field null.
          35 -> videos = Video.obj().list().fromJson(reader, customScalarAdapters)

          // telephony is a required, non-nullable object. It passes only if it has
          // isSwapPhoneEligible and appNumber.
          36 -> telephony = Telephony.obj().fromJson(reader, customScalarAdapters)

          // leadQuestions may be a JSON null or missing. When present, its ids list may be null as
          // well.
          37 -> leadQuestions =
              LeadQuestions.obj().nullable().fromJson(reader, customScalarAdapters)

          // The two lead flags at positions 38 and 39 are required non-null Booleans.
          38 -> leadMoveInDateRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)

          39 -> leadPhoneRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)

          // nv_rpl is read as an optional double, and its name is used as it stands in the JSON.
          40 -> nv_rpl = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

          // categoryBadges and leasingTerms are required arrays of non-null strings, with no
          // nullable() wrapper.
          41 -> categoryBadges = StringAdapter.list().fromJson(reader,
              customScalarAdapters)

          42 -> leasingTerms = StringAdapter.list().fromJson(reader,
              customScalarAdapters)

          // NullableAnyAdapter accepts any JSON value and keeps it untyped. For example, an object
          // becomes a map and an array becomes a list, with no schema checks.
          43 -> specialTerms = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          // incomeRestrictions may be a JSON null. When present, each element is an
          // IncomeRestriction whose two limits are optional strings.
          44 -> incomeRestrictions = IncomeRestriction.obj().list().nullable().fromJson(reader,
              customScalarAdapters)

          45 -> listingTier = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          // priceDrops is required and non-nullable. Inside it, byFloorplanId is required, while
          // overall may be null.
          46 -> priceDrops = PriceDrops.obj().fromJson(reader, customScalarAdapters)

          // The last two positions, 47 and 48, are required Booleans that are checked at the end
          // of the list below.
          47 -> hasTotalCostWithFees = BooleanAdapter.fromJson(reader, customScalarAdapters)

          48 -> hasTotalCostWithFeesMessaging = BooleanAdapter.fromJson(reader,
              customScalarAdapters)

          else -> break@loop
        }
      }

      // The sixteen checks run in declaration order and stop at the first failure. If both "deals"
      // and "id" are absent, the error names "deals".
      if (deals == null) {
        missingField(reader, "deals")
      }

      if (hasHdTour == null) {
        missingField(reader, "hasHdTour")
      }

      if (hasPriceDrops == null) {
        missingField(reader, "hasPriceDrops")
      }

      if (hdTours == null) {
        missingField(reader, "hdTours")
      }

      // Checking presence here makes id non-null for the constructor, even though StringAdapter
      // already refused a JSON null.
      if (id == null) {
        missingField(reader, "id")
      }

      if (officeHours == null) {
        missingField(reader, "officeHours")
      }

      if (requestTourOptOut == null) {
        missingField(reader, "requestTourOptOut")
      }

      if (videos == null) {
        missingField(reader, "videos")
      }

      // A missing "telephony" key fails here. A telephony object without its own required keys has
      // already failed inside Telephony.fromJson.
      if (telephony == null) {
        missingField(reader, "telephony")
      }

      if (leadMoveInDateRequired == null) {
        missingField(reader, "leadMoveInDateRequired")
      }

      if (leadPhoneRequired == null) {
        missingField(reader, "leadPhoneRequired")
      }

      if (categoryBadges == null) {
        missingField(reader, "categoryBadges")
      }

      if (leasingTerms == null) {
        missingField(reader, "leasingTerms")
      }

      if (priceDrops == null) {
        missingField(reader, "priceDrops")
      }

      if (hasTotalCostWithFees == null) {
        missingField(reader, "hasTotalCostWithFees")
      }

      if (hasTotalCostWithFeesMessaging == null) {
        missingField(reader, "hasTotalCostWithFeesMessaging")
      }

      // Every local checked by missingField is smart-cast to non-null at this point. The unchecked
      // fields pass through as null wherever the JSON left them out.
      return com.elvotec.networking.generated.fragment.ListingSummaryFragment(
        address = address,
        addressFull = addressFull,
        bathText = bathText,
        bedText = bedText,
        deals = deals,
        dealTypes = dealTypes,
        hasHdTour = hasHdTour,
        hasPriceDrops = hasPriceDrops,
        hdTours = hdTours,
        id = id,
        location = location,
        name = name,
        officeHours = officeHours,
        optimizedPhotos = optimizedPhotos,
        phoneAppsText = phoneAppsText,
        phoneApps = phoneApps,
        phoneAppsOrganic = phoneAppsOrganic,
        phoneAppsOrganicText = phoneAppsOrganicText,
        phoneAppsPush = phoneAppsPush,
        phoneAppsPushText = phoneAppsPushText,
        phoneAppsSem = phoneAppsSem,
        phoneAppsSemText = phoneAppsSemText,
        photos = photos,
        priceText = priceText,
        price = price,
        propertyManagementCompany = propertyManagementCompany,
        propertyType = propertyType,
        requestTourOptOut = requestTourOptOut,
        revenue = revenue,
        squareFeetText = squareFeetText,
        timeZoneId = timeZoneId,
        tplsource = tplsource,
        unitsAvailableText = unitsAvailableText,
        unitsAvailable = unitsAvailable,
        urlPathname = urlPathname,
        videos = videos,
        telephony = telephony,
        leadQuestions = leadQuestions,
        leadMoveInDateRequired = leadMoveInDateRequired,
        leadPhoneRequired = leadPhoneRequired,
        nv_rpl = nv_rpl,
        categoryBadges = categoryBadges,
        leasingTerms = leasingTerms,
        specialTerms = specialTerms,
        incomeRestrictions = incomeRestrictions,
        listingTier = listingTier,
        priceDrops = priceDrops,
        hasTotalCostWithFees = hasTotalCostWithFees,
        hasTotalCostWithFeesMessaging = hasTotalCostWithFeesMessaging
      )
    }

    /**
     * Writes all 49 fields in RESPONSE_NAMES order, with a JSON null for every null optional
     * value. The caller must open and close the surrounding object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ListingSummaryFragment
    ) {
      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)

      writer.name("addressFull")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressFull)

      writer.name("bathText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bathText)

      writer.name("bedText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bedText)

      writer.name("deals")
      // Each nested adapter is used with the same wrapper chain as in fromJson, so a written
      // fragment can be read back with the same adapter.
      Deal.obj().list().toJson(writer, customScalarAdapters, value.deals)

      writer.name("dealTypes")
      // nullable() writes a JSON null for a null dealTypes list instead of leaving the name
      // without a value.
      DealType.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.dealTypes)

      writer.name("hasHdTour")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasHdTour)

      writer.name("hasPriceDrops")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPriceDrops)

      writer.name("hdTours")
      HdTour.obj().list().toJson(writer, customScalarAdapters, value.hdTours)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("location")
      // A null location becomes a JSON null. Otherwise obj() writes Location's five pairs inside
      // braces.
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("officeHours")
      OfficeHour.obj().list().toJson(writer, customScalarAdapters, value.officeHours)

      writer.name("optimizedPhotos")
      OptimizedPhoto.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.optimizedPhotos)

      writer.name("phoneAppsText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneAppsText)

      writer.name("phoneApps")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneApps)

      writer.name("phoneAppsOrganic")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneAppsOrganic)

      writer.name("phoneAppsOrganicText")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.phoneAppsOrganicText)

      writer.name("phoneAppsPush")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneAppsPush)

      writer.name("phoneAppsPushText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneAppsPushText)

      writer.name("phoneAppsSem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneAppsSem)

      writer.name("phoneAppsSemText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneAppsSemText)

      writer.name("photos")
      Photo.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.photos)

      writer.name("priceText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.priceText)

      writer.name("price")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.price)

      writer.name("propertyManagementCompany")
      PropertyManagementCompany.obj().nullable().toJson(writer, customScalarAdapters,
          value.propertyManagementCompany)

      writer.name("propertyType")
      PropertyType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.propertyType)

      writer.name("requestTourOptOut")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.requestTourOptOut)

      writer.name("revenue")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.revenue)

      writer.name("squareFeetText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.squareFeetText)

      writer.name("timeZoneId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.timeZoneId)

      writer.name("tplsource")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tplsource)

      writer.name("unitsAvailableText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unitsAvailableText)

      writer.name("unitsAvailable")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.unitsAvailable)

      writer.name("urlPathname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlPathname)

      writer.name("videos")
      Video.obj().list().toJson(writer, customScalarAdapters, value.videos)

      writer.name("telephony")
      // telephony has no nullable() wrapper, matching the non-null read in fromJson.
      Telephony.obj().toJson(writer, customScalarAdapters, value.telephony)

      writer.name("leadQuestions")
      LeadQuestions.obj().nullable().toJson(writer, customScalarAdapters,
          value.leadQuestions)

      writer.name("leadMoveInDateRequired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.leadMoveInDateRequired)

      writer.name("leadPhoneRequired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.leadPhoneRequired)

      writer.name("nv_rpl")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.nv_rpl)

      writer.name("categoryBadges")
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.categoryBadges)

      writer.name("leasingTerms")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.leasingTerms)

      writer.name("specialTerms")
      // The untyped specialTerms value is written back through NullableAnyAdapter.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.specialTerms)

      writer.name("incomeRestrictions")
      IncomeRestriction.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.incomeRestrictions)

      writer.name("listingTier")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.listingTier)

      writer.name("priceDrops")
      // priceDrops is written through obj(), which supplies the braces around its byFloorplanId
      // array and overall value.
      PriceDrops.obj().toJson(writer, customScalarAdapters, value.priceDrops)

      writer.name("hasTotalCostWithFees")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasTotalCostWithFees)

      writer.name("hasTotalCostWithFeesMessaging")
      // This is the last pair, so the output ends right after hasTotalCostWithFeesMessaging and
      // the closing brace is left to the caller.
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.hasTotalCostWithFeesMessaging)
    }
  }
}
