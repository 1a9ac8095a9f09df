package com.mivovex.android.rocketbrowser

import org.koin.core.module.Module
import org.koin.dsl.module

private val wechatModule: Module = module(moduleDeclaration = AppModuleWechatModuleClosure)
private val coroutineScopeModule: Module = module(moduleDeclaration = AppModuleCoroutineScopeModuleClosure)
private val interceptorModule: Module = module(moduleDeclaration = AppModuleInterceptorModuleClosure)
private val coilModule: Module = module(moduleDeclaration = AppModuleCoilModuleClosure)
private val viewModelModule: Module = module(moduleDeclaration = AppModuleViewModelModuleClosure)
val appModule: Module = module(moduleDeclaration = AppModuleAppModuleClosure)
