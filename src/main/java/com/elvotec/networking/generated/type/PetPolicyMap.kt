/*
 * Read-only PetPolicy field map; all Map calls go to __fields.
 */
package com.elvotec.networking.generated.type

class PetPolicyMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
