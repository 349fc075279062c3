package com.elvotec.domain.model

/**
 * [Result] represents the result of executing a domain use case.
 *
 * @param Failure the type of failure model object returned in failure event
 * @param Success the type of success view model object returned in success event
 */
sealed class Result<out Failure, out Success>
