/*
 * Converts the JSON response of PhoneSwapQuery to and from its model. Data holds an optional
 * listing, the listing holds telephony data, and telephony holds three phone-number objects that
 * each carry a single raw string. Parsing descends Data → Listing → Telephony → one adapter per
 * number. Every level uses obj(false), since no adapter here rewinds the reader. The presence
 * rules differ by level: the listing and each raw value may be null or absent, while telephony and
 * all three number objects are required and reported through missingField.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.PhoneSwapQuery

object PhoneSwapQuery_ResponseAdapter {
  object Data : Adapter<PhoneSwapQuery.Data> {
    /**
     * A single-name list, so selectName returns 0 while "listing" keeps appearing and a non-zero
     * value once the object has no further match.
     */
    val RESPONSE_NAMES: List<String> = listOf("listing")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PhoneSwapQuery.Data {
      var listing: PhoneSwapQuery.Listing? = null
      // There is no missingField check for this field. An absent "listing" key and an explicit
      // JSON null both leave listing null and still produce a Data.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        listing = Listing.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
      }
      return PhoneSwapQuery.Data(
          listing,
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
      `value`: PhoneSwapQuery.Data,
  ) {
      writer.name("listing")
      // nullable() writes a JSON null when value.listing is null, so the "listing" key is written
      // in either case.
      Listing.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.listing)
      
    }
  }

  object Listing : Adapter<PhoneSwapQuery.Listing> {
    val RESPONSE_NAMES: List<String> = listOf("telephony")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PhoneSwapQuery.Listing {
      var telephony: PhoneSwapQuery.Telephony? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        telephony =
            Telephony.obj(false).fromJson(reader, customScalarAdapters)
      }
      // Unlike listing in Data, telephony is required. A listing object without it stops parsing
      // with an error.
      if (telephony == null) missingField(reader, "telephony")
      return PhoneSwapQuery.Listing(
          telephony,
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
      `value`: PhoneSwapQuery.Listing,
  ) {
      writer.name("telephony")
      Telephony.obj(false).toJson(writer, customScalarAdapters,
          value.telephony)
      
    }
  }

  object Telephony : Adapter<PhoneSwapQuery.Telephony> {
    /**
     * The indices 0, 1 and 2 returned by selectName map to the when branches below in this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("marketingNumber", "originNumber", "appNumber")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PhoneSwapQuery.Telephony {
      var marketingNumber: PhoneSwapQuery.MarketingNumber? = null
      var originNumber: PhoneSwapQuery.OriginNumber? = null
      var appNumber: PhoneSwapQuery.AppNumber? = null
      // For example, {"appNumber":…,"marketingNumber":…} gives 2, then 0, then a non-matching
      // result ends the loop. originNumber stays null, and the originNumber check below reports
      // it.
      while (true) {
        val __name = reader.selectName(RESPONSE_NAMES)
        when (__name) {
          0 -> marketingNumber =
              MarketingNumber.obj(false).fromJson(reader,
              customScalarAdapters)
          1 -> originNumber =
              OriginNumber.obj(false).fromJson(reader, customScalarAdapters)
          2 -> appNumber =
              AppNumber.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run in declaration order, so when several numbers are absent, only the first
      // one is named in the error.
      if (marketingNumber == null) missingField(reader, "marketingNumber")
      if (originNumber == null) missingField(reader, "originNumber")
      if (appNumber == null) missingField(reader, "appNumber")
      return PhoneSwapQuery.Telephony(
          marketingNumber,
          originNumber,
          appNumber,
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
      `value`: PhoneSwapQuery.Telephony,
  ) {
      // The three keys are always written in this fixed order, whatever order they had in the
      // parsed input.
      writer.name("marketingNumber")
      MarketingNumber.obj(false).toJson(writer, customScalarAdapters,
          value.marketingNumber)
      
      writer.name("originNumber")
      OriginNumber.obj(false).toJson(writer, customScalarAdapters,
          value.originNumber)
      
      writer.name("appNumber")
      AppNumber.obj(false).toJson(writer, customScalarAdapters,
          value.appNumber)
      
    }
  }

  /**
   * MarketingNumber, OriginNumber and AppNumber share one shape. Each reads a single optional raw
   * string and never calls missingField, so an empty object {} yields raw = null.
   */
  object MarketingNumber : Adapter<PhoneSwapQuery.MarketingNumber> {
    val RESPONSE_NAMES: List<String> = listOf("raw")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PhoneSwapQuery.MarketingNumber {
      var raw: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // NullableStringAdapter accepts a JSON null, and with no check after the loop, a missing
        // raw key also ends up as null.
        raw = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      }
      return PhoneSwapQuery.MarketingNumber(
          raw,
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
      `value`: PhoneSwapQuery.MarketingNumber,
  ) {
      writer.name("raw")
      // When raw is null, a JSON null is written under "raw" instead of omitting the key.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.raw)
      
    }
  }

  object OriginNumber : Adapter<PhoneSwapQuery.OriginNumber> {
    val RESPONSE_NAMES: List<String> = listOf("raw")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PhoneSwapQuery.OriginNumber {
      var raw: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // This follows the same rule as MarketingNumber: an explicit null or an absent "raw" both
        // give null.
        raw = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      }
      return PhoneSwapQuery.OriginNumber(
          raw,
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
      `value`: PhoneSwapQuery.OriginNumber,
  ) {
      writer.name("raw")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.raw)
      
    }
  }

  object AppNumber : Adapter<PhoneSwapQuery.AppNumber> {
    val RESPONSE_NAMES: List<String> = listOf("raw")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PhoneSwapQuery.AppNumber {
      var raw: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // This follows the same rule as the other two number adapters, so an AppNumber always
        // builds even if raw is absent.
        raw = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      }
      return PhoneSwapQuery.AppNumber(
          raw,
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
      `value`: PhoneSwapQuery.AppNumber,
  ) {
      writer.name("raw")
      // As with the other two number adapters, a null raw is written as an explicit JSON null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.raw)
      
    }
  }
}
