/*
 * Wraps a HotSearchDao lookup in a function object that can be passed around and called later.
 * Nothing is resolved until invoke runs.
 */
package com.mivovex.android.repository.repo.search

import com.mivovex.android.repository.db.dao.HotSearchDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [HotSearchDao] from the component's scope, or from the root scope otherwise. */
class SearchRepositoryImplSpecialInlinedInjectDefaultClosure3(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> HotSearchDao {
  public override fun invoke(): HotSearchDao = if(component is KoinScopeComponent) {
    // The qualifier and parameter supplier pass through unchanged, so a null qualifier selects the
    // unqualified definition.
    component.scope.get(HotSearchDao::class, qualifier, parameters)
  } else {
    component.getKoin().scopeRegistry.rootScope.get(HotSearchDao::class, qualifier, parameters)
  }
}
