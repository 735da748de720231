package dashboard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BasePresenter
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.CustomProMenus
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.FragmentMenuBinding
import app.repository.AppPrefs
import app.repository2.MenuRepository
import app.sidemenu.SideMenuAdapter2
import app.titlebar.TitleBarListener
import app.viewmodel2.MenuViewModel
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import model.SideMenuItem

/**
 * The side menu: the store's menu entries (theme.app_settings.menu: the primary and secondary menus, else the custom
 * menus), plus the account and settings entries when the store shows customer information. An entry opens its
 * screen (HomeActivity.createProMenuFragment) in place of the menu.
 */
class MenuFragment : BaseFragment<MenuViewModel, FragmentMenuBinding>(), TitleBarListener {

    /** The screen each entry opens. */
    private val entryScreens = LinkedHashMap<SideMenuItem, () -> Fragment?>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMenuBinding =
        FragmentMenuBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<MenuViewModel> = MenuViewModel::class.java

    override fun createPresenter(): BasePresenter = MenuRepository(apiService)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val defaultData = AppPrefs.getDefaultData(requireContext())
        val fromBottom = arguments?.getBoolean("fromBottom", false) == true
        binding.titleBar.setTitleBarHeading(getString(R.string.side_menu))
        binding.titleBar.setLeftButton(if (fromBottom) AMSTitleBar.TitleBarItem.NONE else AMSTitleBar.TitleBarItem.BACK)
        binding.titleBar.setTitleBarListener(this)
        buildEntries(defaultData)
        binding.rvMenu.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMenu.adapter = SideMenuAdapter2(
            ArrayList(entryScreens.keys), requireContext(), flatStyle = true, showIcons = false,
            textColor = Color.parseColor("#101828"), iconColor = Color.parseColor("#475467"),
            onRecyclerItemClicked = { openEntry(it) }, onItemLongClicked = {}
        )
    }

    private fun buildEntries(defaultData: DefaultData) {
        entryScreens.clear()
        val menu = defaultData.theme?.app_settings?.menu
        val menus = ArrayList<CustomProMenus>()
        if (menu != null) {
            if (menu.primary_menu_status != 0) menu.primary_menu?.let { menus.addAll(it) }
            if (menu.secondary_menu_status == 1) menu.secondary_menu?.let { menus.addAll(it) }
            if (menus.isEmpty()) menu.custom_pro_menus?.let { menus.addAll(it) }
        }
        for (entry in menus) {
            val title = entry.item_name?.takeIf { it.isNotEmpty() } ?: entry.item_title
            entryScreens[sideMenuItem(title)] = { (activity as? HomeActivity)?.createProMenuFragment(entry) }
        }
        if (defaultData.theme?.app_settings?.customer_information?.enable_customer_information_bool == 1) {
            entryScreens[sideMenuItem(getString(R.string.menu_account))] = { ProfileFragment() }
            entryScreens[sideMenuItem(getString(R.string.menu_settings))] = { SettingsFragment() }
        }
    }

    private fun sideMenuItem(title: String): SideMenuItem {
        val item = SideMenuItem()
        item.title = title
        return item
    }

    /** Opens the entry's screen where the menu was. */
    fun openEntry(item: SideMenuItem) {
        val fragment = entryScreens[item]?.invoke() ?: return
        val home = activity as? HomeActivity ?: return
        home.replaceCurrentFragment(this)
        home.showFragment(fragment, false)
    }

    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        handleTitleBarItem(item, this)
    }

    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {}

    override fun onClose() {}

    override fun onSearchSubmitted(query: String) {}

    override fun onSearchCleared() {}
}
