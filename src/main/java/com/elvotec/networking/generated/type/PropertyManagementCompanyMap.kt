/*
 * Read-only map of property management company fields; PropertyManagementCompanyBuilder.build
 * wraps its field map in one.
 */
package com.elvotec.networking.generated.type

class PropertyManagementCompanyMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
