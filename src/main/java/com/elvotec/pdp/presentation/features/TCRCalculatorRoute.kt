/*
 * Declares the calculator's navigation destinations, each holding its route string.
 */
package com.elvotec.pdp.presentation.features

internal sealed class TCRCalculatorRoute(val route: String) {
  data object Calculator : TCRCalculatorRoute("calculator")
}
