/*
 * A zero-argument function object that, on each call, asks Koin for a Settings.BrowserSetting on
 * behalf of the captured component, forwarding the captured qualifier and parameter supplier.
 */
package com.mivovex.android.rocketbrowser

import com.mivovex.android.repository.settings.Settings
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier and parameters may be null and are passed through as given; the result is typed Any,
 * so callers must cast it.
 */
class AppInitialSpecialInlinedInjectDefaultClosure6(
    val thisInject: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), Function0<Any> {
    // Resolves from the component's own scope when it has one, otherwise from the root scope
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope.get(
        Settings.BrowserSetting::class,
    qualifier,
    parameters
    ) else thisInject.getKoin().scopeRegistry.rootScope.get(
        Settings.BrowserSetting::class,
    qualifier,
    parameters
    ))
}
