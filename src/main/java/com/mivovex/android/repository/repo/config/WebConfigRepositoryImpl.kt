/*
 * Serves the web view settings by forwarding to the injected browser setting, without changing or
 * caching the Flow it returns.
 */
package com.mivovex.android.repository.repo.config

import com.mivovex.android.repository.settings.Settings
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WebConfigRepositoryImpl : WebConfigRepository, KoinComponent {

    /**
     * Koin resolves this lazily on first access, so a missing binding fails only when the flow is
     * first requested.
     */
    val browserSetting: Settings.BrowserSetting by inject()

    override fun getWebViewConfigFlow(): Flow<WebViewConfig> =
        browserSetting.webViewConfigFlow()

}
