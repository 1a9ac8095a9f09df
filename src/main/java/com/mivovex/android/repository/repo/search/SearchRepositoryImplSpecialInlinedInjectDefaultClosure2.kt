/*
 * Supplies a SearchEngineDao as a no-argument function, so a caller can hold it and resolve the
 * dependency later. Each invoke looks it up in Koin with the stored qualifier and parameter
 * supplier.
 */
package com.mivovex.android.repository.repo.search

import com.mivovex.android.repository.db.dao.SearchEngineDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [SearchEngineDao] from the component's scope, or from the root scope otherwise. */
class SearchRepositoryImplSpecialInlinedInjectDefaultClosure2(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> SearchEngineDao {
  /**
   * The scope check runs on every invoke. Whether repeated calls return one instance depends on
   * how the type is declared in Koin.
   */
  public override fun invoke(): SearchEngineDao = if(component is KoinScopeComponent) {
    component.scope.get(SearchEngineDao::class, qualifier, parameters)
  } else {
    component.getKoin().scopeRegistry.rootScope.get(SearchEngineDao::class, qualifier, parameters)
  }
}
