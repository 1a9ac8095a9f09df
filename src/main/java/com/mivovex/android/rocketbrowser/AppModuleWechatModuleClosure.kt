/*
 * Koin module body that registers one shared IWXAPI, built by AppModuleAppModuleClosure1x8 from
 * the scope and parameters.
 */
package com.mivovex.android.rocketbrowser

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.koin.core.module.Module

val AppModuleWechatModuleClosure: Module.() -> Unit = {
    single<IWXAPI> { AppModuleAppModuleClosure1x8(this, it) }
}
