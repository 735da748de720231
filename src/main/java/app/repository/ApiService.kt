/*
 * Declares the app's HTTP calls as a Retrofit interface of suspend functions, one per endpoint.
 * Nearly every method takes the full endpoint as @Url, so callers choose the host and path per
 * call. Each method also takes a header map that is sent as request headers. logout and
 * createUserApp instead use fixed relative paths resolved against the Retrofit base URL. Bodies
 * and responses pass through whatever converter the Retrofit instance was built with. Methods that
 * return a model type throw on a non-2xx status or an I/O failure, while createUserApp returns the
 * raw Response so the caller reads the status itself.
 */
package app.repository

import app.belrenia.android.network.models.adminLogout.EmptyClass
import app.belrenia.android.network.models.asyncDashboard.DashboardData
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.authCookies.AuthCookiesData
import app.belrenia.android.network.models.blogCategories.BlogCategories
import app.belrenia.android.network.models.cart.CouponModelElement
import app.belrenia.android.network.models.changePassword.ChangePasswordData
import app.belrenia.android.network.models.checkoutFields.CheckoutFieldData
import app.belrenia.android.network.models.countries.CountryData
import app.belrenia.android.network.models.customApi.pages.CustomPageList
import app.belrenia.android.network.models.customApi.webview.CustomApiWebview
import app.belrenia.android.network.models.customMenu.CustomMenu
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.filterSort.FilterResponse
import app.belrenia.android.network.models.forgotPassword.ForgotPasswordData
import app.belrenia.android.network.models.initData.InitData
import app.belrenia.android.network.models.login.LoginData
import app.belrenia.android.network.models.login.VerifyUserData
import app.belrenia.android.network.models.order.CreateOrderResponse
import app.belrenia.android.network.models.order.GetOrderDetails
import app.belrenia.android.network.models.pageDetailResponse.PageDetailResponse
import app.belrenia.android.network.models.pagesData.PagesData
import app.belrenia.android.network.models.payments.PaymentMethodResponse
import app.belrenia.android.network.models.postDetailResponse.PostDetailResponse
import app.belrenia.android.network.models.postDetailResponse.PostDetailResponseItem
import app.belrenia.android.network.models.postsData.PostsData
import app.belrenia.android.network.models.productCategory.ProductCategoryResponse
import app.belrenia.android.network.models.reviewRating.ReviewRatingData
import app.belrenia.android.network.models.reviews.ReviewData
import app.belrenia.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.belrenia.android.network.models.rewards.RewardDiscountModel
import app.belrenia.android.network.models.rewards.RewardsData
import app.belrenia.android.network.models.settings.SettingsData
import app.belrenia.android.network.models.shipping.ShippingMethodModel
import app.belrenia.android.network.models.shipping.ShippingMethodResponse
import app.belrenia.android.network.models.submitReview.SubmitReviewData
import app.belrenia.android.network.models.userProfile.UserProfileData
import app.belrenia.android.network.models.variations.VariationsData
import app.belrenia.android.network.response.AllAppsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

// Retrofit rejects the wildcard that Kotlin puts in Map<String, Any> bodies
@JvmSuppressWildcards
interface ApiService {

    @GET
    suspend fun getSettings(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): SettingsData

    @GET
    suspend fun getCountries(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): CountryData

    /**
     * Only url and headers are taken, so any filtering must already be encoded in the URL string.
     */
    @GET
    suspend fun getChekoutFields(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): CheckoutFieldData

    @GET
    suspend fun getVariations(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): VariationsData

    /**
     * Parses the body as a single Value, whereas getValues below expects an array of the same
     * type.
     */
    @GET
    suspend fun getValue(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): Value

