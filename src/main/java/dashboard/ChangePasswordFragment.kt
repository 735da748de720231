/*
 * Builds the change-password screen. It binds the layout's views by hand, loads default and login
 * data from AppPrefs once the view exists, and wires up the title bar and the submit button.
 * Submitting is handed to ClickHandler with action 4, and results from changePasswordLiveData go
 * to a PasswordChangeObserver. defaultData and loginData are filled only in onViewCreated, so code
 * that reads them must run after it.
 */
package dashboard

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.login.LoginData
import app.databinding.LoginFormBinding
import app.login.ClickHandler
import app.repository.AppPrefs
import app.repository2.ProfileRepository
import app.titlebar.TitleBarListener
import app.viewmodel2.ProfileViewModel
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import utils.ViewUtils

class ChangePasswordFragment : BaseFragment<ProfileViewModel, LoginFormBinding>(), TitleBarListener {

    /**
     * As a lateinit property, reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * Exposed as a plain public field with no getter or setter, and null until onViewCreated loads
     * it.
     */
    @JvmField
    var loginData: LoginData? = null

    /**
     * Looks up each required view in turn, storing its id before each lookup. If any lookup
     * returns null, the chain falls through and id names the view that failed. For example, a
     * missing et_new_password leaves id at R.id.et_new_password for the error message.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): LoginFormBinding {
        val view = inflater.inflate(R.layout.fragment_change_password, parent, false)
        // Assigned only once the lookup chain has failed.
        val missingId: String?
        // Holds the id of the view looked up last, so a missing one can be reported
        var id = R.id.ams_title_bar
        val titleBar = ViewUtils.findChildViewById(view, R.id.ams_title_bar) as AMSTitleBar?
        if (titleBar != null) {
            id = R.id.btn_save
            val saveButton = ViewUtils.findChildViewById(view, R.id.btn_save) as AppCompatButton?
            if (saveButton != null) {
                id = R.id.et_confirm_password
                val confirmPasswordInput = ViewUtils.findChildViewById(view, R.id.et_confirm_password) as TextInputEditText?
                if (confirmPasswordInput != null) {
                    id = R.id.et_new_password
                    val newPasswordInput = ViewUtils.findChildViewById(view, R.id.et_new_password) as TextInputEditText?
                    if (newPasswordInput != null) {
                        id = R.id.et_old_password
                        val oldPasswordInput = ViewUtils.findChildViewById(view, R.id.et_old_password) as TextInputEditText?
                        if (oldPasswordInput != null) {
                            id = R.id.progress_bar
                            val progressBar = ViewUtils.findChildViewById(view, R.id.progress_bar) as ProgressBar?
                            if (progressBar != null) {
                                id = R.id.til_confirm_password
                                val confirmPasswordLayout = ViewUtils.findChildViewById(view, R.id.til_confirm_password) as TextInputLayout?
                                if (confirmPasswordLayout != null) {
                                    id = R.id.til_new_password
                                    val newPasswordLayout = ViewUtils.findChildViewById(view, R.id.til_new_password) as TextInputLayout?
                                    if (newPasswordLayout != null) {
                                        id = R.id.til_old_password
                                        val oldPasswordLayout = ViewUtils.findChildViewById(view, R.id.til_old_password) as TextInputLayout?
                                        if (oldPasswordLayout != null) {
                                            // The arguments must follow the order of the
                                            // LoginFormBinding constructor, and the root must be a
                                            // ConstraintLayout or the cast throws.
                                            return LoginFormBinding(
                                                view as ConstraintLayout,
                                                titleBar,
                                                saveButton,
                                                confirmPasswordInput,
                                                newPasswordInput,
                                                oldPasswordInput,
                                                progressBar,
                                                confirmPasswordLayout,
                                                newPasswordLayout,
                                                oldPasswordLayout
                                        )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // text.
        missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * The presenter is a ProfileRepository built on the fragment's apiService.
     */
    override fun createPresenter(): BasePresenter = ProfileRepository(apiService)

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun onClose() {}

    /**
     * Supplies the hosting activity's Application, so it needs the fragment to be attached.
     */
    override fun provideApplication(): Application {
        return requireActivity().application
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each read re-checks the shared AppPrefs instance, so it is created on first use.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val instance = AppPrefs.instance
        defaultData = requireContext().let { instance!!.getDefaultData(it) }
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val instance1 = AppPrefs.instance
        loginData = requireContext().let { instance1!!.getLoginData(it) }
        binding.titleBar.setTitleBarHeading(getString(R.string.change_password))
        binding.titleBar.setTitleBarListener(this)
        binding.titleBar.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
        binding.btLoginSubmit.setOnClickListener(ClickHandler(4, this))
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and avoids
        // stacking observers when the view is recreated.
        viewModel.changePasswordLiveData.observe(viewLifecycleOwner, PasswordChangeObserver(this))
    }

    override fun onMenuItemSelected(menuItem: AMSTitleBar.TitleBarItem) {
        // Title bar items go to handleTitleBarItem, with this fragment passed as the target.
        this.handleTitleBarItem(menuItem, this)
    }

    /**
     * Search and action callbacks from the title bar are ignored on this screen.
     */
    override fun onSearchSubmitted(searchText: String) {}

    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {}

    override fun onSearchCleared() {}

    companion object {

        private const val DEFAULT_CODE = 0
    }
}
