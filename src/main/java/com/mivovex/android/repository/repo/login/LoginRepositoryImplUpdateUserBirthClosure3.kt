/*
 * Singleton callback that accepts any value, ignores it and does nothing.
 */
package com.mivovex.android.repository.repo.login

object LoginRepositoryImplUpdateUserBirthClosure3 : (Any) -> Unit {
  override fun invoke(it: Any) {
    return
  }
}