    /**
     * The declared result is a mutable ArrayList, so the body is read as an array of Value.
     */
    @GET
    suspend fun getValues(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ArrayList<Value>?

    @GET
    suspend fun getFilters(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): List<FilterResponse>?

    @GET
    suspend fun getOrders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap query: HashMap<String, Any>,
    ): List<CreateOrderResponse>?
    @GET
    suspend fun getPosts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: HashMap<String, Any>,
    ): PostsData?

    @GET
    suspend fun getReviewRatings(
        @Url url: String,
        @QueryMap query: HashMap<String, Int>,
        @HeaderMap headers: Map<String, String>,
    ): ReviewRatingData?

    @POST
    suspend fun login(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, Any>,
    ): LoginData

    /**
     * Coupons come back as a plain list with no query parameters, so the URL alone decides which
     * coupons are returned.
     */
    @GET
    suspend fun getCoupons(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): List<CouponModelElement>

    /**
     * Declared nullable, so Kotlin callers must handle a null RewardsData.
     */
    @GET
    suspend fun getRewards(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): RewardsData?

    @GET
    suspend fun getProductCategories(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): List<ProductCategoryResponse>

    /**
     * Sends the GetOrderDetails model as a POST body and reads back a list of orders rather than a
     * single one.
     */
    @POST
    suspend fun getOrderDetails(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: GetOrderDetails
    ): List<CreateOrderResponse>


    /**
     * Despite the parameter name, the map is sent as URL query parameters, with each value turned
     * into text; Retrofit rejects a null value.
     */
    @GET
    suspend fun searchPosts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap body: HashMap<String, Any>,
    ): PostsData

    /**
     * Map entries are serialized into the POST body, so every value must be a type the converter
     * can write.
     */
    @POST
    suspend fun createOrder(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: HashMap<String, Any>,
    ): CreateOrderResponse

    /**
     * Parses a single detail item, unlike getPostDetailByQuery, which returns the whole
     * PostDetailResponse.
     */
    @GET
    suspend fun getSingleProducts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): PostDetailResponseItem

    /**
     * Query map entries are appended after any query string already present in url.
     */
    @GET
    suspend fun getPages(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: HashMap<String, Any>,
    ): PagesData

    /**
     * Only string values are accepted here, unlike the HashMap<String, Any> used by getPages.
     */
    @GET
    suspend fun getPageDetail(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: HashMap<String, String>,
    ): PageDetailResponse

    @GET
    suspend fun getCustomApiWebview(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): CustomApiWebview


    /**
     * Shares the CustomPageList result type with getCustomPages; the two differ only in the URL
     * each caller passes.
     */
    @GET
    suspend fun getCustomApiPages(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): CustomPageList

    @GET
    suspend fun getCustomPages(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): CustomPageList

    /**
     * menuType is sent as the menu_name query parameter and added after any parameters already in
     * url; being non-null, it is always sent.
     */
    @GET
    suspend fun getCustomMenu(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("menu_name") menuType: String,
    ): CustomMenu

    /**
     * Returns one DashboardData object, while the method below returns a list of the Value type
     * from the same model package.
     */
    @GET
    suspend fun getDashboard(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): DashboardData

    /**
     * The map becomes query parameters, so an empty map sends the URL unchanged.
     */
    @GET
    suspend fun getAsyncDashboardValues(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap map: HashMap<String, Any>,
    ): List<Value>

    /**
     * A plain GET with only headers, so any credentials must travel in the header map or the URL.
     */
    @GET
    suspend fun getAuthCookies(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): AuthCookiesData

    @GET
    suspend fun getPaymentMethods(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String>,
    ): List<PaymentMethodResponse>

    /**
     * This method and getInitData each return one parsed object with no query map, so the URL
     * alone selects the data.
     */
    @GET
    suspend fun getDefaultData(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): DefaultData

    @GET
    suspend fun getInitData(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): InitData

    /**
     * Shipping options are requested with POST, the ShippingMethodModel body carrying the inputs,
     * and come back as a list.
     */
    @POST
    suspend fun getShippingMethods(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body model: ShippingMethodModel,
    ): List<ShippingMethodResponse>


    /**
     * The query map selects the post, and the response is the full PostDetailResponse rather than
     * a single item.
     */
    @GET
    suspend fun getPostDetailByQuery(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: HashMap<String, Any>,
    ): PostDetailResponse

    /**
     * A fixed relative path, so this call always goes to user/logout under the Retrofit base URL,
     * and no body is sent.
     */
    @POST("user/logout")
    suspend fun logout(
        @HeaderMap headers: Map<String, String>,
    ): EmptyClass

    /**
     * Read, update and delete of the profile all parse the reply as UserProfileData.
     */
    @GET
    suspend fun getUserProfile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): UserProfileData

    /**
     * The update is sent as a POST body rather than with PUT or PATCH.
     */
    @POST
    suspend fun updateUserProfile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, Any>,
    ): UserProfileData

    /**
     * A DELETE with no body, so the target user must be identified by the URL or the headers.
     */
    @DELETE
    suspend fun deleteUserProfile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): UserProfileData

    /**
     * Returns Response, so a non-2xx status does not throw; the caller checks isSuccessful and may
     * read errorBody.
     */
    @POST("user/user-app")
    suspend fun createUserApp(
        @HeaderMap headers: Map<String, String>,
        @Body body: HashMap<String, Any>,
    ): Response<AllAppsResponse>

    /**
     * The map is sent as the POST body, and only string values are allowed.
     */
    @POST
    suspend fun forgotPassword(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body authJson: Map<String, String>,
    ): ForgotPasswordData

    /**
     * Same request shape as forgotPassword, with ChangePasswordData parsed from the reply.
     */
    @POST
    suspend fun changePassword(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body authJson: Map<String, String>,
    ): ChangePasswordData

    /**
     * The query map comes before headers here; Retrofit binds by annotation, so parameter order
     * does not matter.
     */
    @GET
    suspend fun getReviews(
        @Url url: String,
        @QueryMap map: HashMap<String, Any>,
        @HeaderMap headers: Map<String, String>,
    ): ReviewData

    @POST
    suspend fun verifyUser(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String>
    ): VerifyUserData

    /**
     * Gives the same LoginData result as login, but the body may hold only strings.
     */
    @POST
    suspend fun loginWithCredentials(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String>
    ): LoginData

    /**
     * The map named queryMap is sent as the request body, not as URL query parameters.
     */
    @POST
    suspend fun submitReview(
        @Url url: String,
        @Body queryMap: HashMap<String, Any>,
        @HeaderMap headers: Map<String, String>
    ): SubmitReviewData

    @GET
    suspend fun getBlogCategories(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): BlogCategories

    /**
     * Posts the discount request model and reads back a list of RewardDiscountModel entries.
     */
    @POST
    suspend fun applyRewardsDiscount(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: EffectiveRewardsDiscountModel
    ): List<RewardDiscountModel>
}
