/*
 * Provides RankService through a no-argument function whose invoke does the Koin lookup, using the
 * component's own scope when it has one.
 */
package com.mivovex.android.repository.repo.search

import com.mivovex.android.repository.network.api.service.RankService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [RankService] from the component's scope, or from the root scope otherwise. */
class SearchRepositoryImplSpecialInlinedInjectDefaultClosure6(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> RankService {
  public override fun invoke(): RankService = if(component is KoinScopeComponent) {
    component.scope.get(RankService::class, qualifier, parameters)
  } else {
    // getKoin() is reached only for components without a scope. The root scope comes from that
    // Koin instance's scope registry, with the same qualifier and parameters.
    component.getKoin().scopeRegistry.rootScope.get(RankService::class, qualifier, parameters)
  }
}
