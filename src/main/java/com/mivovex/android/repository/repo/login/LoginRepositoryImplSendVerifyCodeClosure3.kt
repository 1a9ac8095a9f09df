/*
 * Accepts a value of any type and discards it, returning Unit with no side effects.
 */
package com.mivovex.android.repository.repo.login

object LoginRepositoryImplSendVerifyCodeClosure3 : (Any) -> Unit {
    override fun invoke(it: Any) {}
}
