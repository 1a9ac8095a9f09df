/*
 * Defers the lookup of CacheDatabase until invoke is called. It then returns the Koin instance
 * that matches the stored qualifier and parameters.
 */
package com.mivovex.android.repository.repo.search

import com.mivovex.android.repository.db.CacheDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [CacheDatabase] from the component's scope, or from the root scope otherwise. */
class SearchRepositoryImplSpecialInlinedInjectDefaultClosure4(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> CacheDatabase {
  public override fun invoke(): CacheDatabase = if(component is KoinScopeComponent) {
    component.scope.get(CacheDatabase::class, qualifier, parameters)
  } else {
    // Koin throws here when no definition matches, so a missing binding shows up at the first call
    // rather than at construction.
    component.getKoin().scopeRegistry.rootScope.get(CacheDatabase::class, qualifier, parameters)
  }
}
