/*
 * Describes, as CompiledField lists, the fields a review fragment selects: eight root fields, with
 * the comment sub-selection nested under comments.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.DateTime
import com.elvotec.networking.generated.type.GraphQLID
import com.elvotec.networking.generated.type.GraphQLInt
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.ReviewComment

object ReviewFragmentSelections {
  /**
   * Must be declared before __root, because object properties initialize top to bottom and __root
   * reads this list.
   */
  private val __comments: List<CompiledSelection> = listOf(
    CompiledField.Builder("author", GraphQLString.type).build(),
    CompiledField.Builder("comment", GraphQLString.type).build(),
    CompiledField.Builder("date", DateTime.type).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("author", GraphQLString.type).build(),
    CompiledField.Builder("comments", ReviewComment.type.notNull().list()).selections(__comments).build(),
    CompiledField.Builder("date", DateTime.type).build(),
    CompiledField.Builder("helpfulCount", GraphQLInt.type).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("listingId", GraphQLID.type).build(),
    CompiledField.Builder("rating", GraphQLInt.type).build(),
    CompiledField.Builder("review", GraphQLString.type).build()
  )
}
