/*
 * Read-only UtilitiesFeeInfo result; every map lookup goes to the wrapped fields.
 */
package com.elvotec.networking.generated.type

class UtilitiesFeeInfoMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
