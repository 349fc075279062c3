/*
 * Exposes a string-keyed field map through delegation, adding no behavior of its own.
 */
package com.elvotec.networking.generated.type

class PartnerProvidedCostsAndFeesMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
