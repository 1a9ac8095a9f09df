/*
 * Creates the BrowserSetting singleton registered in SettingModuleLambda, building it from a
 * Context that already exists in the Koin graph.
 */
package com.mivovex.android.repository

import android.content.Context
import com.mivovex.android.repository.settings.Settings
import com.mivovex.android.repository.settings.impl.BrowserSettingImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SettingModuleBrowserSettingDefinition : Function2<Scope, ParametersHolder,
    Settings.BrowserSetting> {
  /**
   * Context is looked up with no qualifier or parameters, so resolution fails if no Context is
   * defined.
   */
  public override fun invoke(scope: Scope, parameters: ParametersHolder): Settings.BrowserSetting =
      BrowserSettingImpl(scope.get(Context::class, null, null))
}
