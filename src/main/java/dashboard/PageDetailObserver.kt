/*
 * Observes page detail results for a PostDetailFragment and hides the progress bar on every
 * delivered result. On success with at least one page, the first page either opens in a
 * CustomWebFragment or has its title and content rendered into contentList through a two-section
 * SectionStore. The CMS setting decides which of the two happens. A network failure shows the
 * timeout image.
 */
package dashboard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.belrenia.android.network.models.pageDetailResponse.PageDetailResponse
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.DetailsBinding
import app.pages.MenuPageData
import app.pages.SectionStore
import app.repository.ApiResult

class PageDetailObserver(
    private val fragment: PostDetailFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A null value returns early, while a value that is not an ApiResult throws
        // ClassCastException.
        val result = value as ApiResult<*>? ?: return
        with(fragment) {
            (binding as DetailsBinding).progressBar.setVisibility(View.GONE)
            when (result) {
                is ApiResult.Success -> {
                    (binding as DetailsBinding).ivTimeout.setVisibility(View.GONE)
                    val pages = result.value as PageDetailResponse
                    // An empty page list leaves the screen blank, with only the progress bar
                    // hidden.
                    if (!pages.isEmpty()) {
                        // The page opens in a web view only when the CMS setting is "1"; without the setting nothing is shown
                        when (defaultData.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool?.toInt()) {
                            null -> Unit
                            1 -> {
                                val webFragment = CustomWebFragment().apply {
                                    arguments = Bundle().apply {
                                        // Only the first page's link is passed to the web screen.
                                        putString("url", pages[0].link)
                                    }
                                }
                                (requireActivity() as HomeActivity).replaceCurrentFragment(fragment)
                                navigateTo(webFragment)
                            }
                            else -> {
                                // Section 0 carries the rendered title at level 12, and section 1
                                // the rendered content at level 14.
                                val customPages = SectionStore().apply {
                                    putSection(
                                        0,
                                        MenuPageData().apply {
                                            level = 12
                                            title = pages[0].title.rendered
                                        }
                                    )
                                    putSection(
                                        1,
                                        MenuPageData().apply {
                                            level = 14
                                            if (!pages.isEmpty()) {
                                                title = pages[0].content.rendered
                                            }
                                        }
                                    )
                                }
                                (binding as DetailsBinding).contentList.setViewAdapter(customPages)
                                (binding as DetailsBinding).contentList.refresh()
                            }
                        }
                    }
                }
                is ApiResult.Failure -> {
                    // Other failures leave the timeout image as it was.
                    if (result.isNetworkError) {
                        (binding as DetailsBinding).ivTimeout.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }
}
