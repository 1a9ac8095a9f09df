/*
 * Registration countdown state: either a running Tick with seconds left, or Idle.
 */
package com.mivovex.android.rocketbrowser.ui.register

sealed interface CountDownUiState {
    data class Tick(val secondsUntilFinished: Int) : CountDownUiState
    object Idle : CountDownUiState
}
