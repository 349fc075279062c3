/*
 * A read-only map of a built SavedSearchCreateMutationResult that delegates every lookup to the
 * given fields.
 */
package com.elvotec.networking.generated.type

public class SavedSearchCreateMutationResultMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
