/*
 * Shows paged AppItem data in an AMSMyAppsView and acts as the listener for both that view and the
 * view model. Switching between grid and list cancels the running collection of the view model's
 * itemsFlow and starts a new one into the matching adapter. A search sets the view model's
 * searchQuery and reloads through onResume. Choosing an app stores its credentials and opens
 * MainActivity. Logout clears the stored login values and restarts MainActivity in a fresh task.
 */
package dashboard

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.belrenia.android.R
import app.belrenia.android.ui.activities.MainActivity
import app.util.ApiConstants
import ads.ShopHelper
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.myapp.AMSMyAppsView
import app.repository.ApiResult
import databinding.FragmentMyAppsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.listeners.AllAppsListener
import myapps.AppItem
import myapps.MyAppsListener
import app.repository2.MyAppsRepository
import utils.ViewUtils
import app.viewmodel2.MyAppsViewModel
import app.viewmodel2.performLogout

/**
 * Shows the user's apps as a grid or a list and handles app selection and logout.
 */
class MyAppsFragment : BaseFragment<MyAppsViewModel, FragmentMyAppsBinding>(), AllAppsListener, MyAppsListener {

    /**
     * If the layout has no ams_my_app child, this throws NullPointerException naming the resource,
     * so a binding never holds a null view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyAppsBinding {
        val view = inflater.inflate(R.layout.fragment_my_apps, container, false)
        val amsMyApp = ViewUtils.findChildViewById(view, R.id.ams_my_app) as AMSMyAppsView?
        if (amsMyApp == null) {
            val resourceName = view.resources.getResourceName(R.id.ams_my_app)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return FragmentMyAppsBinding(view as ConstraintLayout, amsMyApp)
    }

    override fun getViewModelClass(): Class<MyAppsViewModel> = MyAppsViewModel::class.java

    override fun createPresenter(): BasePresenter {
        return MyAppsRepository(apiService)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm = viewModel as MyAppsViewModel
        // The view model keeps this fragment as its listener, and amsMyApp forwards its events to
        // the callbacks below.
        vm.listener = this

        val binding = binding as FragmentMyAppsBinding
        binding.amsMyApp.setListener(this)
        // The list layout is shown first, and setupGridView can replace it later.
        setupListView()

        // Log out once the view model reports success
        vm.logoutLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) logout()
        }
    }

    /**
     * This is the single active collection of itemsFlow. Each setup method cancels it first so
     * that only one adapter receives pages, and it stops with the view lifecycle.
     */
    private var itemsJob: Job? = null

    override fun setupGridView() {
        itemsJob?.cancel()
        itemsJob = viewLifecycleOwner.lifecycleScope.launch {
            val vm = viewModel as MyAppsViewModel
            vm.itemsFlow.collect(GridCollector())
        }
    }

    override fun setupListView() {
        itemsJob?.cancel()
        itemsJob = viewLifecycleOwner.lifecycleScope.launch {
            val vm = viewModel as MyAppsViewModel
            vm.itemsFlow.collect(ListCollector())
        }
    }

    /**
     * The search methods set searchQuery before calling this, so the reload uses the new query.
     */
    override fun loadMyApps() {
        val vm = viewModel as MyAppsViewModel
        vm.onResume()
    }

    override fun onAppClicked(amsItem: AppItem) {
        val context = requireContext()
        // the list fills the app's client id, secret and name (its base address, key and session stay empty)
        val clientId = amsItem.clientId!!
        // A null client id or secret throws here, before anything is saved.
        val clientSecret = amsItem.clientSecret!!
        // A missing name is saved as an empty string.
        val appName = amsItem.name.orEmpty()
        ShopHelper.saveCredentials(context, clientId, clientSecret, appName)
        requireContext().startActivity(Intent(getContext(), MainActivity::class.java))
    }

    override fun openWebsite() {
        ShopHelper.openUrl(requireContext(), "https://app.builder.example/")
    }

