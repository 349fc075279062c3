/*
 * Wraps a String-keyed map and forwards every Map call to the given instance.
 */
package com.elvotec.networking.generated.type

class ListingPhoneNumberMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
