/*
 * Decides when an interstitial ad may load by combining three state flows: a URL-load counter, the
 * ad's lifecycle state and an explicit-request counter. Callers raise the counters, collect
 * adLoadFlow for Accept or Denied, mark the state Loading and then Show, and call onAdClose to
 * clear both counters and return to Idle.
 */
package com.mivovex.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.utils.LOG
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update

class InterstitialAdViewModel : ViewModel() {

    sealed interface InterstitialAdLoadSignal {
        data object Accept : InterstitialAdLoadSignal
        data object Denied : InterstitialAdLoadSignal
    }

    sealed interface InterstitialAdState {
        data object Idle : InterstitialAdState
        data object Loading : InterstitialAdState
        data object Show : InterstitialAdState
    }

    private val urlLoadCountFlow = MutableStateFlow(0)

    private val adStateFlow = MutableStateFlow<InterstitialAdState>(InterstitialAdState.Idle)

    private val adRequestCount = MutableStateFlow(0)

    // An ad may load on every fifth URL load or after an explicit request, but only while no ad is in progress.
    val adLoadFlow: Flow<InterstitialAdLoadSignal> = combine(urlLoadCountFlow, adStateFlow, adRequestCount) { loadCount, adState, requestCount ->
        LOG.d("InterstitialAd", "state change loadCount $loadCount , adState $adState , requestCount $requestCount")
        ((loadCount > 0 && loadCount % 5 == 0) || requestCount > 0) && adState == InterstitialAdState.Idle
    }.flatMapLatest {
        // Each recomputed boolean becomes a one-item flow, so every combined change yields one
        // signal; e.g. loadCount 10 while Idle gives Accept, while the same count during Loading
        // gives Denied.
        if(it)
            flowOf(InterstitialAdLoadSignal.Accept)
        else
            flowOf((InterstitialAdLoadSignal.Denied))
    }


    fun increaseLoadCount() {
        urlLoadCountFlow.update { it + 1 }
    }

    /**
     * The request count stays above zero until onAdClose, so any later change while Idle keeps
     * producing Accept; the URL reset runs in a coroutine, so it may land after the new request is
     * seen.
     */
    fun requestLoadAd(resetUrlCount: Boolean = true) {
        adRequestCount.update { it + 1 }
        if (resetUrlCount) {
            viewModelScope.launch {
                urlLoadCountFlow.emit(0)
            }
        }
    }

    fun onAdClose() {
        viewModelScope.launch {
            // Counters are cleared before Idle is restored, so returning to Idle does not meet a
            // stale count and accept again.
            adRequestCount.emit(0)
           urlLoadCountFlow.emit(0)
           adStateFlow.emit(InterstitialAdState.Idle)
        }
    }

    /**
     * Leaving Idle makes every later combined value Denied until onAdClose.
     */
    fun markAdStateLoading() {
        viewModelScope.launch {
            adStateFlow.emit(InterstitialAdState.Loading)
        }
    }

    fun markAdStateShow() {
        viewModelScope.launch {
            adStateFlow.emit(InterstitialAdState.Show)
        }
    }

}
