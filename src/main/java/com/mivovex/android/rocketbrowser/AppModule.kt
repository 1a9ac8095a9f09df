/*
 * Declares six Koin dependency-injection modules, each built by passing its own declaration object
 * to Koin's module function.
 */
package com.mivovex.android.rocketbrowser

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * These five modules are internal, so only code in the same Kotlin module can reference them.
 */
internal val wechatModule: Module = module(moduleDeclaration = AppModuleWechatModuleClosure)
internal val coroutineScopeModule: Module = module(moduleDeclaration = AppModuleCoroutineScopeModuleClosure)
internal val interceptorModule: Module = module(moduleDeclaration = AppModuleInterceptorModuleClosure)
internal val coilModule: Module = module(moduleDeclaration = AppModuleCoilModuleClosure)
internal val viewModelModule: Module = module(moduleDeclaration = AppModuleViewModelModuleClosure)
/**
 * Public, so code outside this Kotlin module can also reference it.
 */
val appModule: Module = module(moduleDeclaration = AppModuleAppModuleClosure)
