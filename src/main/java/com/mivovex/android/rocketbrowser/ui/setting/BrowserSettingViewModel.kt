/*
 * Exposes the browser's font size, intent-blocking flag and user agent choice to the UI, reading
 * and writing them through settings objects injected by Koin. Reads come two ways: StateFlows that
 * share the setting flows while collected and stay active for five seconds after the last
 * collector leaves, or getters that block the calling thread until a flow's first value. Writes
 * are launched in viewModelScope, so they return before the change is stored.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivovex.android.repository.db.entity.UserAgentEntity
import com.mivovex.android.repository.settings.Settings

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BrowserSettingViewModel : ViewModel(), KoinComponent {
    /**
     * Resolved lazily by Koin when first used.
     */
    val browserSetting: Settings.BrowserSetting by inject()
    val uaSettings: Settings.UserAgentSetting by inject()

    // 当前UA的StateFlow
    val currentUaFlow: StateFlow<UserAgentEntity?> = uaSettings.currentUserAgent()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    // 字体大小的StateFlow
    val fontSizeFlow: StateFlow<Int> = browserSetting.fontSizeFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = 100
        )

    /**
     * Blocks the caller until the list flow emits its first value.
     */
    fun userAgentList(): List<UserAgentEntity> {
        return runBlocking { uaSettings.userAgentList().first() }
    }

    // 按id切换用户代理
    fun switchUserAgent(id: Int) {
        viewModelScope.launch {
            uaSettings.switchUserAgent(id)
        }
    }

    // 更新字体大小
    fun updateFontSize(fontSize: Int) {
        viewModelScope.launch {
            browserSetting.updateFontSize(fontSize)
        }
    }


    fun getCurrentFontSize(): Int {
        // 使用 runBlocking 同步获取
        return runBlocking {
            // Uses 100 when the flow completes without emitting, the same default as
            // fontSizeFlow's initial value.
            browserSetting.fontSizeFlow().firstOrNull() ?: 100
        }
    }

    fun getCurrentBlockIntent(): Boolean {
        // 使用 runBlocking 同步获取
        return runBlocking {
            // Defaults to false when the flow completes empty.
            browserSetting.blockIntentFlow().firstOrNull() ?: false
        }
    }

    fun updateBlockIntent(block: Boolean) {
        viewModelScope.launch {
            browserSetting.updateBlockIntent(block)
        }
    }

}
