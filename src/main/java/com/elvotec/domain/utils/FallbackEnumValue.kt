package com.elvotec.domain.utils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 *  Enum fallback annotation
 *
 * If enum value has this annotation build a TypeAdapter used as the default when parsing an
 * unrecognized string to the enum instead of breaking the parse operation.
 *
 * It will only work with a GSON Parser.
 */
@kotlin.annotation.Target(AnnotationTarget.FIELD)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class FallbackEnumValue
