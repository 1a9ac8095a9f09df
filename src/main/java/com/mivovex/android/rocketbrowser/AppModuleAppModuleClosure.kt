// 需要访问 Koin 的内部成员（rootScopeQualifier、_createdAtStart、scopes）
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mivovex.android.rocketbrowser

import com.mivovex.android.rocketbrowser.ui.ColdLauncherActivity1
import com.mivovex.android.rocketbrowser.ui.HotLauncherActivity1
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

/**
 * Fills a Koin module by hand. Each definition builds a BeanDefinition, wraps it in an instance
 * factory and indexes it in the module: root-scope singletons first, then one SQAdBridge per
 * activity scope, then more singletons, and last the included modules. The order of registration
 * does not decide when instances are built: that happens on first get, or at Koin start for
 * factories passed to prepareForCreationAtStart.
 */
object AppModuleAppModuleClosure: (org.koin.core.module.Module) -> kotlin.Unit {
  override fun invoke(module: org.koin.core.module.Module) {
    // AppModuleAppModuleClosure1x1 becomes the BeanDefinition's definition, the function Koin
    // calls to build the AppInitial instance.
    val _def_1 = AppModuleAppModuleClosure1x1
    val _qualifier_1 = null
    // rootScopeQualifier puts the definition in the root scope, so it resolves from any scope
    // without one being opened.
    val _scopeQualifier_1 = org.koin.core.registry.ScopeRegistry.Companion.rootScopeQualifier 
    val _kind_0 = org.koin.core.definition.Kind.Singleton 
    val _secondaryTypes_0 = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()
    // The mapping key is built from the type, the null qualifier and the scope qualifier, so a
    // plain get<AppInitial>() finds this definition.
    val _def_2 = org.koin.core.definition.BeanDefinition<com.mivovex.android.rocketbrowser.AppInitial> (_scopeQualifier_1, com.mivovex.android.rocketbrowser.AppInitial::class, _qualifier_1, _def_1, _kind_0, _secondaryTypes_0)
    // SingleInstanceFactory keeps the first AppInitial it creates and returns that same object on
    // every later get.
    val _factory_0 = org.koin.core.instance.SingleInstanceFactory<com.mivovex.android.rocketbrowser.AppInitial>(_def_2)
    // indexPrimaryType stores the factory in the module's mapping under that key, which is where
    // lookups find it once the module is loaded.
    module.indexPrimaryType(_factory_0)
    // Unlike the other singletons here, AppInitial is queued for eager creation without checking
    // _createdAtStart, so it is built when Koin starts rather than on first get.
    module.prepareForCreationAtStart(_factory_0)
    org.koin.core.definition.KoinDefinition(module = module, factory = _factory_0)
    val _def_3 = AppModuleAppModuleClosure1x2
    val _qualifier_2 = null
    val _scopeQualifier_2 = org.koin.core.registry.ScopeRegistry.Companion.rootScopeQualifier 
    val _kind_1 = org.koin.core.definition.Kind.Singleton 
    val _secondaryTypes_1 = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()
    val _def_4 = org.koin.core.definition.BeanDefinition<com.mivovex.android.rocketbrowser.AdInitial> (_scopeQualifier_2, com.mivovex.android.rocketbrowser.AdInitial::class, _qualifier_2, _def_3, _kind_1, _secondaryTypes_1)
    val _factory_1 = org.koin.core.instance.SingleInstanceFactory<com.mivovex.android.rocketbrowser.AdInitial>(_def_4)
    module.indexPrimaryType(_factory_1)
    // The other singletons are queued for start only when the whole module was declared
    // createdAtStart; otherwise they wait for their first get.
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(_factory_1)
    }
    org.koin.core.definition.KoinDefinition(module = module, factory = _factory_1)
    val _def_5 = AppModuleAppModuleClosure1x3
    val _qualifier_3 = null
    val _scopeQualifier_3 = org.koin.core.registry.ScopeRegistry.Companion.rootScopeQualifier 
    val _kind_2 = org.koin.core.definition.Kind.Singleton 
    val _secondaryTypes_2 = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()
    val _def_6 = org.koin.core.definition.BeanDefinition<com.mivovex.android.rocketbrowser.utils.CrashHandler> (_scopeQualifier_3, com.mivovex.android.rocketbrowser.utils.CrashHandler::class, _qualifier_3, _def_5, _kind_2, _secondaryTypes_2)
    val _factory_2 = org.koin.core.instance.SingleInstanceFactory<com.mivovex.android.rocketbrowser.utils.CrashHandler>(_def_6)
    module.indexPrimaryType(_factory_2)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(_factory_2)
    }
    org.koin.core.definition.KoinDefinition(module = module, factory = _factory_2)
    // Each block from here declares a scope named after an activity class; the ScopeDSL writes its
    // definitions into thisModule.
    val thisModule = module
    // TypeQualifier uses the class as the scope's name, so a scope opened under
    // ColdLauncherActivity1's type qualifier matches this declaration.
    val _scopeName = org.koin.core.qualifier.TypeQualifier(ColdLauncherActivity1::class)
    val _scope = org.koin.dsl.ScopeDSL(_scopeName, thisModule)
    val _def_7 = AppModuleAppModuleClosure1x4x1
    val _qualifier_4 = null
    val _scopeQualifier_4 = _scope.scopeQualifier 
    // Kind.Scoped with ScopedInstanceFactory keeps one SQAdBridge per open scope instance and
    // drops it when that scope closes; resolving it with no such scope open fails.
    val _kind_3 = org.koin.core.definition.Kind.Scoped 
    val _secondaryTypes_3 = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()
    // The three SQAdBridge definitions share a type and a null qualifier but differ in scope
    // qualifier, e.g. ColdLauncherActivity1 versus BrowserActivity, so their keys differ and none
    // replaces another.
    val _def_8 = org.koin.core.definition.BeanDefinition<com.jallenia.ad.SQAdBridge> (_scopeQualifier_4, com.jallenia.ad.SQAdBridge::class, _qualifier_4, _def_7, _kind_3, _secondaryTypes_3)
    val _factory_3 = org.koin.core.instance.ScopedInstanceFactory<com.jallenia.ad.SQAdBridge>(_def_8)
    // There is no createdAtStart step for scoped definitions: they need an open scope, so nothing
    // here queues them for start.
    _scope.module.indexPrimaryType(_factory_3)
    org.koin.core.definition.KoinDefinition(module = _scope.module, factory = _factory_3)
    // Adding the name to scopes declares the scope when the module loads; Koin refuses to create a
    // scope whose qualifier was never declared.
    thisModule.scopes.add(_scopeName)
    // Same pattern for HotLauncherActivity1; its SQAdBridge is a separate object from the cold
    // launcher's, even when both scopes are open at once.
    val _scopeName_1 = org.koin.core.qualifier.TypeQualifier(HotLauncherActivity1::class)
    val _scope_1 = org.koin.dsl.ScopeDSL(_scopeName_1, thisModule)
    val _def_9 = AppModuleAppModuleClosure1x5x1
    val _qualifier_5 = null
    val _scopeQualifier_5 = _scope_1.scopeQualifier 
    val _kind_4 = org.koin.core.definition.Kind.Scoped 
    val _secondaryTypes_4 = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()
    val _def_10 = org.koin.core.definition.BeanDefinition<com.jallenia.ad.SQAdBridge> (_scopeQualifier_5, com.jallenia.ad.SQAdBridge::class, _qualifier_5, _def_9, _kind_4, _secondaryTypes_4)
    val _factory_4 = org.koin.core.instance.ScopedInstanceFactory<com.jallenia.ad.SQAdBridge>(_def_10)
    _scope_1.module.indexPrimaryType(_factory_4)
    org.koin.core.definition.KoinDefinition(module = _scope_1.module, factory = _factory_4)
    thisModule.scopes.add(_scopeName_1)
    // BrowserActivity gets its own scoped SQAdBridge in the same way.
    val _scopeName_2 = org.koin.core.qualifier.TypeQualifier(BrowserActivity::class)
    val _scope_2 = org.koin.dsl.ScopeDSL(_scopeName_2, thisModule)
    val _def_11 = AppModuleAppModuleClosure1x6x1
    val _qualifier_6 = null
    val _scopeQualifier_6 = _scope_2.scopeQualifier 
    val _kind_5 = org.koin.core.definition.Kind.Scoped 
    val _secondaryTypes_5 = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()
    val _def_12 = org.koin.core.definition.BeanDefinition<com.jallenia.ad.SQAdBridge> (_scopeQualifier_6, com.jallenia.ad.SQAdBridge::class, _qualifier_6, _def_11, _kind_5, _secondaryTypes_5)
    val _factory_5 = org.koin.core.instance.ScopedInstanceFactory<com.jallenia.ad.SQAdBridge>(_def_12)
    _scope_2.module.indexPrimaryType(_factory_5)
    org.koin.core.definition.KoinDefinition(module = _scope_2.module, factory = _factory_5)
    thisModule.scopes.add(_scopeName_2)
    val _def_13 = AppModuleAppModuleClosure1x7
    val _qualifier_7 = null
    val _scopeQualifier_7 = org.koin.core.registry.ScopeRegistry.Companion.rootScopeQualifier 
    val _kind_6 = org.koin.core.definition.Kind.Singleton 
    val _secondaryTypes_6 = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()
    // HotSplashAdState is a root singleton, so every activity shares one instance and it outlives
    // each activity scope, unlike SQAdBridge.
    val _def_14 = org.koin.core.definition.BeanDefinition<com.mivovex.android.rocketbrowser.HotSplashAdState> (_scopeQualifier_7, com.mivovex.android.rocketbrowser.HotSplashAdState::class, _qualifier_7, _def_13, _kind_6, _secondaryTypes_6)
    val _factory_6 = org.koin.core.instance.SingleInstanceFactory<com.mivovex.android.rocketbrowser.HotSplashAdState>(_def_14)
    module.indexPrimaryType(_factory_6)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(_factory_6)
    }
    org.koin.core.definition.KoinDefinition(module = module, factory = _factory_6)
    val _def_15 = AppModuleAppModuleClosure1x8
    val _qualifier_8 = null
    val _scopeQualifier_8 = org.koin.core.registry.ScopeRegistry.Companion.rootScopeQualifier 
    val _kind_7 = org.koin.core.definition.Kind.Singleton 
    val _secondaryTypes_7 = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()
    // Registered under the IWXAPI interface with no secondary types, so callers must request
    // IWXAPI itself; no other type resolves to this instance.
    val _def_16 = org.koin.core.definition.BeanDefinition<com.tencent.mm.opensdk.openapi.IWXAPI> (_scopeQualifier_8, com.tencent.mm.opensdk.openapi.IWXAPI::class, _qualifier_8, _def_15, _kind_7, _secondaryTypes_7)
    val _factory_7 = org.koin.core.instance.SingleInstanceFactory<com.tencent.mm.opensdk.openapi.IWXAPI>(_def_16)
    module.indexPrimaryType(_factory_7)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(_factory_7)
    }
    org.koin.core.definition.KoinDefinition(module = module, factory = _factory_7)
    val _def_17 = AppModuleAppModuleClosure1x9
    val _qualifier_9 = null
    val _scopeQualifier_9 = org.koin.core.registry.ScopeRegistry.Companion.rootScopeQualifier 
    val _kind_8 = org.koin.core.definition.Kind.Singleton 
    val _secondaryTypes_8 = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()
    val _def_18 = org.koin.core.definition.BeanDefinition<com.mivovex.android.rocketbrowser.wx.WechatAuthHelper> (_scopeQualifier_9, com.mivovex.android.rocketbrowser.wx.WechatAuthHelper::class, _qualifier_9, _def_17, _kind_8, _secondaryTypes_8)
    val _factory_8 = org.koin.core.instance.SingleInstanceFactory<com.mivovex.android.rocketbrowser.wx.WechatAuthHelper>(_def_18)
    module.indexPrimaryType(_factory_8)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(_factory_8)
    }
    org.koin.core.definition.KoinDefinition(module = module, factory = _factory_8)
    val _moduleIns = module
    // includes attaches these modules, so passing this one module to Koin also loads the
    // definitions of wechatModule, coroutineScopeModule, interceptorModule, coilModule and
    // viewModelModule.
    _moduleIns.includes(wechatModule, coroutineScopeModule, interceptorModule, coilModule, viewModelModule)
  }
}
