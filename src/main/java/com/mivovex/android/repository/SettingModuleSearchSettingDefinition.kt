/*
 * Creates the SearchSetting singleton registered in SettingModuleLambda as a new
 * SearchSettingImpl. It ignores the Koin scope and parameters, so it depends on no other
 * definition.
 */
package com.mivovex.android.repository

import com.mivovex.android.repository.settings.Settings
import com.mivovex.android.repository.settings.impl.SearchSettingImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SettingModuleSearchSettingDefinition : Function2<Scope, ParametersHolder,
    Settings.SearchSetting> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): Settings.SearchSetting =
      SearchSettingImpl()
}
