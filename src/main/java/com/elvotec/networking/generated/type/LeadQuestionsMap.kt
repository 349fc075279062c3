/*
 * Wraps a string-keyed field map, forwarding every Map call to it.
 */
package com.elvotec.networking.generated.type

class LeadQuestionsMap(
  `__fields`: Map<String, Any?>,
) : Map<String, Any?> by `__fields`
