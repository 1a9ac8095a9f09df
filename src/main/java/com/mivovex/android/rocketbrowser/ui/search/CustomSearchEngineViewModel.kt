/*
 * An empty ViewModel, with no state, that the activity gets through Koin.
 */
package com.mivovex.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

class CustomSearchEngineViewModel : ViewModel(),KoinComponent {
}
