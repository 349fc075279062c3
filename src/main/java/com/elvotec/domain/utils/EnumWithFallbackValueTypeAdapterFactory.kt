/*
 * Gives Gson adapters for enums that turn an unknown string into the enum's annotated fallback
 * constant instead of null. Non-enum types get no adapter here. Enums with no annotated constant
 * use Gson's next adapter. More than one annotated constant throws when the adapter is created.
 */
package com.elvotec.domain.utils

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object EnumWithFallbackValueTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (!type.rawType.isEnum) {
            null
        } else {
            // An enum's constants are public static fields of its own type, so each annotated
            // field is matched to its constant by reading that static field.
            val fallbackValues =
                type.rawType.fields.asSequence()
                    .filter { field ->
                        field.type == type.rawType &&
                            field.isAnnotationPresent(FallbackEnumValue::class.java)
                    }
                    .map { field ->
                        type.rawType.enumConstants?.single { field.get(null) == it }
                    }
                    .toList()
            // getDelegateAdapter skips this factory, so Gson's usual enum adapter still maps names
            // and writes values.
            val delegateAdapter = gson.getDelegateAdapter(this, type)

            when (fallbackValues.size) {
                0 -> delegateAdapter
                1 -> object : TypeAdapter<T>() {
                    @Suppress("UNCHECKED_CAST")
                    val fallbackValue = fallbackValues.single() as T?

                    override fun write(writer: JsonWriter, value: T?) =
                        delegateAdapter.write(writer, value)

                    override fun read(reader: JsonReader): T? = if (
                        reader.peek() == JsonToken.NULL) {
                        // The null token must be consumed to move the reader forward, and a JSON
                        // null stays null instead of becoming the fallback.
                        reader.nextNull()
                        null
                    } else {
                        val jsonValue = reader.nextString()
                        // Gson's enum adapter returns null for a name it doesn't know, so a string
                        // with no matching constant gives the fallback.
                        delegateAdapter.fromJsonTree(JsonPrimitive(jsonValue)) ?: fallbackValue
                    }
                }

                else ->
                    throw IllegalArgumentException("Only one enum value can be annotated with @FallbackEnumValue")
            }
        }
    }
}
