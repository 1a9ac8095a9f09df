/*
 * Creates the UserAgentSetting singleton registered in SettingModuleLambda as a new
 * UserAgentSettingImpl. It uses neither the Koin scope nor the call parameters.
 */
package com.mivovex.android.repository

import com.mivovex.android.repository.settings.Settings
import com.mivovex.android.repository.settings.impl.UserAgentSettingImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SettingModuleUserAgentSettingDefinition : Function2<Scope, ParametersHolder,
    Settings.UserAgentSetting> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): Settings.UserAgentSetting =
      UserAgentSettingImpl()
}
