/*
 * Lazy provider that resolves HotSplashAdState from the Koin scope of the given component, passing
 * the optional qualifier and parameters through.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.ComponentCallbacks

import com.mivovex.android.rocketbrowser.HotSplashAdState

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserActivitySpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HotSplashAdState {

    override fun invoke(): HotSplashAdState {
        // Each call resolves again, so whether the same instance comes back depends on how the
        // Koin definition is declared.
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
