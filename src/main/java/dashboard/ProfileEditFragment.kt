/*
 * Screen for editing a user's first name, last name and email. createBinding inflates the layout
 * by hand and fails fast if a required view is absent. onViewCreated then fills the fields from
 * fragment arguments, loads defaults and login data from AppPrefs, wires the title bar and save
 * button, and observes the view model's edit result. handleDefault hides the progress bar for each
 * result. On success it stores the returned profile, raises a shared flag and asks HomeActivity to
 * replace this fragment; on failure it shows an error toast.
 */
package dashboard

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.login.LoginData
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseFragment
import app.base.BasePresenter
import databinding.EditProfileBinding
import app.login.ClickHandler
import app.repository2.ProfileRepository
import app.repository.ApiResult
import app.repository.AppPrefs
import app.titlebar.TitleBarListener
import toast.ToastUtil
import utils.ViewUtils
import app.viewmodel2.ProfileViewModel
import app.viewmodel2.ToggleStateViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

class ProfileEditFragment() : BaseFragment<ProfileViewModel, EditProfileBinding>(), TitleBarListener {
    /**
     * activityViewModels gives every fragment of the same activity one shared instance, which is
     * how the success flag reaches other screens.
     */
    val toggleStateViewModel: ToggleStateViewModel by activityViewModels<ToggleStateViewModel>()

