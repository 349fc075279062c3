/*
 * Loading states for the calculator, where Error carries the throwable that caused the failure.
 */
package com.elvotec.pdp.presentation.features

sealed class TCRCalculatorState {
  object Idle : TCRCalculatorState()
  data object Loading : TCRCalculatorState()
  object Loaded : TCRCalculatorState()

  data class Error(val throwable: Throwable) : TCRCalculatorState()
}
