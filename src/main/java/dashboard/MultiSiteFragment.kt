/*
 * Shows a picker of connected stores built from saved default data, and switches the app to the
 * store the user picks. createBinding builds the view binding by hand. onViewCreated then sets up
 * the title bar from the fromBottom and fromStart arguments, and turns each multisite store entry
 * into a MergeAppItem for the merge view. When a site is picked, onSiteSelected saves its client
 * credentials and app name, updates ApiConstants and starts MainActivity. The fragment registers
 * itself as both the merge listener and the title bar listener. All title bar callbacks except
 * onMenuItemSelected have empty bodies.
 */
package dashboard

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.MultisiteConnectedStores
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.ui.activities.MainActivity
import app.databinding.MultiSiteBinding
import app.repository.AppPrefs
import app.repository2.ApiBackedRepository
import app.util.ApiConstants
import app.viewmodel2.AppConfigViewModel
import ads.ViewModelUtils
import utils.ViewUtils
import com.appmysite.baselibrary.mergeapp.AMSMergeAppView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import base.BaseFragment
import app.base.BasePresenter
import app.mergeapp.MergeAppListener
import app.mergeapp.model.MergeAppItem
import app.titlebar.TitleBarListener
import java.util.Locale

class MultiSiteFragment : BaseFragment<AppConfigViewModel, MultiSiteBinding>(), MergeAppListener, TitleBarListener {
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mergeAppView: AMSMergeAppView

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MultiSiteBinding {
        val view = inflater.inflate(R.layout.fragment_multi_site, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.ams_merge_app
        // The three required children are looked up in a fixed order, and id is moved forward
        // before each lookup.
        val amsMergeApp = ViewUtils.findChildViewById(view, R.id.ams_merge_app) as AMSMergeAppView?
        if (amsMergeApp != null) {
            id = R.id.title_bar
            val titleBar = ViewUtils.findChildViewById(view, R.id.title_bar) as AMSTitleBar?
            if (titleBar != null) {
                id = R.id.tv_heading
                val tvHeading = ViewUtils.findChildViewById(view, R.id.tv_heading) as TextView?
                if (tvHeading != null) {
                    // The root of fragment_multi_site must be a FrameLayout, or this cast throws
                    // ClassCastException.
                    return MultiSiteBinding(view as FrameLayout, amsMergeApp, titleBar, tvHeading)
                }
            }
        }
        // id names the lookup that failed. For example, if the merge view and title bar exist but
        // tv_heading does not, the exception reports tv_heading.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createPresenter(): BasePresenter {
        return ApiBackedRepository(apiService)
    }

    override fun getViewModelClass(): Class<AppConfigViewModel> = AppConfigViewModel::class.java
    override fun provideApplication(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cached here so that the store items built below can be pushed to the merge view.
        mergeAppView = (binding as MultiSiteBinding).amsMergeApp
        (binding as MultiSiteBinding).titleBar.setTitleBarHeading("Site")
        (binding as MultiSiteBinding).titleBar.setTitleBarListener(this)

        try {
            // If fromBottom is true, the left button becomes MENU or NONE depending on the menu
            // setting of HomeActivity. If it is false, the left button becomes BACK. If it is
            // absent, the left button is left unchanged. Exceptions are caught and ignored, so a
            // host that is not a HomeActivity also leaves the button unchanged.
            if (arguments != null && requireArguments().containsKey("fromBottom")) {
                if (requireArguments().getBoolean("fromBottom")) {
                    val homeActivity =
                        requireActivity() as HomeActivity
                    if (homeActivity.isMenuEnabled()) {
                        (binding as MultiSiteBinding).titleBar.setLeftButton(AMSTitleBar.TitleBarItem.MENU)
                    } else {
                        (binding as MultiSiteBinding).titleBar.setLeftButton(AMSTitleBar.TitleBarItem.NONE)
                    }
                } else {
                    (binding as MultiSiteBinding).titleBar.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
                }
            }
        } catch (e: Exception) {
        }

        try {
            // If fromStart is true, the plain heading is shown and the title bar is hidden; if
            // false, the reverse. Without the argument, both keep the visibility set in the
            // layout.
            if (arguments != null && requireArguments().containsKey("fromStart")) {
                if (requireArguments().getBoolean("fromStart")) {
                    (binding as MultiSiteBinding).tvHeading.visibility = View.VISIBLE
                    (binding as MultiSiteBinding).titleBar.visibility = View.GONE
                } else {
                    (binding as MultiSiteBinding).tvHeading.visibility = View.GONE
                    (binding as MultiSiteBinding).titleBar.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
        }


        mergeAppView.setMergeAppListener(this)

        // Hides the image group only when the host is MainActivity.
        if (activity is MainActivity) {
            val mainActivity =
                activity as MainActivity
            mainActivity.imagesGroup.visibility = View.GONE
        }


        // The shared preferences instance is created if needed before the default data is read.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val defaultData =
            AppPrefs.getDefaultData(
                requireContext()
            )
        val multisiteConnectedStoresList: ArrayList<MultisiteConnectedStores>? = defaultData.multisite_connected_stores


        val mergeAppItems: MutableList<MergeAppItem> = ArrayList()
        // A null or empty store list means setMergeAppItems is never called, so the merge view
        // gets no items.
        if (multisiteConnectedStoresList?.isNotEmpty() == true) {

            for (i in multisiteConnectedStoresList.indices) {
                val mergeAppItem = MergeAppItem()

                mergeAppItem.clientId = multisiteConnectedStoresList[i].client_id
                val country_iso = multisiteConnectedStoresList[i].country_iso
                mergeAppItem.clientSecret = multisiteConnectedStoresList[i].client_secret
                val country_name = multisiteConnectedStoresList[i].country_name
                mergeAppItem.countryName = country_name
                val appName = multisiteConnectedStoresList[i].app_name
                mergeAppItem.appName = appName
                val isParent = multisiteConnectedStoresList[i].is_parent()
                mergeAppItem.showAppIcon = multisiteConnectedStoresList[i].show_app_icon
                mergeAppItem.showAppName = multisiteConnectedStoresList[i].show_app_name
                mergeAppItem.showCountryFlag =
                    multisiteConnectedStoresList[i].show_country_flag
                mergeAppItem.showCountryName = multisiteConnectedStoresList[i].show_country_name
                mergeAppItem.showSiteUrl = multisiteConnectedStoresList[i].show_site_url
                // storeUrl is set only when the value is non-empty and starts with http, which
                // also admits https. A value without a scheme leaves storeUrl unset.
                if (multisiteConnectedStoresList[i].store_url.isNotEmpty() && multisiteConnectedStoresList.get(
                        i
                    ).store_url
                        .startsWith("http")) {
                    mergeAppItem.storeUrl = multisiteConnectedStoresList[i].store_url
                }
                // A country flag takes priority over the app icon. For example, show_country_flag
                // 1 with the ISO code FR gives the flag base URL followed by fr.png. If neither
                // flag is 1, imageUrl stays unset.
                if (multisiteConnectedStoresList[i].show_country_flag == 1) {
                    mergeAppItem.imageUrl = defaultData.aws_directory?.countriesFlagUrl?.flag_url + multisiteConnectedStoresList[i].country_iso.lowercase(
                        Locale.ROOT
                    ) + ".png"
                } else if (multisiteConnectedStoresList[i].show_app_icon == 1) {
                    // The path is aws_url, user_id and app_id joined by slashes. Then comes the
                    // icon display directory, with the icon file name appended directly and no
                    // separator.
                    mergeAppItem.imageUrl =
                        defaultData.aws_url + "/" + multisiteConnectedStoresList[i].user_id + "/" + multisiteConnectedStoresList[i].app_id + "/" + defaultData.aws_directory?.appIcon?.display + multisiteConnectedStoresList[i].app_icon_image
                }
                mergeAppItems.add(mergeAppItem)
            }
            // A read-only copy is passed, so later changes to mergeAppItems do not reach the view.
            mergeAppView.setMergeAppItems(mergeAppItems.toList())
        }

    }

    override fun onSearchClicked() {
    }

    override fun onClose() {
    }

    override fun onSearchSubmitted(query: String) {}
    override fun onSearchCleared() {}
    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        handleTitleBarItem(item, this)
    }

    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {
    }

    override fun onSiteSelected(item: MergeAppItem) {
        // The !! on clientId and clientSecret throws for an item missing either value. The catch
        // block prints the error and no navigation happens. However, a client_id saved before a
        // missing secret is found stays stored.
        try {
            ViewModelUtils.saveString(
                requireContext(),
                "client_id",
                item.clientId!!
            )
            ViewModelUtils.saveString(
                requireContext(),
                "client_secret",
                item.clientSecret!!
            )
            ViewModelUtils.saveBoolean(
                "multiSite",
                true,
                requireContext()
            )
            // A null app name is saved as an empty string.
            ViewModelUtils.saveString(
                requireContext(),
                "MergeAppName",
                if (item.appName != null) item.appName else ""
            )
            // The in-memory constants are set in addition to the saved values, before MainActivity
            // starts.
            ApiConstants.clientId = item.clientId!!
            ApiConstants.clientSecret = item.clientSecret!!
            val intent = Intent(requireContext(), MainActivity::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
