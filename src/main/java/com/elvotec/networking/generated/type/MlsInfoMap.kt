/*
 * Exposes a field map through the read-only Map interface by forwarding every Map call to it.
 */
package com.elvotec.networking.generated.type

class MlsInfoMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
