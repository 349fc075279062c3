/*
 * Presents a given string-keyed field map as a Map through delegation.
 */
package com.elvotec.networking.generated.type

class ListingMap(
  `__fields`: Map<String, Any?>,
) : Map<String, Any?> by `__fields`
