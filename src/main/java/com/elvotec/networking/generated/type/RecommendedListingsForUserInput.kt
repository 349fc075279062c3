/*
 * GraphQL input with a required zid; page and resultsPerPage are left out of the request while
 * Absent.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class RecommendedListingsForUserInput(
  val zid: String,
  val page: Optional<Int> = Optional.Absent,
  val resultsPerPage: Optional<Int> = Optional.Absent
)
