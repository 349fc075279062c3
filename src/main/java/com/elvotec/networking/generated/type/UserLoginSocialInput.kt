/*
 * Input for social login; firstName and lastName default to Optional.Absent, so callers may leave
 * them out.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

data class UserLoginSocialInput(
  val token: String,
  val zutronId: String,
  val provider: SocialLoginProvider,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent
)
