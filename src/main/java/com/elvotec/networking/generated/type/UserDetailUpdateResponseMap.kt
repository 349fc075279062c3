/*
 * Exposes the built response fields as a read-only Map that delegates to __fields.
 */
package com.elvotec.networking.generated.type

public class UserDetailUpdateResponseMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
