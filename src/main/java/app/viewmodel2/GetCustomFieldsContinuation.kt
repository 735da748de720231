/*
 * Loads custom checkout fields of the given type into checkoutFields on viewModelScope.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun FieldEditorViewModel.getCustomFields(type: String) {
    viewModelScope.launch {
        checkoutFields.value = repository.getCustomFields(type)
    }
}
