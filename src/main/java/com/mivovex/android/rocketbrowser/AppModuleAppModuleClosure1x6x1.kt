/*
 * Koin definition function that wraps the scope's FragmentActivity in a new SQAdBridge. The scope
 * must be able to resolve that activity.
 */
package com.mivovex.android.rocketbrowser

import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.SQAdBridge
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleAppModuleClosure1x6x1 : (Scope, ParametersHolder) -> SQAdBridge {
    override fun invoke(scope: Scope, params: ParametersHolder): SQAdBridge {
        // Koin's scope.get throws when no FragmentActivity is available.
        return SQAdBridge(scope.get<FragmentActivity>())
    }
}
