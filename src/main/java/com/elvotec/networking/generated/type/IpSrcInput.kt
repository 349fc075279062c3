/*
 * Input object pairing an ip and a source, both of them required strings.
 */
package com.elvotec.networking.generated.type

data class IpSrcInput(
  val ip: String,
  val source: String,
)
