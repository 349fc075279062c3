/*
 * Built Video result; map reads delegate to the fields it wraps.
 */
package com.elvotec.networking.generated.type

class VideoMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
