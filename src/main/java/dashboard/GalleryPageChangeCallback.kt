package dashboard

import androidx.viewpager2.widget.ViewPager2

/** The gallery page shown changed: its thumbnail becomes the current one. */
class GalleryPageChangeCallback(private val fragment: ProductGalleryFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.updateSelectedImage(position, fragment.productImages)
        fragment.binding.rvAllProductImages.scrollToPosition(position)
    }
}
