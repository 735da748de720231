/*
 * Renders a fetched post detail into the post fragment's content list, observing results that
 * arrive as ApiResult values. Any non-null result hides the progress bar. On success, the first
 * post becomes up to four slotted sections in a SectionStore (title, image, body, tags), unless
 * the post settings enable the web view interface, in which case the post's link opens in a
 * WebViewFragment instead. The store is then attached to the list and refreshed, and related posts
 * are requested when the settings ask for them. A network failure shows the timeout image.
 */
package dashboard

import android.os.Bundle
import androidx.lifecycle.Observer
import app.belrenia.android.network.models.postDetailResponse.PostDetailResponse
import app.databinding.DetailsBinding
import model.PageItemDetail
import app.pages.MenuPageData
import app.pages.SectionStore
import app.repository.ApiResult
import ads.ShopHelper
import helpers.isNotNullOrEmpty
import helpers.isValid
import utils.ViewUtils

class PostDetailObserver(@JvmField val postFragment: PostDetailFragment) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        // Null emissions are ignored entirely, so the progress bar stays visible.
        result?.let {
            ViewUtils.hide((postFragment.binding as DetailsBinding).progressBar)
            if (it is ApiResult.Success<*>) {
                ViewUtils.hide((postFragment.binding as DetailsBinding).ivTimeout)
                val postDetails = it.value as PostDetailResponse
                // An empty response still has its progress bar hidden but renders nothing.
                if (postDetails.isNotEmpty()) {
                    val sectionStore = SectionStore()

                    // If theme, app settings or post settings is null, no sections are built, yet
                    // the empty store is still attached to the list below.
                    postFragment.defaultData.theme?.app_settings?.post_settings?.let { postSettings ->
                        // Post title SectionItem
                        val enableWebViewInterfaceBool =
                            postSettings.enable_web_view_interface_bool.isValid()
                        // With the web view interface on, navigation happens and no sections are
                        // added, yet the empty store is still attached and related posts may still
                        // be requested afterwards.
                        if (enableWebViewInterfaceBool!!) {
                            val webFragment = WebViewFragment()
                            val bundle = Bundle()
                            // The post link travels under the "url" argument key.
                            bundle.putString("url", postDetails[0].link)
                            webFragment.setArguments(bundle)
                            postFragment.navigateTo(webFragment)
                        } else {
                            // Only the first post in the response is used. The title section's
                            // link field carries the short publish date, and its imageUrl and
                            // description carry the first author's name and avatar URL.
                            val postTitleSectionItem = MenuPageData().apply {
                                level = 12
                                title = postDetails[0].title.rendered
                                if (postSettings.show_publish_date.isValid()) {
                                    link =
                                        ShopHelper.formatShortDate(postDetails[0].date)
                                }
                                if (postSettings.show_author.isValid()) {
                                    postDetails[0].get_embedded()?.let {
                                        it.author?.let { author ->
                                            if (author.isNotNullOrEmpty()) {
                                                imageUrl = author[0].name
                                                description = author[0].avatar_urls?.image96
                                            }
                                        }
                                    }
                                }
                                if (postSettings.show_categories.isValid()) {
                                    postDetails[0].get_embedded()?.let {
                                        // Categories come from the first embedded term group only,
                                        // taking every term in it without checking its taxonomy.
                                        it.wp_term?.get(0)?.let { wpTerms ->
                                            pageItems = ArrayList(wpTerms.map {
                                                PageItemDetail().apply {
                                                    name = it.name
                                                    id = it.id.toString()
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                            // Slots 0 to 3 hold the title, image, body and tag sections.
                            sectionStore.putSection(0, postTitleSectionItem)

                            //Post image SectionItem
                            val postImageSectionItem = MenuPageData().apply {
                                level = 4
                                description = postDetails[0].featured_image_src ?: ""
                                url = "2:1" // To set aspect ratio for the image
                            }
                            sectionStore.putSection(1, postImageSectionItem)

                            //Post detail SectionItem
                            val postTextSectionItem = MenuPageData().apply {
                                level = 14
                                title = postDetails[0].content?.rendered ?: ""
                            }
                            sectionStore.putSection(2, postTextSectionItem)

                            //Post tags SectionItem
                            if (postSettings.show_tags?.let { it == 1 } == true) {
                                // Tags appear only when show_tags equals 1. They are gathered
                                // across all term groups by keeping terms whose taxonomy is
                                // post_tag, and the slot 3 section is added only if at least one
                                // is found.
                                postDetails[0].get_embedded()?.let {
                                    var hasData = false
                                    val pageItemDetails = mutableListOf<PageItemDetail>()
                                    it.wp_term?.let { wpTerms ->
                                        wpTerms.forEach {
                                            it.forEach {
                                                if (it.taxonomy == "post_tag") {
                                                    hasData = true
                                                    pageItemDetails.add(PageItemDetail().apply {
                                                        id = it.id.toString()
                                                        name = it.name
                                                    })
                                                }
                                            }
                                        }
                                        if (hasData) {
                                            val postTagsSectionItem = MenuPageData().apply {
                                                level = 13
                                                tagItems = pageItemDetails
                                            }
                                            sectionStore.putSection(3, postTagsSectionItem)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //Show the detail
                    (postFragment.binding as DetailsBinding).contentList.setViewAdapter(sectionStore)
                    (postFragment.binding as DetailsBinding).contentList.refresh()
                    // Related posts need show_related_posts to equal 1, are requested for the
                    // first post only, and are requested after the list has been refreshed.
                    postFragment.defaultData.theme?.app_settings?.post_settings?.let { postSettings ->
                        if (postSettings.show_related_posts?.let { it == 1 } == true) {
                            postFragment.showPostDetail(postDetails[0])
                        }
                    }
                }
            } else if (it is ApiResult.Failure) {
                // Failures that are not network errors change nothing beyond the hidden progress
                // bar.
                if (it.isNetworkError) {
                    ViewUtils.show((postFragment.binding as DetailsBinding).ivTimeout)
                }
            }
        }
    }
}
