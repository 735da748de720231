package app.viewmodel

import androidx.lifecycle.f0_2

class ViewModelInitializer<T : f0_2>(
    val viewModelClass: Class<T>,
    val initializer: Function1<CreationExtras, T>,
)
