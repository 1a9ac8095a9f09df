/*
 * Holds a response's status code, message and payload; success means code 0 or 200.
 */
package com.mivovex.android.repository.network.api

data class ApiResponse<out T>(
    val code: Int,
    val msg: String,
    val data: T
) {
    val isSuccessful: Boolean
        get() = code == 0 || code == 200
}
