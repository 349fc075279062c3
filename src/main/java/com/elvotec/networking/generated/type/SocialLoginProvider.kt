package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

/**
 * UNKNOWN__ absorbs raw values not listed here instead of failing on them.
 */
enum class SocialLoginProvider(
  val rawValue: String,
) {
  APPLE("APPLE"),
  FACEBOOK("FACEBOOK"),
  GOOGLE("GOOGLE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists only the three known raw values, so UNKNOWN__ is never declared to the schema.
     */
    val type: EnumType = EnumType(
      "SocialLoginProvider",
      listOf("APPLE", "FACEBOOK", "GOOGLE")
    )

    /**
     * Excludes UNKNOWN__ and builds a new list on every access.
     */
    val knownEntries: List<SocialLoginProvider>
      get() = listOf(APPLE, FACEBOOK, GOOGLE)

    @Deprecated(
        message = "Use knownEntries instead",
        replaceWith = ReplaceWith("this.knownEntries")
    )
    fun knownValues(): Array<SocialLoginProvider> = knownEntries.toTypedArray()

    /**
     * Returns the enum constant of this type with the specified name.
     * The string must match exactly an identifier used to declare an enum constant in this type.
     * If there is no constant with this name, [UNKNOWN__] is returned.
     */
    fun safeValueOf(rawValue: String): SocialLoginProvider = SocialLoginProvider.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
