package app.viewmodel

import androidx.lifecycle.f0_2
import androidx.lifecycle.i0_2

class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
) : i0_2.b_2 {

    val initializers = initializers

    override fun <T : f0_2> b(modelClass: Class<T>, extras: MutableCreationExtras): T {
        var viewModel: T? = null
        initializers.forEach {
            if (it.viewModelClass == modelClass) {
                val initializerViewModel = it.initializer(extras)
                viewModel = if (initializerViewModel is f0_2) {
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
