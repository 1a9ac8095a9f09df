/*
 * Exposes the web view settings as a Flow of WebViewConfig values.
 */
package com.mivovex.android.repository.repo.config

import kotlinx.coroutines.flow.Flow

interface WebConfigRepository {

    fun getWebViewConfigFlow(): Flow<WebViewConfig>

}
