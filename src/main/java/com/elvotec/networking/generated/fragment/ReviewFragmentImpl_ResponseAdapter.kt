/*
 * Converts a review fragment and its comments between JSON and Kotlin objects. fromJson matches
 * each incoming key against RESPONSE_NAMES, stores the value in a local, and builds the object
 * once the loop ends. toJson writes every field in a fixed order. The outer adapter hands each
 * comment element to the nested Comment adapter through obj().list().nullable().
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ReviewFragmentImpl_ResponseAdapter {
  object ReviewFragment : Adapter<com.elvotec.networking.generated.fragment.ReviewFragment> {
    /**
     * A key's position in this list is the number its when branch in fromJson matches, so adding
     * or reordering names means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("author", "comments", "date", "helpfulCount", "id",
        "listingId", "rating", "review")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ReviewFragment {
      // Locals start null, so any key missing from the JSON leaves its field null; only id is
      // checked after the loop.
      var _author: String? = null
      var _comments: List<com.elvotec.networking.generated.fragment.ReviewFragment.Comment>? = null
      var _date: Any? = null
      var _helpfulCount: Int? = null
      var _id: String? = null
      var _listingId: String? = null
      var _rating: Int? = null
      var _review: String? = null
      // The loop ends when selectName returns a number outside 0 to 7, which takes the else
      // branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _author = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null gives a null list and [] gives an empty list; each element is read as an
          // object by Comment.
          1 -> _comments = Comment.obj().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _date = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _helpfulCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // id is the only field read with the non-null StringAdapter.
          4 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _listingId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _review = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws if id was never read, so no object is built. For example,
      // {"author":"A"} fails on id, while a payload with only id yields an object whose other
      // seven fields are null.
      return com.elvotec.networking.generated.fragment.ReviewFragment(
        author = _author,
        comments = _comments,
        date = _date,
        helpfulCount = _helpfulCount,
        id = _id ?: missingField(reader, "id"),
        listingId = _listingId,
        rating = _rating,
        review = _review
      )
    }

    /**
     * Writes all eight keys in RESPONSE_NAMES order and writes JSON null for null fields instead
     * of omitting them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ReviewFragment,
    ) {
      writer.name("author")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)
      writer.name("comments")
      Comment.obj().list().nullable().toJson(writer, customScalarAdapters, value.comments)
      writer.name("date")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.date)
      writer.name("helpfulCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.helpfulCount)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("listingId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.listingId)
      writer.name("rating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rating)
      writer.name("review")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.review)
    }
  }

  /**
   * Reads and writes a single comment. All three fields are nullable, so fromJson never reports a
   * missing field, and an empty object yields a Comment with three nulls.
   */
  object Comment : Adapter<com.elvotec.networking.generated.fragment.ReviewFragment.Comment> {
    val RESPONSE_NAMES: List<String> = listOf("author", "comment", "date")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.ReviewFragment.Comment {
      var _author: String? = null
      var _comment: String? = null
      var _date: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _author = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // date is read with NullableAnyAdapter, so its runtime type follows the JSON token.
          2 -> _date = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.ReviewFragment.Comment(
        author = _author,
        comment = _comment,
        date = _date
      )
    }

    /**
     * Always writes author, comment and date, each as JSON null when unset.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.ReviewFragment.Comment,
    ) {
      writer.name("author")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)
      writer.name("comment")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
      writer.name("date")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.date)
    }
  }
}
