/*
 * Read-only map of a user update response, as returned by UserUpdateResponseBuilder.build.
 */
package com.elvotec.networking.generated.type

class UserUpdateResponseMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