    @JvmField
    var loginData: LoginData? = null
    @JvmField
    var defaultData: DefaultData? = null

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): EditProfileBinding {
        // attachToRoot is false, so the view is returned detached and the fragment adds it itself.
        val inflate = inflater.inflate(R.layout.fragment_edit_profile, viewGroup, false)
        val ams_title_bar = ViewUtils.findChildViewById<AMSTitleBar>(inflate, R.id.ams_title_bar)
        val btn_save = ViewUtils.findChildViewById<AppCompatButton>(inflate, R.id.btn_save)
        val et_email = ViewUtils.findChildViewById<TextInputEditText>(inflate, R.id.et_email)
        val et_first_name = ViewUtils.findChildViewById<TextInputEditText>(inflate, R.id.et_first_name)
        val et_last_name = ViewUtils.findChildViewById<TextInputEditText>(inflate, R.id.et_last_name)
        val til_email_name = ViewUtils.findChildViewById<TextInputLayout>(inflate, R.id.til_email_name)
        val til_first_name = ViewUtils.findChildViewById<TextInputLayout>(inflate, R.id.til_first_name)
        val til_last_name = ViewUtils.findChildViewById<TextInputLayout>(inflate, R.id.til_last_name)
        val progressBar = ViewUtils.findChildViewById<ProgressBar>(inflate, R.id.progress_bar)

        // All nine views must exist, including til_email_name, even though the binding below does
        // not take it.
        if (ams_title_bar == null
            || btn_save == null
            || et_email == null
            || et_first_name == null
            || et_last_name == null
            || progressBar == null
            || til_email_name == null
            || til_first_name == null
            || til_last_name == null
        ) {
            // Report the first required view that is missing
            var resource = R.id.ams_title_bar
            // The checks follow the order of the condition above, so the first missing view in
            // that order is reported. til_last_name is reached only when all the others exist,
            // which the outer condition means it must be the null one.
            if(ams_title_bar == null) {
                resource = R.id.ams_title_bar
            }
            else {
                if(btn_save == null) {
                    resource = R.id.btn_save
                }
                else {
                    if(et_email == null) {
                        resource = R.id.et_email
                    }
                    else {
                        if(et_first_name == null) {
                            resource = R.id.et_first_name
                        }
                        else {
                            if(et_last_name == null) {
                                resource = R.id.et_last_name
                            }
                            else {
                                if(progressBar == null) {
                                    resource = R.id.progress_bar
                                }
                                else {
                                    if(til_email_name == null) {
                                        resource = R.id.til_email_name
                                    }
                                    else {
                                        if(til_first_name == null) {
                                            resource = R.id.til_first_name
                                        }
                                        else {
                                            resource = R.id.til_last_name
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // getResourceName gives the full package:type/entry name, so the exception names the
            // exact view.
            val resourceName = inflate.resources.getResourceName(resource)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The root cast assumes the layout's top element is a ConstraintLayout.
        return EditProfileBinding(
            inflate  as ConstraintLayout,
            ams_title_bar ,
            btn_save ,
            et_email ,
            et_first_name ,
            et_last_name ,
            progressBar ,
            til_first_name ,
            til_last_name
        )
    }

    override fun createPresenter(): BasePresenter {
        // apiService comes from BaseFragment, and the repository serves as this screen's
        // presenter.
        return ProfileRepository(apiService)
    }

    override fun getViewModelClass(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java;
    }

    /**
     * Left empty, so these title bar events have no effect on this screen.
     */
    override fun onClose() {
    }

    override fun onMenuItemSelected(menuItem: AMSTitleBar.TitleBarItem) {
       // Handles the left BACK button set in onViewCreated.
       handleTitleBarItem(menuItem, this);
    }

    override fun onSearchCleared() {
    }

    override fun onSearchSubmitted(data: String) {
    }

    override fun onTitleBarActionSelected(actionItem: AMSTitleBar.TitleBarAction) {
    }

    override fun provideApplication(): Application {
         return requireActivity().application
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get data from Bundle
        val firstName = arguments?.getString("first_name") ?: ""
        // Missing arguments become empty strings, so the fields are never set to null.
        val lastName = arguments?.getString("last_name") ?: ""
        val email = arguments?.getString("email", "") ?: ""

        // Initialize AppPrefs data
        if (AppPrefs.instance == null) {
            // Each AppPrefs read is preceded by making sure a shared instance exists.
            AppPrefs.instance = AppPrefs()
        }
        defaultData = AppPrefs.getDefaultData(requireContext())
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        loginData = AppPrefs.getLoginData(requireContext())

        // Setup views
        val binding = this.binding
            // Setup titlebar
            binding.titleBar.setTitleBarHeading(getString(R.string.my_profle))
            binding.titleBar.setTitleBarListener(this)
            // Registering the listener before the BACK button is set means its taps reach
            // onMenuItemSelected.
            binding.titleBar.setLeftButton(
                AMSTitleBar.TitleBarItem.BACK
            )

            // Setup click listener
        binding.btnSave.setOnClickListener(ClickHandler(9,this) )

            // Set data to views
        binding.etFirstName.setText(firstName)
        // The field text comes from arguments, not from the stored profile.
        binding.etLastName.setText(lastName)
        binding.etEmail.setText(email)

        // Observe ViewModel
        val viewModelInstance = viewModel;
        (viewModelInstance as ProfileViewModel).userProfileEditLiveData.observe(viewLifecycleOwner) { result ->
            result?.let { handleDefault( binding.progressBar , result) }
        }
    }

        /**
         * Receives each non-null result, because the observer skips nulls. Since it observes with
         * viewLifecycleOwner, no result is handled after the view is destroyed.
         */
        private fun handleDefault(progressBar: ProgressBar, result: ApiResult<*>){
            // The bar is hidden for every outcome, including the unmatched else branch.
            progressBar.visibility = View.GONE
            when(result) {
                is ApiResult.Success -> {
                    ToastUtil.makeText(requireContext(), getString(R.string.profile_update_success), Toast.LENGTH_LONG).show()
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    // The profile is saved before flagD is set, so an observer that reads AppPrefs
                    // on the flag already finds the new data.
                    AppPrefs.saveUserProfileData(requireContext(), Gson().toJson(result.value))
                    // Because the view model is activity-scoped, observers in other fragments of
                    // the same activity see this change.
                    toggleStateViewModel.flagD.value = true
                    (requireActivity() as HomeActivity).replaceCurrentFragment(this@ProfileEditFragment)

                }
                is ApiResult.Failure -> {
                    // The server's error message is preferred, and the generic string is used only
                    // when errorBody or its message is null.
                    ToastUtil.makeErrorText(requireContext(), result.errorBody?.message ?: getString(R.string.some_error_occured)).show()
                }
                else -> {

                }
            }
        }
}
