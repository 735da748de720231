/*
 * Returns the host activity's default view-model creation extras at invocation time;
 * requireActivity throws if the fragment is detached.
 */
package dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasSupplierB(private val fragment: Fragment) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
