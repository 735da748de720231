/*
 * Shows a language picker: the list comes from ShopHelper, is sorted by name, and entries whose
 * name matches the stored preference are marked checked. Tapping an entry records it as
 * selectedLanguage and opens a bottom-sheet confirmation whose close and continue buttons get
 * click listeners built with this fragment. Dismissing that sheet hands the adapter to
 * AdapterRefreshDismissListener. The binding is assembled by hand from the inflated layout, and
 * the presenter is an ApiBackedRepository over apiService.
 */
package dashboard

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import adapters.LanguageAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.databinding.FragmentLanguageBinding
import app.titlebar.TitleBarListener
import app.viewmodel2.AppConfigViewModel
import app.repository2.ApiBackedRepository
import app.belrenia.android.network.models.customerLanguage.CustomerLanguageModel as Language
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import ads.ShopHelper
import utils.ViewUtils
import base.BaseFragment
import app.base.BasePresenter
import app.login.ClickListener

class LanguageFragment : BaseFragment<AppConfigViewModel, FragmentLanguageBinding>(), Animation.AnimationListener, TitleBarListener {
    /**
     * Set by the adapter's tap callback just before the confirmation sheet opens; stays null until
     * the first tap.
     */
    var selectedLanguage: Language? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLanguageBinding {
        // Bind the inflated layout, reporting the first required view that is missing
        val rootView: View = inflater.inflate(R.layout.fragment_language, container, false)
        // missingId always names the view currently being looked up, so the exception reports the
        // first one absent; e.g. with the title bar found but no list, it reports rv_language.
        var missingId = R.id.ams_title_bar
        val amsTitleBar = ViewUtils.findChildViewById(rootView, R.id.ams_title_bar) as AMSTitleBar?
        if (amsTitleBar != null) {
            missingId = R.id.rv_language
            val rvLanguage = ViewUtils.findChildViewById(rootView, R.id.rv_language) as RecyclerView?
            if (rvLanguage != null) {
                // The cast requires the layout's root to be a ConstraintLayout; any other root
                // throws ClassCastException.
                return FragmentLanguageBinding(rootView as ConstraintLayout, amsTitleBar, rvLanguage)
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createPresenter(): BasePresenter {
        val repo = ApiBackedRepository(apiService)
        return repo
    }

    override fun getViewModelClass(): Class<AppConfigViewModel> {
        return AppConfigViewModel::class.java
    }

    /**
     * This and the other empty overrides leave those title bar and animation events unhandled;
     * only menu selection is acted on.
     */
    override fun onClose() {

    }

    override fun onSearchSubmitted(terms: String) {

    }

    override fun onMenuItemSelected(menuItem: AMSTitleBar.TitleBarItem) {
        handleTitleBarItem(menuItem, this)
    }

    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {

    }

    override fun onSearchCleared() {

    }

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as FragmentLanguageBinding).amsTitleBar.setTitleBarListener(this)
        (binding as FragmentLanguageBinding).amsTitleBar.setTitleBarHeading(resources.getString(R.string.language))

        val context: Context = requireContext()
        bottomSheetDialog = BottomSheetDialog(context)
        val isLanguagePending = ShopHelper.pendingMessage
        val list: ArrayList<Language> = ShopHelper.buildLanguageList()

        // LanguageNameComparator orders by name through compareValues, which places a null name
        // before any other.
        if (list.size > 1)
            list.sortWith(LanguageNameComparator<Language>())

        // Get the stored selection from preferences
        val context1 = requireContext()
        // A missing "language" key yields the empty default, which skips the marking loop and
        // leaves each entry's checked flag as built.
        val kVal = context1.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("language", "").toString()
        if (kVal.isNotEmpty()) {
            // Enable the stored selection
            for (i in list.indices) {
                val language = list[i]
                // Every entry is overwritten, so only exact, case-sensitive name matches stay
                // checked; e.g. stored "English" checks "English" but not "english".
                language.checked = language.name.equals(kVal)
            }
        }

        // Show a confirmation sheet for the tapped language
        val languageAdapter = LanguageAdapter(list, requireContext()) {
            selectedLanguage = it
            // The layout is set again on each tap, so the buttons looked up below belong to the
            // newly set content and get fresh listeners.
            bottomSheetDialog.setContentView(R.layout.language_confirmation_dialog)
            val ivClose = bottomSheetDialog.findViewById<ImageView>(R.id.iv_close)
            val btnContinue = bottomSheetDialog.findViewById<TextView>(R.id.btn_continue)
            // !! throws if the confirmation layout lacks iv_close or btn_continue.
            ivClose!!.setOnClickListener(ClickListener(7, this))
            btnContinue!!.setOnClickListener(FragmentClickListener(3, this))

            bottomSheetDialog.show()
        }

        // Set up the layout manager for the RecyclerView and attach the adapter
        val languageBinding = binding as FragmentLanguageBinding
        val layoutManager = LinearLayoutManager(requireContext())
        languageBinding.rvLanguage.layoutManager = layoutManager
        languageBinding.rvLanguage.isNestedScrollingEnabled = true
        languageBinding.rvLanguage.adapter = languageAdapter

        // The sheet is created once per view and reused, so this listener runs after every
        // dismissal, however it happens.
        bottomSheetDialog.setOnDismissListener(AdapterRefreshDismissListener(languageAdapter))
    }
    /**
     * Requires an attached fragment, since requireActivity throws otherwise.
     */
    override fun provideApplication(): Application = requireActivity().application

    companion object {
        const val layoutFlag = 0
    }
}
