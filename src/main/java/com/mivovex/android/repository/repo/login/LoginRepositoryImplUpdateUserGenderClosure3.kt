/*
 * Stateless singleton callback that takes any value and discards it unused.
 */
package com.mivovex.android.repository.repo.login

object LoginRepositoryImplUpdateUserGenderClosure3 : (Any) -> Unit {
  override fun invoke(it: Any) {
    return
  }
}
