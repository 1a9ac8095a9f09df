/*
 * Supplies the RegisterViewModel through Koin, keyed to the activity's viewModelStore, so repeated
 * calls on the same store reuse one instance, including across configuration changes.
 */
package com.mivovex.android.rocketbrowser.ui.register

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Provider for the ViewModel
 */
class RegisterActivitySpecialInlinedViewModelDefaultClosure(
  private val activity: ComponentActivity,
  private val qualifier: Qualifier?,
  private val extrasProducer: (() -> CreationExtras?)?,
  private val parameters: ParametersDefinition?,
) : () -> RegisterViewModel {
  override fun invoke(): RegisterViewModel {
    // Extras come from the producer and fall back to the activity's defaults when the producer is
    // null or returns null.
    return resolveViewModel(
      RegisterViewModel::class,
      activity.viewModelStore,
      extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
      qualifier = qualifier,
      scope = activity.getKoinScope(),
      parameters = parameters
    )
  }
}
