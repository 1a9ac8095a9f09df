/*
 * Callbacks that ad setup reports to; two of them have empty defaults.
 */
package com.jallenia.startover_lib.listener

interface AdInitListener{
    //资源准备好
    fun adInitCallBack()

    fun startover()

    fun uMengInitCallBack(){}

    fun showYinSi() {
    }
}
