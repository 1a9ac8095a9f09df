/*
 * Supplies ResultFlowTransformer lazily. The object stores the component, qualifier and parameter
 * supplier, and each invoke asks Koin for the matching definition.
 */
package com.mivovex.android.repository.repo.search

import com.mivovex.android.repository.network.ResultFlowTransformer
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [ResultFlowTransformer] from the component's scope, or from the root scope otherwise. */
class SearchRepositoryImplSpecialInlinedInjectDefaultClosure5(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> ResultFlowTransformer {
  public override fun invoke(): ResultFlowTransformer = if(component is KoinScopeComponent) {
    // The parameter supplier is passed as a function rather than a built ParametersHolder, which
    // leaves building the parameters to Koin.
    component.scope.get(ResultFlowTransformer::class, qualifier, parameters)
  } else {
    component.getKoin().scopeRegistry.rootScope.get(ResultFlowTransformer::class, qualifier, parameters)
  }
}
