/*
 * Turns each Preferences snapshot from the upstream flow into one WebViewConfig, with absent keys
 * falling back to fixed defaults. For every snapshot it also reads the first user agent from the
 * impl's userAgentSetting, using SettingConstants.AndroidUserAgent when that flow is empty or its
 * content is null.
 */
package com.mivovex.android.repository.settings.impl

import androidx.datastore.preferences.core.Preferences
import com.mivovex.android.repository.repo.config.WebViewConfig
import com.mivovex.android.repository.settings.model.SettingConstants
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

/** 从 Preferences 映射为 WebViewConfig 的 Flow 包装 */
class BrowserSettingImplWebViewConfigFlowInlinedMapClosure(
    private val upstream: Flow<Preferences>,
    private val impl: BrowserSettingImpl
) : Flow<WebViewConfig> {
    override suspend fun collect(collector: FlowCollector<WebViewConfig>) {
        // The user agent is read once per preferences emission, so a user agent change alone emits
        // nothing until some preference changes; privacy mode is inverted, so a missing key leaves
        // cookies enabled.
        upstream.collect { prefs ->
            val userAgent = impl.userAgentSetting.currentUserAgent().firstOrNull()?.content
                ?: SettingConstants.AndroidUserAgent
            // Unlisted parameters keep WebViewConfig's defaults
            val config = WebViewConfig(
                prefs[BrowserSettingImpl.keyDarkMode] ?: 0,
                prefs[BrowserSettingImpl.keyReaderMode] ?: false,
                prefs[BrowserSettingImpl.keyFontSize] ?: 100,
                userAgent,
                imageMode = prefs[BrowserSettingImpl.keyImageMode] ?: 0,
                enableCookie = !(prefs[BrowserSettingImpl.keyPrivacyMode] ?: false),
                blockIntent = prefs[BrowserSettingImpl.keyBlockIntent] ?: false
            )
            collector.emit(config)
        }
    }
}
