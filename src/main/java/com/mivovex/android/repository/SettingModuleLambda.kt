// Koin's module internals are used directly here, as its inline `single` helper would do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mivovex.android.repository

import com.mivovex.android.repository.settings.Settings
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Registers four root-scope singletons, each under its own type: Settings itself and its nested
 * SearchSetting, BrowserSetting and UserAgentSetting. Each block indexes a factory by type and,
 * for a created-at-start module, also queues it for eager creation.
 */
public object SettingModuleLambda : Function1<Module, Unit> {
  public override fun invoke(module: Module) {
    val definition = SettingModuleSettingsDefinition
      var instance = SingleInstanceFactory<Settings>(BeanDefinition(ScopeRegistry.rootScopeQualifier,
          Settings::class, null, definition, Kind.Singleton, emptyList()))
      module.indexPrimaryType(instance)
      // Eager creation is opt-in per module. Otherwise each definition runs on first lookup and
      // its result is cached.
      if (module.`_createdAtStart`) module.prepareForCreationAtStart(instance)
      KoinDefinition(module, instance)

      val definition1 = SettingModuleSearchSettingDefinition
      var instance1 = SingleInstanceFactory<Settings.SearchSetting>(BeanDefinition(ScopeRegistry.rootScopeQualifier,
          Settings.SearchSetting::class, null, definition1, Kind.Singleton, emptyList()))
      module.indexPrimaryType(instance1)
      if (module.`_createdAtStart`) module.prepareForCreationAtStart(instance1)
      KoinDefinition(module, instance1)

      val definition2 = SettingModuleBrowserSettingDefinition
      // This definition resolves a Context from the scope, so creation at start needs a Context
      // definition among the loaded modules.
      var instance2 = SingleInstanceFactory<Settings.BrowserSetting>(BeanDefinition(ScopeRegistry.rootScopeQualifier,
          Settings.BrowserSetting::class, null, definition2, Kind.Singleton, emptyList()))
      module.indexPrimaryType(instance2)
      if (module.`_createdAtStart`) module.prepareForCreationAtStart(instance2)
      KoinDefinition(module, instance2)

      val definition3 = SettingModuleUserAgentSettingDefinition
      var instance3 = SingleInstanceFactory<Settings.UserAgentSetting>(BeanDefinition(ScopeRegistry.rootScopeQualifier,
          Settings.UserAgentSetting::class, null, definition3, Kind.Singleton, emptyList()))
      module.indexPrimaryType(instance3)
      if (module.`_createdAtStart`) module.prepareForCreationAtStart(instance3)
      KoinDefinition(module, instance3)
   }
}
