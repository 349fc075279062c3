/*
 * Read-only map of user fields; every lookup is delegated to the map passed in.
 */
package com.elvotec.networking.generated.type

class UserMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
