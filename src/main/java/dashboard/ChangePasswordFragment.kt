package dashboard

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import api.ApiFactory
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.login.LoginData
import app.databinding.LoginFormBinding
import app.login.ClickHandler
import app.repository.ApiService
import app.repository.AppPrefs
import app.repository2.ProfileRepository
import app.viewmodel2.ProfileViewModel
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ChangePasswordFragment : BaseFragment(), w7.e_2 {

    lateinit var defaultData: DefaultData
    lateinit var loginData: LoginData

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_change_password, parent, false)
        val missingId: String?
        // Holds the id of the view looked up last, so a missing one can be reported
        var id = R.id.ams_title_bar
        val titleBar = ac.a_2.Z0(view, R.id.ams_title_bar) as AMSTitleBar?
        if (titleBar != null) {
            id = R.id.btn_save
            val saveButton = ac.a_2.Z0(view, R.id.btn_save) as AppCompatButton?
            if (saveButton != null) {
                id = R.id.et_confirm_password
                val confirmPasswordInput = ac.a_2.Z0(view, R.id.et_confirm_password) as TextInputEditText?
                if (confirmPasswordInput != null) {
                    id = R.id.et_new_password
                    val newPasswordInput = ac.a_2.Z0(view, R.id.et_new_password) as TextInputEditText?
                    if (newPasswordInput != null) {
                        id = R.id.et_old_password
                        val oldPasswordInput = ac.a_2.Z0(view, R.id.et_old_password) as TextInputEditText?
                        if (oldPasswordInput != null) {
                            id = R.id.progress_bar
                            val progressBar = ac.a_2.Z0(view, R.id.progress_bar) as ProgressBar?
                            if (progressBar != null) {
                                id = R.id.til_confirm_password
                                val confirmPasswordLayout = ac.a_2.Z0(view, R.id.til_confirm_password) as TextInputLayout?
                                if (confirmPasswordLayout != null) {
                                    id = R.id.til_new_password
                                    val newPasswordLayout = ac.a_2.Z0(view, R.id.til_new_password) as TextInputLayout?
                                    if (newPasswordLayout != null) {
                                        id = R.id.til_old_password
                                        val oldPasswordLayout = ac.a_2.Z0(view, R.id.til_old_password) as TextInputLayout?
                                        if (oldPasswordLayout != null) {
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
        missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun createPresenter(): BasePresenter = ProfileRepository(ApiFactory.create(apiClient) as ApiService)

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun Q() {}

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
        (getBinding() as LoginFormBinding).titleBar.setTitleBarHeading(getString(R.string.change_password))
        (getBinding() as LoginFormBinding).titleBar.setTitleBarListener(this)
        (getBinding() as LoginFormBinding).titleBar.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
        (getBinding() as LoginFormBinding).submitButton.setOnClickListener(ClickHandler(4, this))
        (getViewModel() as ProfileViewModel).getChangePasswordLiveData().observe(viewLifecycleOwner, PasswordChangeObserver(this))
    }

    override fun onMenuItemSelected(menuItem: AMSTitleBar.TitleBarItem) {
        this.handleTitleBarClick(menuItem, this)
    }

    override fun X(searchText: String) {}

    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {}

    override fun m() {}

    companion object {

        private const val DEFAULT_CODE = 0
    }
}
