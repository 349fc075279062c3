/*
 * Lets navigation routes carry a value of any kotlinx-serializable type by turning it into one
 * route-safe string and back. serializeAsValue goes JSON, then Base64 of its bytes, then URI
 * escaping, and parseValue undoes the same steps in reverse order. Bundle storage reuses that same
 * string form. The companion builds the type-to-NavType map that navigation looks up by the route
 * property's type.
 */
package com.elvotec.base.foundation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Managing custom type in navigation, including everything
 * navigation needs to know : how to serialize and deserialize data
 */
@OptIn(ExperimentalEncodingApi::class)
class CustomNavType<T>(clazz: Class<T>, private val serializer: KSerializer<T>) : NavType<T>(isNullableAllowed = false) {

    override val name: String = clazz.name

    override fun get(bundle: Bundle, key: String): T? {
        // Returns null when the key is absent rather than failing.
        return bundle.getString(key)?.let { parseValue(it) }
    }

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putString(key, serializeAsValue(value))
    }

    override fun parseValue(value: String): T {
        val decodedValue = Uri.decode(value)
        val decodedBytes = Base64.decode(decodedValue) // This is base64 decoding
        val decodedJson = String(decodedBytes) // This is decoding bytes to String.
        return Json.decodeFromString(serializer, decodedJson)
    }

    override fun serializeAsValue(value: T): String {
        val jsonString = Json.encodeToString(serializer, value)
        val base64Encoded = Base64.encode(jsonString.toByteArray())
        // Standard Base64 output can contain '+', '/' and '=', which this escaping keeps intact
        // inside a route.
        return Uri.encode(base64Encoded)
    }

    companion object {
        inline fun <reified T> getCustomNavTypeMap(serializer: KSerializer<T>): Map<KType, CustomNavType<T>> {
            // reified T lets both typeOf<T>() and T::class.java be read at the call site.
            return mapOf(typeOf<T>() to CustomNavType(T::class.java, serializer))
        }
    }
}