    /**
     * Typing alone does nothing; only a submitted query reloads.
     */
    override fun onSearchTextChanged(query: String) {}

    override fun onSearchSubmitted(query: String) {
        val viewModel = viewModel as MyAppsViewModel
        viewModel.searchQuery = query
        loadMyApps()

        // Hide keyboard after search
        val imm = getView()?.let {
            // If the view or the activity is gone, imm is null and the keyboard call is skipped.
            getActivity()?.let { activity ->
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
        }
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun clearSearchText() {
        // This hides the keyboard the same way onSearchSubmitted does.
        view?.let { activity?.let { it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager } }
            ?.hideSoftInputFromWindow(view?.windowToken, 0)

        // Clear search through View Model
        (viewModel as MyAppsViewModel).searchQuery = ""
        // An empty query reloads the full, unfiltered set.
        loadMyApps()
    }

    override fun onLogoutClicked() {
        // the server ends the admin token; logoutLiveData then clears it here
        lifecycleScope.launch { performLogout(viewModel) }
    }

    /**
     * This runs both when logoutLiveData reports success and when login fails.
     */
    fun logout() {
        ViewUtils.log(MyAppsFragment::class.java.name, "Inside logout success")

        // clear the login values, the login cookies and the admin token
        ApiConstants.adminToken = ""
        ApiConstants.clientId = ""
        ApiConstants.clientSecret = ""
        // Both keys are in the same preference file, and apply writes them asynchronously.
        requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
            .edit().remove("auth_cookies").apply()
        requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
            .edit().remove("admin_token").apply()
        // Reset the stored credentials
        getContext()?.let { context ->
            ShopHelper.saveCredentials(context, "0", "0", "")
        }

        val intent = Intent(requireContext(), MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the existing activities, so MainActivity
        // starts alone; finish also ends the current host activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        requireActivity().finish()
    }

    // Called on login failure
    override fun onLoginFailed() {
        ViewUtils.log(
            MyAppsFragment::class.java.name,
            "-------------inside on login error------------------"
        )
        // A login failure takes the same path as a successful logout.
        logout()
    }

    /**
     * For example, with client_id "0" and client_secret "", both count as missing, so the
     * ApiConstants values are saved with an empty name. With client_id "abc", nothing is saved.
     * MainActivity opens in both cases.
     */
    override fun checkCredentialsAndNavigate() {
        val clientId = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
            .getString("client_id", "")
            .toString()

        // When neither a client id nor a client secret is stored ("0" counts as missing), store the current values
        if (clientId == "0" || clientId.isEmpty()) {
            val clientSecret = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                .getString("client_secret", "")
                .toString()
            if (clientSecret == "0" || clientSecret.isEmpty()) {
                ShopHelper.saveCredentials(
                    requireContext(),
                    ApiConstants.clientId,
                    ApiConstants.clientSecret,
                    ""
                )
            }
        }
        // Navigate to MainActivity after saving credentials
        startActivity(Intent(getContext(), MainActivity::class.java))
    }

    // Passes each emitted value to the grid adapter
    private inner class GridCollector : FlowCollector<PagingData<AppItem>> {
        /**
         * submitData suspends while this PagingData is current, so the collection is ended by
         * cancelling itemsJob.
         */
        override suspend fun emit(item: PagingData<AppItem>) {
            (binding as FragmentMyAppsBinding).amsMyApp.getMainGridAdapter().submitData(item)
        }
    }

    // Passes each emitted value to the list adapter
    private inner class ListCollector : FlowCollector<PagingData<AppItem>> {
        /**
         * This works like GridCollector but feeds the list adapter.
         */
        override suspend fun emit(item: PagingData<AppItem>) {
            (binding as FragmentMyAppsBinding).amsMyApp.getMainListAdapter().submitData(item)
        }
    }

    override fun provideApplication(): Application {
        // requireActivity throws if the fragment is not attached.
        return requireActivity().application
    }

    companion object {
        const val initialPageIndex = 0
    }
}
