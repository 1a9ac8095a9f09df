/*
 * Supplies a Settings.UserAgentSetting from Koin each time it is invoked, looking it up by class
 * with the stored qualifier and parameters factory. The lookup is repeated on every call, and
 * whether the same instance comes back depends on how the definition is registered.
 */
package com.mivovex.android.repository.settings.impl

import com.mivovex.android.repository.settings.Settings
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BrowserSettingImplSpecialInlinedInjectDefaultClosure(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> Settings.UserAgentSetting {

    // Resolves from the component's own scope when it has one, otherwise from the root scope.
    override fun invoke(): Settings.UserAgentSetting =
        if (component is KoinScopeComponent)
            /**
             * A null qualifier picks the unqualified definition, and a null parameters factory
             * passes no injected parameters.
             */
            component.scope.get(
                clazz = Settings.UserAgentSetting::class,
                qualifier = qualifier,
                parameters = parameters
            )
        else
            component.getKoin().scopeRegistry.rootScope.get(
                clazz = Settings.UserAgentSetting::class,
                qualifier = qualifier,
                parameters = parameters
            )
}
