/*
 * Names the schema object type LeadQuestions for selections that reference it.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.ObjectType

class LeadQuestions {
  companion object {
    val type: ObjectType = ObjectType.Builder("LeadQuestions").build()
  }
}
