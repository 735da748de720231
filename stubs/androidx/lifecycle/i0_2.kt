package androidx.lifecycle

import app.viewmodel.MutableCreationExtras

/** Stand-in for the view-model factory interface (obfuscated `i0_2.b_2`) that app.viewmodel.InitializerViewModelFactory implements. */
class i0_2 {
    interface b_2 {
        fun <T : ViewModel> b(modelClass: Class<T>, extras: MutableCreationExtras): T
    }
}
