// Koin's module internals are used directly here, as its inline `single` helper would do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mivovex.android.repository

import com.mivovex.android.repository.network.api.service.LoginService
import com.mivovex.android.repository.network.api.service.RankService
import com.mivovex.android.repository.network.api.service.ShortCutService
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Registers three root-scope singletons on whatever module it is applied to, one block per
 * service. Every block repeats the same four steps, so a new service is added by copying a block
 * and giving it its own definition object.
 */
public object ServiceModuleLambda : Function1<Module, Unit> {
  public override fun invoke(module: Module) {
    val definition = ServiceModuleLoginServiceDefinition
      // The null argument leaves the definition unnamed and the empty list adds no secondary
      // types. The factory runs the definition on the first request and keeps that instance.
      var instance = SingleInstanceFactory<LoginService>(BeanDefinition(ScopeRegistry.rootScopeQualifier,
          LoginService::class, null, definition, Kind.Singleton, emptyList()))
      module.indexPrimaryType(instance)
      // The factory is queued only when the module was declared created-at-start, so Koin builds
      // it eagerly instead of on first lookup.
      if (module.`_createdAtStart`) module.prepareForCreationAtStart(instance)
      // Built the way Koin's single helper returns it. Nothing further is bound.
      KoinDefinition(module, instance)

      val definition1 = ServiceModuleShortCutServiceDefinition
      var instance1 = SingleInstanceFactory<ShortCutService>(BeanDefinition(ScopeRegistry.rootScopeQualifier,
          ShortCutService::class, null, definition1, Kind.Singleton, emptyList()))
      module.indexPrimaryType(instance1)
      if (module.`_createdAtStart`) module.prepareForCreationAtStart(instance1)
      KoinDefinition(module, instance1)

      val definition2 = ServiceModuleRankServiceDefinition
      var instance2 = SingleInstanceFactory<RankService>(BeanDefinition(ScopeRegistry.rootScopeQualifier,
          RankService::class, null, definition2, Kind.Singleton, emptyList()))
      module.indexPrimaryType(instance2)
      if (module.`_createdAtStart`) module.prepareForCreationAtStart(instance2)
      KoinDefinition(module, instance2)
   }
}
