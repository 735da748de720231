/*
 * Turns post-detail API results, received as a LiveData Observer, into the fragment's content
 * list. On success it builds three sections at keys 0, 1 and 2: the title, the featured image and
 * the dated post body. It then gives them to the list and refreshes it. After that it calls the
 * fragment's showPostDetail, but only when the theme's post settings have show_related_posts equal
 * to 1. A network failure shows the timeout image. A null result changes nothing.
 */
package dashboard

import androidx.lifecycle.Observer
import app.belrenia.android.network.models.defaultData.AppSettings
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.defaultData.PostSettings
import app.belrenia.android.network.models.defaultData.Theme
import app.belrenia.android.network.models.postDetailResponse.PostDetailResponseItem
import app.pages.MenuPageData
import app.pages.SectionStore
import app.repository.ApiResult
import ads.ShopHelper

class CustomPostDetailObserver(private val fragment: PostDetailFragment) :
    Observer<ApiResult<PostDetailResponseItem>?> {
    override fun onChanged(t: ApiResult<PostDetailResponseItem>?) {
        if (t != null) {
            // The progress bar is hidden (GONE) for any non-null result, failures included.
            fragment.binding.progressBar.visibility = 8
            if (t is ApiResult.Success) {
                // Clears a timeout image left by an earlier network error.
                fragment.binding.ivTimeout.visibility = 8

                val postDataList = t.value
                if (postDataList != null) {
                    val sectionStore = SectionStore()
                    val title = MenuPageData()
                    title.level = 12
                    title.title = postDataList.title.rendered
                    sectionStore.putSection(0, title)

                    val image = MenuPageData()
                    image.level = 4
                    // A post without a featured image gets an empty string here instead of null.
                    image.description = postDataList.featured_image_src ?: ""
                    // aspect ratio of the featured image
                    image.url = "2:1"
                    sectionStore.putSection(1, image)

                    val description = MenuPageData()
                    description.level = 14
                    // If formatShortDate returns null, the prefix falls back to empty.
                    description.prefix = ShopHelper.formatShortDate(postDataList.date) ?: ""
                    description.title = postDataList.content?.rendered ?: ""
                    sectionStore.putSection(2, description)

                    fragment.binding.contentList.setViewAdapter(sectionStore)
                    fragment.binding.contentList.refresh()

                    val defaultData: DefaultData = fragment.defaultData
                    val theme: Theme? = defaultData.theme
                    val appSettings: AppSettings? = theme?.app_settings
                    val postSettings: PostSettings? = appSettings?.post_settings
                    if (postSettings != null) {
                        val relatedPosts: Int? = postSettings.show_related_posts
                        // A null setting gives null and counts as off; only exactly 1 enables it,
                        // so 0 or 2 do not.
                        val showRelatedPosts: Boolean? = relatedPosts?.let { it == 1 }
                        if (showRelatedPosts == true) {
                            fragment.showPostDetail(postDataList)
                        }
                    }
                }
            } else if (t is ApiResult.Failure && t.isNetworkError) {
                fragment.binding.ivTimeout.visibility = 0
            }
        }
    }
}
