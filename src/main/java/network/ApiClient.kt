package network

import app.repository.ApiService
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the ApiService (Retrofit, OkHttp, Gson) that the repositories call. */
object ApiClient {

    /**
     * The one setting that sends the app's API calls to another server, such as a local replacement of the shop's
     * web API: the system property `belrenia.api.server` (e.g. `http://127.0.0.1:8080`). Unset, calls go to the
     * hosts that the code names.
     */
    const val SERVER_PROPERTY = "belrenia.api.server"

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val server = System.getProperty(SERVER_PROPERTY)?.toHttpUrlOrNull()
                if (server == null) {
                    chain.proceed(request)
                } else {
                    val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
                    chain.proceed(request.newBuilder().url(url).build())
                }
            }
            .build()
    }

    /** [baseUrl] only matters for the calls with a relative path; the others carry their whole URL. */
    fun create(baseUrl: String? = null): ApiService =
        Retrofit.Builder()
            .baseUrl(if (baseUrl.isNullOrBlank()) "https://localhost/" else baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
