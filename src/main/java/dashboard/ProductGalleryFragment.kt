/*
 * Shows the product images full screen in a pager, with either a horizontal thumbnail strip or a
 * tab indicator below it, chosen by a stored setting. Images come from ProductDetailViewModel,
 * which is shared at activity scope. Each emission rebuilds the pager and thumbnail adapters over
 * a fresh copy of the images, swaps in one new page-change callback, and jumps to the selected
 * image. updateSelectedImage needs that first emission to have run, because it uses the lateinit
 * thumbnail adapter. Back press and the cancel button both leave through replaceCurrentFragment.
 */
package dashboard

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Image
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.ui.activities.HomeActivity
import base.BaseAdapter
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.tabs.TabLayoutMediator
import app.repository.AppPrefs
import databinding.FragmentGalleryBinding
import app.repository2.ApiBackedRepository
import app.viewmodel2.AppConfigViewModel
import app.viewmodel2.ProductDetailViewModel

class ProductGalleryFragment : BaseFragment<AppConfigViewModel, FragmentGalleryBinding>() {

    /**
     * Read from AppPrefs in onViewCreated, before the gallery setting is checked.
     */
    private lateinit var defaultData : DefaultData
    /**
     * Reassigned to a new ArrayList on every emission, so adapters built earlier keep the old
     * object.
     */
    var productImages = arrayListOf<Image>()
    /**
     * Held so the previous callback can be unregistered before a new one is added; otherwise
     * callbacks would pile up with each emission.
     */
    private var pageChangeCallback: GalleryPageChangeCallback? = null

    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()

    /**
     * Assigned only inside the image observer. Calling updateSelectedImage before the first
     * emission throws UninitializedPropertyAccessException.
     */
    lateinit var allProductImagesAdapter : BaseAdapter<Image>

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentGalleryBinding.inflate(inflater,container,false)

    override fun createPresenter(): BasePresenter {
        return ApiBackedRepository(apiService)
    }

    override fun getViewModelClass() = AppConfigViewModel::class.java

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from the start and bound to this fragment's lifecycle, so back presses are
        // handled here while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                replaceCurrentFragment(this@ProductGalleryFragment)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as HomeActivity).hideBottomBar()

        binding.amsTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.NONE)
        binding.amsTitleBar.setTitleVisibility(View.GONE)

        defaultData = AppPrefs.getInstance().getDefaultData(requireContext())

        // Thumbnails list is shown unless the setting asks for the tab indicator instead
        when(defaultData.theme?.app_settings?.product_settings?.show_images_as_thumbnails_in_gallery){
            null->{
                binding.rvAllProductImages.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.GONE
            }
            else->{
                val showThumbnails = defaultData.theme?.app_settings?.product_settings?.show_images_as_thumbnails_in_gallery
                if (showThumbnails != null) {
                    if(showThumbnails.toInt() == 1){
                        binding.rvAllProductImages.visibility = View.VISIBLE
                        binding.tabLayout.visibility = View.GONE
                    }else{
                        binding.rvAllProductImages.visibility = View.GONE
                        binding.tabLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

        productDetailViewModel.imageModel.observe(viewLifecycleOwner) {
            // Clearing first empties the list that earlier adapters hold. The copy then keeps this
            // list separate from the view model's imagesList.
            productImages.clear()
            productImages = ArrayList(it.imagesList)

            binding.viewPager.adapter = BaseAdapter(
                R.layout.layout_item_gallery,
                productImages,
                GalleryItemBinder
            )

            pageChangeCallback?.let { cb -> binding.viewPager.unregisterOnPageChangeCallback(cb) }
            pageChangeCallback = GalleryPageChangeCallback(this).also { cb -> binding.viewPager.registerOnPageChangeCallback(cb) }

            // Posting waits until the pager has taken the new adapter. A selectedImage of 2 opens
            // the third image directly, without animation.
            binding.viewPager.post {
                binding.viewPager.setCurrentItem(it.selectedImage, false)
            }

            // The empty configure block leaves the tabs without text or icons: one tab per page. A
            // new mediator is attached on every emission.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

            binding.rvAllProductImages.run {
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                allProductImagesAdapter  = BaseAdapter(
                    R.layout.layout_item_secondary_gallery,
                    productImages,
                    SecondaryGalleryItemBinder(this@ProductGalleryFragment)
                )
                adapter = allProductImagesAdapter
            }
        }

        binding.cvCancel.setOnClickListener {
            replaceCurrentFragment(this)
        }
    }

    /**
     * Inside HomeActivity, the bottom bar is updated and the fragment is swapped out; any other
     * host pops the back stack. Exceptions, such as requireActivity failing when detached, are
     * printed and swallowed.
     */
    private fun replaceCurrentFragment(currentFragment: Fragment) {
        try {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).updateBottomBarVisibility()
                (requireActivity() as HomeActivity).replaceCurrentFragment(currentFragment)
            } else
                requireActivity().supportFragmentManager.popBackStack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Marks the image at position as selected and all others as not, mutating the given list in
     * place. For example, position 1 over three images gives false, true, false. The list is then
     * pushed to the thumbnail adapter.
     */
    fun updateSelectedImage(position: Int, images: ArrayList<Image>)  {
        images.forEachIndexed { index, image ->
            image.selected = (index == position)
        }
        allProductImagesAdapter.updateList(images)
    }

    companion object {
        const val defaultIndex = 0
    }
}
