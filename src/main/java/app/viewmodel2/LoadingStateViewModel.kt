/*
 * Four separate Boolean LiveData for loading, error, success and empty. Nothing here keeps them
 * mutually exclusive.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoadingStateViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()

}
