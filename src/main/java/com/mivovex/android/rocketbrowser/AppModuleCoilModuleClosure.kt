// 需要访问 Koin 的内部成员（rootScopeQualifier、_createdAtStart）
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mivovex.android.rocketbrowser

/**
 * Registers one Coil ImageLoader as a root-scope singleton; its builder lambda runs on first get,
 * or at Koin start if the module is createdAtStart.
 */
object AppModuleCoilModuleClosure: (org.koin.core.module.Module) -> kotlin.Unit {
  override fun invoke(module: org.koin.core.module.Module) {
    // The lambda resolves OkHttpClient and Context from Koin, so both must be defined in a loaded
    // module; network fetches go through that shared client.
    val _def_1: org.koin.core.definition.Definition<coil.ImageLoader> = {
      val okhttpClient = get<okhttp3.OkHttpClient>()
      coil.ImageLoader.Builder(get<android.content.Context>()).callFactory(okhttpClient).components(coil.ComponentRegistry.Builder().apply {
          add(coil.decode.GifDecoder.Factory())
          // These decoder factories let the loader decode animated GIFs and extract frames from
          // video files.
          add(coil.decode.VideoFrameDecoder.Factory())
      }.build()).respectCacheHeaders(false).apply {
          // Cache headers are ignored because of respectCacheHeaders(false) above; the debug
          // logger is attached in debug builds only, and bitmapFactoryMaxParallelism(10) below
          // allows up to 10 BitmapFactory decodes at once.
          if (BuildConfig.DEBUG) {
              logger(coil.util.DebugLogger())
          }
      }.bitmapFactoryMaxParallelism(10).build()
    }
    val _qualifier_1 = null
    val _scopeQualifier_1 = org.koin.core.registry.ScopeRegistry.Companion.rootScopeQualifier 
    val _kind_0 = org.koin.core.definition.Kind.Singleton 
    val _secondaryTypes_0 = kotlin.collections.emptyList<kotlin.reflect.KClass<*>>()
    val _def_2 = org.koin.core.definition.BeanDefinition<coil.ImageLoader> (_scopeQualifier_1, coil.ImageLoader::class, _qualifier_1, _def_1, _kind_0, _secondaryTypes_0)
    val _factory_0 = org.koin.core.instance.SingleInstanceFactory<coil.ImageLoader>(_def_2)
    module.indexPrimaryType(_factory_0)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(_factory_0)
    }
    org.koin.core.definition.KoinDefinition(module = module, factory = _factory_0)
  }
}
