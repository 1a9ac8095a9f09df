/*
 * Registers ViewModel definitions with a Koin module. Invoking this object on a module adds
 * twenty-three viewModel entries, one per definition object, in the order listed. Because the
 * object is itself a (Module) -> Unit, it can be passed anywhere such a block is expected.
 */
package com.mivovex.android.rocketbrowser

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object AppModuleViewModelModuleClosure : (Module) -> Unit {
    /**
     * Koin's viewModel entries are obtained through the androidx ViewModel machinery. Each
     * instance is therefore tied to the owner that requests it, not shared app-wide.
     */
    override fun invoke(module: Module) {
        module.viewModel(definition = AppModuleViewModelModuleClosure1x1)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x2)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x3)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x4)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x5)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x6)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x7)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x8)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x9)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x10)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x11)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x12)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x13)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x14)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x15)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x16)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x17)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x18)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x19)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x20)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x21)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x22)
        module.viewModel(definition = AppModuleViewModelModuleClosure1x23)
    }
}
