/*
 * Converts the JSON response of LocationListingsQuery into its Kotlin data classes and back, with
 * one adapter object per nested selection. Reading starts at Data, which passes the "location"
 * object to Location, which goes down into ListingSearch, then into FilterMatchResult and Listing,
 * and from FilterMatchResult into SqFtRange, Prices, BedCountDatum, Baths and Beds, with
 * BedCountDatum using Prices1. Each fromJson matches keys against its RESPONSE_NAMES, fills local
 * vars by index, then checks required fields with missingField before building the result. Each
 * toJson writes names and values in the order of its RESPONSE_NAMES, handing nested objects to
 * obj() and optional values to nullable(). The adapters keep no mutable state; the reader and
 * writer are passed along on every call.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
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
import com.elvotec.networking.apollo.adapters.RentGeoJSONAdapter
import com.elvotec.networking.generated.LocationListingsQuery
import com.elvotec.networking.generated.fragment.ListingSummaryFragmentImpl_ResponseAdapter
import com.elvotec.networking.generated.type.LocationSearchTypes
import com.elvotec.networking.generated.type.adapter.LocationSearchTypes_ResponseAdapter
import org.json.JSONObject

// Listing reads its ListingSummaryFragment by rewinding the reader, and
// Location.shapeFile is handled by the custom RentGeoJSONAdapter.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object LocationListingsQuery_ResponseAdapter {
  /**
   * @return [LocationListingsQuery.Data]
   */
  public object Data : Adapter<LocationListingsQuery.Data> {
    /**
     * A name's position in this list is the index that selectName returns, so the when branches in
     * fromJson must stay aligned with it: adding or reordering a name means renumbering the
     * branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationListingsQuery.Data {
      var location: LocationListingsQuery.Location? = null

      // selectName matches the next key against RESPONSE_NAMES; any result other than a listed
      // index falls to else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A repeated "location" key parses the object again and keeps the last one.
          0 -> location = Location.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField never returns (it throws), which is why the compiler accepts location as
      // non-null when Data is built below.
      if (location == null) {
        missingField(reader, "location")
      }

      return LocationListingsQuery.Data(location)
    }

    /**
     * Writes only the field name and the nested object; this method opens no object braces of its
     * own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LocationListingsQuery.Data) {
      writer.name("location")
      Location.obj().toJson(writer, customScalarAdapters, value.location)
    }
  }

  /**
   * @return [LocationListingsQuery.Location]
   */
  public object Location : Adapter<LocationListingsQuery.Location> {
    /**
     * Eight names map to branches 0 to 7 in fromJson; for example, a "shapeFile" key matches index
     * 5 and goes to RentGeoJSONAdapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("listingSearch", "lat", "lng", "name", "seoPath", "shapeFile", "geoType", "geoId")

    /**
     * Every field here is optional, and there is no missingField check, so a location object with
     * none of these keys still yields a Location whose properties are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationListingsQuery.Location {
      var listingSearch: LocationListingsQuery.ListingSearch? = null
      var lat: Double? = null
      var lng: Double? = null
      var name: String? = null
      var seoPath: String? = null
      var shapeFile: JSONObject? = null
      var geoType: LocationSearchTypes? = null
      var geoId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets "listingSearch": null store null instead of going into ListingSearch,
          // whose own required-field checks would otherwise run.
          0 -> listingSearch = ListingSearch.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> seoPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // With the nullable() wrapper, a JSON null yields a null JSONObject without the custom
          // adapter being asked to read it.
          5 -> shapeFile = RentGeoJSONAdapter.nullable().fromJson(reader, customScalarAdapters)
          // geoType is turned into the LocationSearchTypes enum by its generated adapter, and a
          // null value stays null.
          6 -> geoType = LocationSearchTypes_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          7 -> geoId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LocationListingsQuery.Location(
        listingSearch = listingSearch,
        lat = lat,
        lng = lng,
        name = name,
        seoPath = seoPath,
        shapeFile = shapeFile,
        geoType = geoType,
        geoId = geoId
      )
    }

    /**
     * All eight fields are written even when null, because each nullable adapter emits JSON null
     * for a null value; no key is left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LocationListingsQuery.Location) {
      writer.name("listingSearch")
      ListingSearch.obj().nullable().toJson(writer, customScalarAdapters,
          value.listingSearch)
      writer.name("lat")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
      writer.name("lng")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("seoPath")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.seoPath)
      writer.name("shapeFile")
      RentGeoJSONAdapter.nullable().toJson(writer, customScalarAdapters, value.shapeFile)
      writer.name("geoType")
      LocationSearchTypes_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.geoType)
      writer.name("geoId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.geoId)
    }
  }

  /**
   * @return [LocationListingsQuery.ListingSearch]
   */
  public object ListingSearch : Adapter<LocationListingsQuery.ListingSearch> {
    public val RESPONSE_NAMES: List<String> = listOf("filterMatchResults", "listings",
        "spotlightId", "total")

    /**
     * filterMatchResults, listings and total are required and checked after the loop; only
     * spotlightId may be absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationListingsQuery.ListingSearch {
      var filterMatchResults: List<LocationListingsQuery.FilterMatchResult?>? = null
      var listings: List<LocationListingsQuery.Listing>? = null
      var spotlightId: String? = null
      var total: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element may be null, but the list itself is not wrapped in nullable(), so [null,
          // {...}] gives a two-element list whose first entry is null.
          0 -> filterMatchResults = FilterMatchResult.obj().nullable().list().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each listing object, and Listing.fromJson relies on that buffer when
          // it rewinds to read the same fields again for the fragment.
          1 -> listings = Listing.obj(true).list().fromJson(reader, customScalarAdapters)
          2 -> spotlightId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // total uses the non-null IntAdapter, so 0 is a valid count, and only an absent key
          // reaches missingField below.
          3 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // These checks run in field order, so when several fields are absent, the error names
      // filterMatchResults first.
      if (filterMatchResults == null) {
        missingField(reader, "filterMatchResults")
      }

      if (listings == null) {
        missingField(reader, "listings")
      }

      if (total == null) {
        missingField(reader, "total")
      }

      return LocationListingsQuery.ListingSearch(
        filterMatchResults = filterMatchResults,
        listings = listings,
        spotlightId = spotlightId,
        total = total
      )
    }

    /**
     * listings is written through the same obj(true) adapter that read it, so each element's
     * __typename and fragment fields end up in one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LocationListingsQuery.ListingSearch) {
      writer.name("filterMatchResults")
      FilterMatchResult.obj().nullable().list().toJson(writer,
          customScalarAdapters, value.filterMatchResults)
      writer.name("listings")
      Listing.obj(true).list().toJson(writer, customScalarAdapters, value.listings)
      writer.name("spotlightId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.spotlightId)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  /**
   * @return [LocationListingsQuery.FilterMatchResult]
   */
  public object FilterMatchResult : Adapter<LocationListingsQuery.FilterMatchResult> {
    /**
     * Twelve names, indexed 0 to 11; listingId, name, prices, baths and beds are required, and the
     * other seven may be absent or null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("listingId", "name", "priceText",
        "bedText", "bathText", "totalAvailable", "unitsAvailableText", "sqFtRange", "prices",
        "bedCountData", "baths", "beds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationListingsQuery.FilterMatchResult {
      var listingId: String? = null
      var name: String? = null
      var priceText: String? = null
      var bedText: String? = null
      var bathText: String? = null
      var totalAvailable: Int? = null
      var unitsAvailableText: String? = null
      var sqFtRange: LocationListingsQuery.SqFtRange? = null
      var prices: LocationListingsQuery.Prices? = null
      var bedCountData: List<LocationListingsQuery.BedCountDatum?>? = null
      var baths: LocationListingsQuery.Baths? = null
      var beds: LocationListingsQuery.Beds? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is non-null, so listingId and name must be real strings, unlike the
          // three nullable text fields that follow.
          0 -> listingId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> priceText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> bedText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> bathText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> totalAvailable = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> unitsAvailableText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> sqFtRange = SqFtRange.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // prices, baths and beds are read with plain obj(), not nullable(), and are then
          // required by the checks after the loop.
          8 -> prices = Prices.obj().fromJson(reader, customScalarAdapters)
          // There are two levels of nullability: the whole list may be JSON null, and so may each
          // element. "bedCountData": null gives null, while [null, {"beds": 2}] gives a two-entry
          // list whose first entry is null.
          9 -> bedCountData = BedCountDatum.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          10 -> baths = Baths.obj().fromJson(reader, customScalarAdapters)
          11 -> beds = Beds.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Checked in declaration order, so an object missing both listingId and beds reports
      // listingId.
      if (listingId == null) {
        missingField(reader, "listingId")
      }

      if (name == null) {
        missingField(reader, "name")
      }

      if (prices == null) {
        missingField(reader, "prices")
      }

      if (baths == null) {
        missingField(reader, "baths")
      }

      if (beds == null) {
        missingField(reader, "beds")
      }

      return LocationListingsQuery.FilterMatchResult(
        listingId = listingId,
        name = name,
        priceText = priceText,
        bedText = bedText,
        bathText = bathText,
        totalAvailable = totalAvailable,
        unitsAvailableText = unitsAvailableText,
        sqFtRange = sqFtRange,
        prices = prices,
        bedCountData = bedCountData,
        baths = baths,
        beds = beds
      )
    }

    /**
     * prices, baths and beds go through non-nullable adapters, matching the requirement enforced
     * on read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LocationListingsQuery.FilterMatchResult) {
      writer.name("listingId")
      StringAdapter.toJson(writer, customScalarAdapters, value.listingId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("priceText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.priceText)
      writer.name("bedText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bedText)
      writer.name("bathText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bathText)
      writer.name("totalAvailable")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalAvailable)
      writer.name("unitsAvailableText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unitsAvailableText)
      writer.name("sqFtRange")
      SqFtRange.obj().nullable().toJson(writer, customScalarAdapters, value.sqFtRange)
      writer.name("prices")
      Prices.obj().toJson(writer, customScalarAdapters, value.prices)
      writer.name("bedCountData")
      BedCountDatum.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.bedCountData)
      writer.name("baths")
      Baths.obj().toJson(writer, customScalarAdapters, value.baths)
      writer.name("beds")
      Beds.obj().toJson(writer, customScalarAdapters, value.beds)
    }
  }

  /**
   * @return [LocationListingsQuery.Listing]
   */
  public object Listing : Adapter<LocationListingsQuery.Listing> {
    /**
     * Only __typename is listed here; the listing's other keys are read by the fragment adapter
     * after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Must be called through obj(true), as ListingSearch does, because this method rewinds the
     * reader partway through.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationListingsQuery.Listing {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind the reader to read the ListingSummaryFragment from the same object
      reader.rewind()
      // The fragment adapter reads the whole listing object again from the start, and its result
      // is stored next to the type name in Listing.
      val listingSummaryFragment = ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.fromJson(reader, customScalarAdapters)

      // This check comes after the fragment is parsed, so a listing without __typename still goes
      // through the full fragment parse before failing.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return LocationListingsQuery.Listing(
        __typename = __typename,
        listingSummaryFragment = listingSummaryFragment
      )
    }

    /**
     * Output order matches the read order, __typename first and then the fragment's fields, and no
     * object braces are written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LocationListingsQuery.Listing) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same object
      ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.toJson(writer, customScalarAdapters, value.listingSummaryFragment)
    }
  }

  /**
   * @return [LocationListingsQuery.Baths]
   */
  public object Baths : Adapter<LocationListingsQuery.Baths> {
    /**
     * Baths and Beds have the same shape, a low/high pair of optional integers, but they are
     * separate adapters for separate generated classes.
     */
    public val RESPONSE_NAMES: List<String> = listOf("low", "high")

    /**
     * No field is required, so an empty object {} yields Baths(low = null, high = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationListingsQuery.Baths {
      var low: Int? = null
      var high: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> low = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> high = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LocationListingsQuery.Baths(
        low = low,
        high = high
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LocationListingsQuery.Baths) {
      writer.name("low")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.low)
      writer.name("high")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.high)
    }
  }

  /**
   * @return [LocationListingsQuery.Beds]
   */
  public object Beds : Adapter<LocationListingsQuery.Beds> {
    public val RESPONSE_NAMES: List<String> = listOf("low", "high")

    /**
     * Same loop as Baths; a partial object such as {"low": 1} gives Beds(low = 1, high = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationListingsQuery.Beds {
      var low: Int? = null
      var high: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> low = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> high = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LocationListingsQuery.Beds(
        low = low,
        high = high
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LocationListingsQuery.Beds) {
      writer.name("low")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.low)
      writer.name("high")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.high)
    }
  }

  /**
   * @return [LocationListingsQuery.SqFtRange]
   */
  public object SqFtRange : Adapter<LocationListingsQuery.SqFtRange> {
    /**
     * min is index 0 and max is index 1; both are optional, so sqFtRange can carry just one bound.
     */
    public val RESPONSE_NAMES: List<String> = listOf("min", "max")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationListingsQuery.SqFtRange {
      var min: Int? = null
      var max: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> min = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> max = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LocationListingsQuery.SqFtRange(
        min = min,
        max = max
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LocationListingsQuery.SqFtRange) {
      writer.name("min")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.min)
      writer.name("max")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.max)
    }
  }

  /**
   * @return [LocationListingsQuery.Prices]
   */
  public object Prices : Adapter<LocationListingsQuery.Prices> {
    /**
     * Names are listed high before low, the reverse of Prices1; the branch numbers in fromJson and
     * the write order in toJson follow this list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("high", "low")

    /**
     * A repeated key overwrites the earlier value, so {"high": 900, "high": 1200} leaves high =
     * 1200.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationListingsQuery.Prices {
      var high: Int? = null
      var low: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> high = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> low = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LocationListingsQuery.Prices(
        high = high,
        low = low
      )
    }

    /**
     * Output order is high then low, matching RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LocationListingsQuery.Prices) {
      writer.name("high")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.high)
      writer.name("low")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.low)
    }
  }

  /**
   * @return [LocationListingsQuery.BedCountDatum]
   */
  public object BedCountDatum : Adapter<LocationListingsQuery.BedCountDatum> {
    /**
     * Here "prices" is read into Prices1, a different class from the Prices that FilterMatchResult
     * uses.
     */
    public val RESPONSE_NAMES: List<String> = listOf("beds", "prices")

    /**
     * Both fields are optional, so {"beds": 2} gives BedCountDatum(beds = 2, prices = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationListingsQuery.BedCountDatum {
      var beds: Int? = null
      var prices: LocationListingsQuery.Prices1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> beds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() around obj() lets "prices": null be stored as null without entering the
          // nested object reader.
          1 -> prices = Prices1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LocationListingsQuery.BedCountDatum(
        beds = beds,
        prices = prices
      )
    }

    /**
     * A null prices value is written as JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LocationListingsQuery.BedCountDatum) {
      writer.name("beds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.beds)
      writer.name("prices")
      Prices1.obj().nullable().toJson(writer, customScalarAdapters, value.prices)
    }
  }

  /**
   * @return [LocationListingsQuery.Prices1]
   */
  public object Prices1 : Adapter<LocationListingsQuery.Prices1> {
    /**
     * Unlike Prices, low comes first here, and that order sets both the branch indexes in fromJson
     * and the write order in toJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("low", "high")

    /**
     * No field is checked with missingField, so absent or null bounds simply stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationListingsQuery.Prices1 {
      var low: Int? = null
      var high: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> low = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> high = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LocationListingsQuery.Prices1(
        low = low,
        high = high
      )
    }

    /**
     * Writes low before high, in line with RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LocationListingsQuery.Prices1) {
      writer.name("low")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.low)
      writer.name("high")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.high)
    }
  }
}
