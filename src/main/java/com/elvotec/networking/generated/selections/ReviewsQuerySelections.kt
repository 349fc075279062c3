/*
 * Describes the fields of the reviews query. reviews(input: $input) returns a nullable
 * ReviewsResult, whose reviews list is non-null and holds non-null items. Each item's fields come
 * from the Review fragment plus __typename.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.fragment.selections.ReviewFragmentSelections
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Query
import com.elvotec.networking.generated.type.Review
import com.elvotec.networking.generated.type.ReviewsResult

object ReviewsQuerySelections {
  /**
   * __typename is selected beside the fragment so the runtime can match each item's concrete type
   * against the fragment's possible types, which here are only Review.
   */
  private val __reviews1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Review", listOf("Review")).selections(ReviewFragmentSelections.__root).build()
  )

  /**
   * This list is declared after __reviews1 and before __root, matching the order in which each
   * initializer reads the one above it. Its type reads as [Review!]!.
   */
  private val __reviews: List<CompiledSelection> = listOf(
    CompiledField.Builder("reviews", Review.type.notNull().list().notNull()).selections(__reviews1).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("reviews", ReviewsResult.type).arguments(listOf(
          CompiledArgument.Builder(Query.__reviews_input).value(CompiledVariable("input")).build()
        )).selections(__reviews).build()
  )
}
