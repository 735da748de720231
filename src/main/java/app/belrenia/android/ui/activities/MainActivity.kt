package app.belrenia.android.ui.activities

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import config.ApiConfig
import app.belrenia.android.R
import app.belrenia.android.base.BaseActivity
import callbacks.MainCallbacks
import dashboard.SplashFragment
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.Sentry
import ads.ShopHelper
import app.util.ApiConstants
import app.util.WindowInsetsListener

class MainActivity : BaseActivity() {

    lateinit var imagesGroup: Group
    lateinit var clParent : ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            if(intent!=null){
                val bundle = intent.extras
                if(bundle!=null){
                    if (bundle.containsKey("AmsClientID")) {
                        val cid = intent.getStringExtra("AmsClientID")
                        val cs = intent.getStringExtra("AmsClientSecret")
                        val env = intent.getStringExtra("AMSEnvironment") ?: ApiConstants.environment
                        if (!cid.isNullOrEmpty() && !cs.isNullOrEmpty()) {
                            ShopHelper.saveCredentials(this@MainActivity,cid,cs,"")
                            ApiConstants.environment = env
                            ApiConstants.hasIntentCredentials = true
                            applyEnvironment(env)
                        } else {
                            applyEnvironment(ApiConstants.environment)
                        }
                    }else{
                        applyEnvironment(ApiConstants.environment)
                    }
                }else{
                    applyEnvironment(ApiConstants.environment)
                }
            }
        }catch(e : Exception){

        }
        // Sentry uses "production" for the live environment
        var environment = ApiConstants.environment
        when(environment){
            "dev" -> environment = "dev"
            "test" -> environment = "test"
            "stage" -> environment = "stage"
            "live" -> environment = "production"
        }
        SentryAndroid.init(this, AndroidLogger()) { options ->
            options.setTag("Environment", environment)
        }
        Sentry.configureScope(WindowInsetsListener(4))
        Sentry.configureScope(MainCallbacks(1))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTheme(R.style.Theme_App_Starting)
            installSplashScreen()
        }
        setContentView(R.layout.activity_main)
        imagesGroup = findViewById(R.id.images_group)
        clParent = findViewById(R.id.cl_parent)
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.container, SplashFragment())
            .commit()
    }

    override fun onResume() {
        super.onResume()
        this.window.decorView.systemUiVisibility = defaultFlag + (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        this.window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        var windowInsets = Rect()
        window.decorView.getWindowVisibleDisplayFrame(windowInsets)
        ViewCompat.setOnApplyWindowInsetsListener(clParent, MainCallbacks(0))
    }

    companion object{
        const val defaultFlag = 0

        @JvmStatic
        fun applyEnvironment(tenant : String?){
            when (tenant) {
                "test" -> {
                    ApiConfig.wordpressUrl = "https://test.wordpress.api.builder.example"
                    ApiConfig.wordpressV2Url = "https://test.v2.wordpress.api.builder.example"
                    ApiConfig.wordpressApiUrl = "https://test.wordpress.api.builder.example"
                    ApiConfig.wordpressV2BaseUrl = "https://test.v2.wordpress.api.builder.example/"
                    ApiConfig.adminApiUrl = "https://test.admin.builder.example/api/"
                    ApiConstants.appBaseUrl = "https://test.portal.builder.example/"
                    ApiConstants.pusherKey = "PUSHER_KEY_PLACEHOLDER"
                }
                "stage" -> {
                    ApiConfig.wordpressUrl = "https://stage.wordpress.api.builder.example"
                    ApiConfig.wordpressV2Url = "https://stage.v2.wordpress.api.builder.example"
                    ApiConfig.wordpressApiUrl = "https://stage.wordpress.api.builder.example"
                    ApiConfig.adminApiUrl = "https://stage.admin.builder.example/api/"
                    ApiConfig.wordpressV2BaseUrl = "https://stage.v2.wordpress.api.builder.example/"
                    ApiConstants.appBaseUrl = "https://stage.portal.builder.example/"
                    ApiConstants.pusherKey = "PUSHER_KEY_PLACEHOLDER"
                }
                "live" -> {
                    ApiConfig.wordpressUrl = "https://wordpress.api.builder.example"
                    ApiConfig.wordpressV2Url = "https://v2.wordpress.api.builder.example"
                    ApiConfig.wordpressApiUrl = "https://wordpress.api.builder.example"
                    ApiConfig.adminApiUrl = "https://admin.builder.example/api/"
                    ApiConfig.wordpressV2BaseUrl = "https://v2.wordpress.api.builder.example/"
                    ApiConstants.appBaseUrl = "https://portal.builder.example/"
                    ApiConstants.pusherKey = "PUSHER_LIVE_KEY_PLACEHOLDER"
                }
                "dev" -> {
                    ApiConfig.wordpressUrl = "https://dev.wordpress.api.builder.example"
                    ApiConfig.wordpressV2Url = "https://dev.v2.wordpress.api.builder.example"
                    ApiConfig.wordpressApiUrl = "https://dev.wordpress.api.builder.example"
                    ApiConfig.wordpressV2BaseUrl = "https://dev.v2.wordpress.api.builder.example/"
                    ApiConfig.adminApiUrl = "https://dev.admin.builder.example/api/"
                    ApiConstants.appBaseUrl = "https://dev.portal.builder.example/"
                    ApiConstants.pusherKey = "PUSHER_KEY_PLACEHOLDER"
                }
            }
        }
    }
}
