package com.mivovex.android.repository.network

/**
 * 业务异常：服务端返回的错误码及错误信息
 */
class BusinessException(val code: Int, val errorMessage: String?) : Exception(errorMessage)
