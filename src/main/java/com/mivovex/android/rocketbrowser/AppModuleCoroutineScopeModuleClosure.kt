// 需要访问 Koin 的内部成员（rootScopeQualifier、_createdAtStart）
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mivovex.android.rocketbrowser

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import org.koin.core.qualifier.named

/**
 * Provides an app-wide CoroutineScope as a root-scope singleton, built on first get or at Koin
 * start if the module is createdAtStart.
 */
object AppModuleCoroutineScopeModuleClosure: (org.koin.core.module.Module) -> kotlin.Unit {
  override fun invoke(module: org.koin.core.module.Module) {
    // The lifecycleScope of ProcessLifecycleOwner follows the whole process, which is not
    // destroyed while it runs, so coroutines launched in it outlive any single activity; it
    // dispatches on the main thread by default.
    val _def_1: org.koin.core.definition.Definition<kotlinx.coroutines.CoroutineScope> = {
      named("app")
      ProcessLifecycleOwner.get().lifecycleScope
    }
    // The qualifier is null, so this scope is found by type alone with get<CoroutineScope>().
    val _qualifier_1 = null
    val _scopeQualifier_1 = org.koin.core.registry.ScopeRegistry.Companion.rootScopeQualifier 
    val _kind_0 = org.koin.core.definition.Kind.Singleton 
    val _secondaryTypes_0 = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()
    val _def_2 = org.koin.core.definition.BeanDefinition<kotlinx.coroutines.CoroutineScope> (_scopeQualifier_1, kotlinx.coroutines.CoroutineScope::class, _qualifier_1, _def_1, _kind_0, _secondaryTypes_0)
    val _factory_0 = org.koin.core.instance.SingleInstanceFactory<kotlinx.coroutines.CoroutineScope>(_def_2)
    module.indexPrimaryType(_factory_0)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(_factory_0)
    }
    org.koin.core.definition.KoinDefinition(module = module, factory = _factory_0)
  }
}
