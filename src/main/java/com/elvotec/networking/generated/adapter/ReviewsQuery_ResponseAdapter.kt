/*
 * Converts the JSON response of the reviews query to and from Kotlin objects. Data reads an
 * optional "reviews" wrapper object, Reviews reads its required "reviews" array, and Review reads
 * each element of that array. Review takes only __typename itself and then rewinds the reader, so
 * ReviewFragmentImpl_ResponseAdapter.ReviewFragment can parse the same element for the fragment's
 * fields. That rewind needs each element to be buffered, which is why Reviews wraps Review in
 * obj(true).
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.ReviewsQuery
import com.elvotec.networking.generated.fragment.ReviewFragmentImpl_ResponseAdapter

public object ReviewsQuery_ResponseAdapter {
  public object Data : Adapter<ReviewsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("reviews")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReviewsQuery.Data {
      var _reviews: ReviewsQuery.Reviews? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reviews = Reviews.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ReviewsQuery.Data(
        reviews = _reviews
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReviewsQuery.Data,
    ) {
      writer.name("reviews")
      Reviews.obj().nullable().toJson(writer, customScalarAdapters, value.reviews)
    }
  }

  public object Review : Adapter<ReviewsQuery.Review> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReviewsQuery.Review {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is read with the non-nullable StringAdapter, so a JSON null here fails
          // instead of yielding null.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      val reviewFragment = ReviewFragmentImpl_ResponseAdapter.ReviewFragment.fromJson(reader,
          customScalarAdapters)
      // A missing __typename makes the !! throw a NullPointerException, even though the fragment
      // has already parsed.
      return ReviewsQuery.Review(
        __typename = __typename!!,
        reviewFragment = reviewFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReviewsQuery.Review,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No separate name is written for the fragment; its fields go into the same JSON object
      // right after __typename.
      ReviewFragmentImpl_ResponseAdapter.ReviewFragment.toJson(writer, customScalarAdapters,
          value.reviewFragment)
    }
  }

  public object Reviews : Adapter<ReviewsQuery.Reviews> {
    public val RESPONSE_NAMES: List<String> = listOf("reviews")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReviewsQuery.Reviews {
      var _reviews: List<ReviewsQuery.Review>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element so Review.fromJson can rewind within it, and
          // list() applies this to every element; for example, two elements give a two-item list
          // in array order.
          0 -> _reviews = Review.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Unlike the Data field, this list is required: an absent "reviews" array makes the !!
      // throw, while an empty array gives an empty list.
      return ReviewsQuery.Reviews(
        reviews = _reviews!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReviewsQuery.Reviews,
    ) {
      writer.name("reviews")
      Review.obj(true).list().toJson(writer, customScalarAdapters,
          value.reviews)
    }
  }
}
