/*
 * Describes one browser tab shown through a Fragment: navigation commands, page metadata, bitmap
 * capture and pause, resume and destroy calls, plus flows reporting favorite state, back and
 * forward availability, the back stack and the current URL.
 */
package com.mivovex.android.rocketbrowser.browser

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow

interface BrowserTab {
    val fragment: Fragment
    fun home()
    fun reload()
    fun loadUrl(url: String, immediately: Boolean)
    fun back()
    fun forward()

    val preview: Bitmap?
    val favicon: Bitmap?
    val title: String?

    val favoriteStateFlow: Flow<Boolean>

    fun toggleFavorite()

    val backStateFlow: Flow<Boolean>

    val forwardStateFlow: Flow<Boolean>

    /**
     * Each back stack entry is either the home page or a link whose title may be missing.
     */
    sealed interface BackStackItem {

        data object Home : BackStackItem


        data class Link(
            val title: String?,
            val url: String
        ) : BackStackItem

    }

    val backStackFlow: Flow<List<BackStackItem>>

    fun requestCapture(callback: (Bitmap) -> Unit)

    fun webViewVisible(): Boolean

    fun destroy()

    val currentUrlFlow: Flow<Pair<String, String>>

    fun pause()

    fun resume()
}
