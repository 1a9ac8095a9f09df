/*
 * Small helpers for a reward-video screen: a ViewModel base, a lookup of the ViewModel class from
 * a subclass's generic supertype, a countdown on the main dispatcher, a color-string parser, and a
 * singleton bridge that forwards screen events. The bridge holds one nullable callback, so setting
 * it replaces the previous one, and every forwarding call does nothing while it is null.
 */
package com.jallenia.ad.rewardvideo

import android.graphics.Color
import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** LocalBaseActivity 的 ViewModel 基类 */
open class BaseViewModel<T> : ViewModel()

/** 取 Activity 泛型参数中的 ViewModel 类型 */
@Suppress("UNCHECKED_CAST")
fun <VM> getClazz(obj: Any): Class<VM> {
    /**
     * Reads the first type argument of the direct superclass. If that superclass is not generic,
     * the cast throws ClassCastException.
     */
    val type = (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    /**
     * A generic argument such as Foo<Bar> yields its raw class Foo.
     */
    return (if (type is ParameterizedType) type.rawType else type) as Class<VM>
}

/** 每秒回调一次剩余秒数，到 0 时结束 */
fun countDownCoroutines(total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
    scope.launch(Dispatchers.Main) {
        // The range includes both ends. With total = 3 it ticks 3, 2, 1, 0, waiting a second after
        // each tick, so onFinish comes about 4 seconds after launch.
        for (second in total downTo 0) {
            onTick(second)
            delay(1000)
        }
        // Not reached if the job is cancelled during a delay, because cancellation ends the
        // coroutine at that point.
        onFinish()
    }

fun String.toColor(): Int = Color.parseColor(this)

/**
 * 激励视频页的事件，交给广告 SDK 设置的回调
 */
object LocalRewardBridge {
    interface Callback {
        fun onShow()
        fun onReward()
        fun onClose(rewarded: Boolean)
    }

    var callback: Callback? = null

    fun onShow() {
        callback?.onShow()
    }

    fun onReward() {
        callback?.onReward()
    }

    fun onRewardAndClose() {
        callback?.onClose(true)
    }

    fun inValid() {
        callback?.onClose(false)
    }

    // This reports a close without reward, the same as inValid.
    fun inValidAndClose() {
        callback?.onClose(false)
    }
}
