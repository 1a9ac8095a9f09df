/*
 * Registers a single OkHttp Interceptor in a Koin module that adds client, device, channel,
 * version and optional token headers to every request before passing it on; the device id and
 * token are fetched by blocking the calling thread.
 */
package com.mivovex.android.rocketbrowser

import android.content.Context
import android.os.Build
import com.mivovex.android.repository.datastore.UserDataStore
import com.mivovex.android.rocketbrowser.utils.ChannelUtils
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.koin.core.module.Module

object AppModuleInterceptorModuleClosure : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<Interceptor> {
            Interceptor { chain ->
                val originalRequest = chain.request()
                // addHeader appends, so a header the request already carries gains a second value
                // instead of being replaced.
                val requestBuilder = originalRequest.newBuilder()
                requestBuilder.addHeader("appClient", "100006")
                requestBuilder.addHeader(
                    "model",
                    Build.MODEL,
                )

                val deviceId = runBlocking(block = AppModuleInterceptorModuleDeviceIdClosure1x1x1x1(this@single))
                requestBuilder.addHeader("deviceId", deviceId)
                requestBuilder.addHeader("channel", ChannelUtils.getChannel(get<Context>()))
                requestBuilder.addHeader("realChannel", ChannelUtils.getRealChannel())
                requestBuilder.addHeader("version", "1.0.1")
                // firstOrNull waits for the first stored value, or gives null if the flow ends
                // without emitting.
                val storedToken = runBlocking {
                    val userDataStore = get<UserDataStore>()
                    userDataStore.tokenFlow().firstOrNull()
                }
                // Null, empty or whitespace-only tokens send no token header.
                storedToken?.let { token ->
                    if (token.isNotBlank()) {
                        requestBuilder.addHeader("token", token)
                    }
                }
                chain.proceed(requestBuilder.build())
            }
        }
    }
}
