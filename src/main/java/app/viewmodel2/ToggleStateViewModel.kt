/*
 * Five Boolean LiveData flags created without a value, so observers receive nothing until one is
 * set.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ToggleStateViewModel : ViewModel() {

    val flagA = MutableLiveData<Boolean>()
    val flagB = MutableLiveData<Boolean>()
    val flagC = MutableLiveData<Boolean>()
    val flagD = MutableLiveData<Boolean>()
    val flagE = MutableLiveData<Boolean>()

}
