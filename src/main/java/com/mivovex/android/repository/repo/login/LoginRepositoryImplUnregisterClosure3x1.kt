/*
 * Suspending step that deletes the repository's search history, browser history and favorites in
 * that order; an exception in one deletion skips the later ones.
 */
package com.mivovex.android.repository.repo.login

class LoginRepositoryImplUnregisterClosure3x1(
    private val repository: LoginRepositoryImpl,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.searchHistoryDao.deleteAllSearchHistory()
        repository.browserHistoryDao.deleteAll()
        repository.favoritesDao.deleteAll()
    }
}
