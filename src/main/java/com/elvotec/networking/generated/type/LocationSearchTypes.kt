/*
 * GraphQL enum of location search kinds, with lookup by raw value that falls back to UNKNOWN__.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

enum class LocationSearchTypes(`rawValue`: String) {
	CITY("CITY"),

	COLLEGE("COLLEGE"),

	HOOD("HOOD"),

	MILITARY("MILITARY"),

	SCHOOL("SCHOOL"),

	POI("POI"),

	ZIP("ZIP"),

	DISTRICT("DISTRICT"),

	COUNTY("COUNTY"),

	STATE("STATE"),

	/**
	 * Catch-all for values the client does not recognise, and left out of knownEntries.
	 */
	UNKNOWN__("UNKNOWN__");

  val rawValue: String = rawValue

	companion object {
	  /**
	   * This getter builds a fresh list on every access.
	   */
	  val knownEntries: List<LocationSearchTypes> get() = listOf(
			CITY,
			COLLEGE,
			HOOD,
			MILITARY,
			SCHOOL,
			POI,
			ZIP,
			DISTRICT,
			COUNTY,
			STATE,
		)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<LocationSearchTypes> = knownEntries.toTypedArray()

		/**
		 * The schema values list only the ten known entries and never includes UNKNOWN__.
		 */
		val type: EnumType = EnumType(
		name="LocationSearchTypes",
		values=knownEntries.map { it.rawValue },)

		/**
		 * Linear match on rawValue. "ZIP" gives ZIP, while an unlisted string such as "REGION"
		 * gives UNKNOWN__.
		 */
		fun safeValueOf(rawValue: String): LocationSearchTypes = knownEntries.find { it.rawValue == rawValue } ?: UNKNOWN__

	}
}
