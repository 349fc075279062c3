/*
 * Builds a Video map: the init block sets the type name, and each property assignment writes its
 * value into the field map under the property's name.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class VideoBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<VideoMap>(customScalarAdapters) {
  init {
    __typename = "Video"
  }

  var idx: Int? by __fields

  var thumbUrl: String? by __fields

  var title: String? by __fields

  var videoUrl: String? by __fields

  override fun build(): VideoMap = VideoMap(__fields = __fields
      )
}
