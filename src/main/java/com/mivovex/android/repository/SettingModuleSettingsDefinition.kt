/*
 * Creates the Settings singleton registered in SettingModuleLambda as a new SettingsImpl, ignoring
 * scope and parameters. The singleton factory calls it once.
 */
package com.mivovex.android.repository

import com.mivovex.android.repository.settings.Settings
import com.mivovex.android.repository.settings.impl.SettingsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SettingModuleSettingsDefinition : Function2<Scope, ParametersHolder, Settings> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): Settings = SettingsImpl()
}
