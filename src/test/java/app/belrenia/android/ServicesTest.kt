package app.belrenia.android

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.webkit.WebView
import android.widget.LinearLayout
import app.belrenia.android.services.CustomFirebaseService
import app.belrenia.android.services.LoginService
import app.belrenia.android.ui.activities.AnimationActivity
import app.belrenia.android.ui.activities.AuthActivity
import app.belrenia.android.ui.activities.HomeActivity
import com.airbnb.lottie.LottieDrawable
import com.google.firebase.messaging.RemoteMessage
import dashboard.CartFragment
import dashboard.ChatFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import realtime.RealtimeHost
import realtimeserver.RealtimeServer
import java.net.URL

/** Chat, ads, push notifications, the builder's live login and the intro animation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ServicesTest {
    private lateinit var device: ShopDevice
    private val app get() = shadowOf(device.context as Application)

    @Before
    fun setUp() {
        device = ShopDevice()
    }

    @After
    fun tearDown() = device.stop()

    private fun shown(home: HomeActivity) = home.supportFragmentManager.fragments.filter { it.isVisible }

    private fun turnChatOn(moduleStatus: Int) {
        val modules = device.config("theme", "subscription_add_ons", "customer_support_modules")
        modules["status"] = 1
        modules["data"] = mutableListOf(mutableMapOf<String, Any?>(
            "module" to "intercom", "module_status" to moduleStatus,
            "module_data" to mutableMapOf<String, Any?>("android_app_id" to "app-77", "android_api_key" to "key-77", "show_chat_on_all_screen" to 1),
        ))
        device.config("theme", "subscription_add_ons", "customer_support_modules", "chatSetting")["showFloatingChatIcon"] = 1
    }

    @Test
    fun floatingChatIconOpensTheChatScreenWithTheConfiguredPage() {
        turnChatOn(moduleStatus = 1)
        val home = device.startHome()
        assertTrue(device.click(home.mBinding.root, "Chat") { shown(home).any { it is ChatFragment } })

        val chat = shown(home).filterIsInstance<ChatFragment>().single()
        val url = shadowOf(chat.chatView!!.chatWebView).lastLoadedUrl
        assertEquals("${device.server.url}/chat/intercom?app_id=app-77", url)
        assertTrue(URL(url).readText().contains("Chat with Belrenia Market"))
    }

    @Test
    fun aCameraPhotoForTheChatPageIsTakenThroughAContentUriAndHandedToThePage() {
        turnChatOn(moduleStatus = 1)
        val home = device.startHome()
        assertTrue(device.click(home.mBinding.root, "Chat") { shown(home).any { it is ChatFragment } })
        val web = shown(home).filterIsInstance<ChatFragment>().single().chatView!!.chatWebView
        app.grantPermissions(android.Manifest.permission.CAMERA)
        // as on a device, the public picture folders lie in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        var handed: Array<Uri>? = null
        // the page's file input
        assertTrue(web.webChromeClient!!.onShowFileChooser(web, { handed = it }, null))

        val chooser = shadowOf(home).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        val camera = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        @Suppress("DEPRECATION")
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", photo.scheme)
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        assertEquals(listOf(photo), handed?.toList())
    }

    @Test
    fun withNoChatModuleOnThereIsNoFloatingIconAndNoChatPage() {
        turnChatOn(moduleStatus = 0)
        val home = device.startHome()
        assertFalse(home.mBinding.imgChatFloat.isShown)
        val page = java.net.HttpURLConnection::class.java.cast(URL("${device.server.url}/chat/intercom?app_id=app-77").openConnection())
        assertEquals(404, page.responseCode)
    }

    @Test
    fun noAdFromTheNetworkKeepsStartAndListsGoingAndACustomAdShowsItsHtml() {
        val monetization = device.config("theme", "app_monetization")
        monetization["implementation_version"] = "2"
        monetization["app_monetization_data"] = mutableListOf(
            mutableMapOf("type" to "app_open", "ad_status" to "active", "ad_position" to 1, "android_ad_unit_id" to "open-1", "location" to listOf<Any>()),
            // the banner comes first: the custom ad is placed only once the banner's "no ad" goes on to it
            mutableMapOf("type" to "banner", "ad_status" to "active", "ad_position" to 2, "android_ad_unit_id" to "banner-1",
                "location" to listOf(mapOf("module_name" to "cart", "ad_position" to "top"))),
            mutableMapOf("type" to "custom", "ad_status" to "active", "ad_position" to 3, "custom_ad_size" to "90",
                "android_ad_custom_script" to "<div id='ad'>Autumn sale: 20% off mugs</div>",
                "location" to listOf(mapOf("module_name" to "cart", "ad_position" to "bottom"))),
        )
        val home = device.startHome()
        assertTrue(device.click(home.mBinding.root, "Cart") { shown(home).any { it is CartFragment } })

        val cart = shown(home).filterIsInstance<CartFragment>().single()
        val bottom = cart.binding.llAdBottom
        val adView = (bottom.getChildAt(0) as LinearLayout).getChildAt(0) as WebView
        assertEquals("<div id='ad'>Autumn sale: 20% off mugs</div>", shadowOf(adView).lastLoadDataWithBaseURL.data)
        assertEquals(0, cart.binding.llAdTop.childCount)
    }

    @Test
    fun aPushedMessagePostsItsNotification() {
        val declared = device.context.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(device.context.packageName), 0)
        assertEquals(CustomFirebaseService::class.java.name, declared.single().serviceInfo.name)

        val service = Robolectric.buildService(CustomFirebaseService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Your order has shipped")
            putString("gcm.n.body", "Order 1042 is on its way.")
        }))

        val manager = device.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Your order has shipped", shadowOf(posted).contentTitle)
        assertEquals("Order 1042 is on its way.", shadowOf(posted).contentText)
    }

    @Test
    fun aPublishedLoginEventLogsTheBuilderIn() {
        val realtime = RealtimeServer.start()
        System.setProperty(RealtimeHost.SERVER_PROPERTY, realtime.url)
        try {
            // the builder's screens are opened from the running app (its start sets the realtime key)
            device.startHome()
            val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            assertTrue(device.click(auth.window.decorView, "Continue") { app.peekNextStartedService() != null })
            val started = app.nextStartedService
            assertEquals(LoginService::class.java.name, started.component?.className)
            val service = Robolectric.buildService(LoginService::class.java, started).create().startCommand(0, 1).get()

            val channel = checkNotNull(realtime.awaitSubscription("BuilderHub"))
            val token = device.server.seed.admins.first()["token"] as String
            assertEquals(1, realtime.publish(channel, "login", mapOf("token" to token)))

            // the listener keeps the token, opens the builder's apps and ends the service, in that order
            assertTrue(device.runUntil { shadowOf(service).isStoppedBySelf })
            val prefs = device.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            assertEquals(token, prefs.getString("admin_token", ""))
            assertEquals(AuthActivity::class.java.name, app.nextStartedActivity?.component?.className)
        } finally {
            System.clearProperty(RealtimeHost.SERVER_PROPERTY)
            realtime.shutDown()
        }
    }

    @Test
    fun theIntroAnimationsEndOpensHome() {
        val intro = Robolectric.buildActivity(AnimationActivity::class.java).setup().get()
        assertTrue(device.runUntil(5_000) { intro.animView.composition != null })
        // under this host the animation's window may not be shown, so it is not played: end it, which runs the
        // listener the screen set
        (intro.animView.drawable as LottieDrawable).endAnimation()

        assertEquals(HomeActivity::class.java.name, app.nextStartedActivity?.component?.className)
        assertTrue(intro.isFinishing)
    }
}
