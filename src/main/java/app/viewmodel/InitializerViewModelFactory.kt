/*
 * Creates a ViewModel by matching the requested class against the initializers given at
 * construction and running the match with the creation extras. Every initializer is checked, so
 * when several match, the last one's result is returned. No match throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.i0_2

class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
) : i0_2.b_2 {

    val initializers = initializers

    override fun <T : ViewModel> b(modelClass: Class<T>, extras: MutableCreationExtras): T {
        var viewModel: T? = null
        initializers.forEach {
            if (it.viewModelClass == modelClass) {
                val initializerViewModel = it.initializer(extras)
                viewModel = if (initializerViewModel is ViewModel) {
                    @Suppress("UNCHECKED_CAST")
                    initializerViewModel as T
                } else {
                    null
                }
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
