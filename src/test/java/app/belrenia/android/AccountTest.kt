package app.belrenia.android

import android.content.Context
import android.content.Intent
import app.belrenia.android.ui.activities.AuthActivity
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.ui.activities.MainActivity
import app.databinding.ForgotPasswordBinding
import app.databinding.LoginBinding
import app.repository.AppPrefs
import dashboard.ChangePasswordFragment
import dashboard.ConsentFragment
import dashboard.ForgotPasswordFragment
import dashboard.LoginFragment
import dashboard.ProfileEditFragment
import dashboard.ProfileFragment
import dashboard.SettingsFragment
import databinding.EditProfileBinding
import databinding.FragmentProfileBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding.LoginFormBinding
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Log in / sign up / sign-in stand-ins / log out, forgot password, consent and getting started, and the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountTest {
    private lateinit var device: ShopDevice

    @Before
    fun setUp() {
        device = ShopDevice()
    }

    @After
    fun tearDown() = device.stop()

    private val prefs get() = device.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /** The app opened on its login screen (the store asks for a login first). */
    private fun loginScreen(): Pair<FragmentActivity, LoginFragment> {
        device.config("theme", "app_settings", "general_settings")["is_login_first_screen"] = 1
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        check(device.runUntil { main.shown<LoginFragment>() != null })
        return main to main.shown<LoginFragment>()!!
    }

    /** Types [email] then [password] into the login form as a person would (email first, verified by the server). */
    private fun logIn(login: LoginFragment, email: String, password: String) {
        val form = (login.binding as LoginBinding).amsLoginView
        form.etEmail.setText(email)
        form.continueButton.performClick()
        check(device.runUntil { form.tilPassword.isShown })
        form.etPassword.setText(password)
        form.continueButton.performClick()
    }

    private fun startedHome() = shadowOf(device.context as android.app.Application).peekNextStartedActivity()
        ?.component?.className == HomeActivity::class.java.name

    @Test
    fun logInKeepsTheUserAndAWrongPasswordShowsTheServersMessage() {
        val (_, login) = loginScreen()
        logIn(login, "demo@example.com", "wrong")
        assertTrue(device.runUntil { ShadowToast.getTextOfLatestToast() == "The username or password you entered is incorrect." })
        assertFalse(prefs.getBoolean("isLoggedIn", false))

        val form = (login.binding as LoginBinding).amsLoginView
        form.etPassword.setText("demo1234")
        form.continueButton.performClick()
        assertTrue(device.runUntil { startedHome() })
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        assertEquals("demo@example.com", AppPrefs.getUserProfileData(device.context)?.email)
        assertTrue(prefs.getString("auth_cookies", "")!!.contains("cookie_hash"))
    }

    @Test
    fun signUpCreatesTheAccountAndLogsIn() {
        val (_, login) = loginScreen()
        logIn(login, "new.customer@example.com", "fresh123")
        assertTrue(device.runUntil { startedHome() })
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        assertTrue(device.server.stores.first().userByLogin("new.customer@example.com") != null)
    }

    @Test
    fun socialSignInThatIsCancelledLeavesTheUserOnTheLoginScreen() {
        device.config("theme", "app_settings", "general_settings")["social_login_google_allowed_bool"] = 1
        device.config("theme", "app_settings", "general_settings")["social_login_fb_allowed_bool"] = 1
        val (main, login) = loginScreen()
        val form = (login.binding as LoginBinding).amsLoginView
        form.googleButton.performClick()
        form.facebookButton.performClick()
        device.runUntil(2_000) { false }
        assertFalse(prefs.getBoolean("isLoggedIn", false))
        assertTrue(main.shown<LoginFragment>() != null)
    }

    @Test
    fun forgotPasswordShowsTheServersMessageAndRefusesABadEmail() {
        val (main, login) = loginScreen()
        login.showSignUp()
        assertTrue(device.runUntil { main.shown<ForgotPasswordFragment>() != null })
        val form = (main.shown<ForgotPasswordFragment>()!!.binding as ForgotPasswordBinding).amsForgotPassword
        form.etEmail!!.setText("not-an-email")
        form.submit()
        device.runUntil(1_000) { false }
        assertTrue(form.tilEmail!!.error != null)

        form.etEmail!!.setText("demo@example.com")
        form.submit()
        assertTrue(device.runUntil { ShadowToast.getTextOfLatestToast() == "A password reset link has been sent to your email address." })

        form.etEmail!!.setText("nobody@example.com")
        form.submit()
        assertTrue(device.runUntil { ShadowToast.getTextOfLatestToast() == "There is no account with that username or email address." })
    }

    @Test
    fun consentIsAskedOnceAndAcceptingItGoesOn() {
        device.config("theme", "subscription_add_ons", "consent_form_feature")["status"] = 1
        device.config("theme", "subscription_add_ons", "consent_form_feature", "data")["form_bool"] = 1
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(device.runUntil { main.shown<ConsentFragment>() != null })
        val consent = main.shown<ConsentFragment>()!!
        (consent.binding as app.databinding.ConsentFragmentBinding).consentView.acceptButton!!.performClick()
        assertTrue(device.runUntil { startedHome() })
        assertTrue(prefs.getBoolean("consentData", false))
    }

    @Test
    fun gettingStartedSkipOpensTheDemoStore() {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        device.runUntil(1_000) { false }
        assertTrue(device.click(auth.window.decorView, device.context.getString(R.string.getting_started_skip)) { startedHome() })
        assertEquals("demo-store", prefs.getString("client_id", ""))
    }

    @Test
    fun profileEditPasswordChangeLogOutAndAccountDeletion() {
        val (_, login) = loginScreen()
        logIn(login, "sam@example.com", "secret123")
        check(device.runUntil { startedHome() })
        val home = device.showHome(shadowOf(device.context as android.app.Application).nextStartedActivity)
        check(device.click(home.mBinding.root, "Account") { home.shown<ProfileFragment>() != null })
        val profile = home.shown<ProfileFragment>()!!
        assertTrue(device.runUntil { device.texts(home.mBinding.root).any { it.contains("sam@example.com") } })

        // edit the name: saved on the server
        (profile.binding as FragmentProfileBinding).clProfile.performClick()
        check(device.runUntil { home.shown<ProfileEditFragment>() != null })
        val edit = home.shown<ProfileEditFragment>()!!.binding as EditProfileBinding
        edit.etFirstName.setText("Samira")
        edit.btnSave.performClick()
        assertTrue(device.runUntil { device.server.stores.first().userByLogin("sam@example.com")!!["first_name"] == "Samira" })

        // change the password: the old one no longer logs in, the new one does
        home.onBackPressedDispatcher.onBackPressed()
        check(device.runUntil { home.shown<ProfileFragment>() != null })
        (home.shown<ProfileFragment>()!!.binding as FragmentProfileBinding).clPassword.performClick()
        check(device.runUntil { home.shown<ChangePasswordFragment>() != null })
        val password = home.shown<ChangePasswordFragment>()!!.binding as LoginFormBinding
        password.tietResetPassword.setText("secret123")
        password.tietPassword.setText("newsecret9")
        password.tietEmail.setText("newsecret9")
        password.btLoginSubmit.performClick()
        assertTrue(device.runUntil { device.server.stores.first().userByLogin("sam@example.com")!!["password"] == "newsecret9" })

        // log out: the stored user is gone
        home.onBackPressedDispatcher.onBackPressed()
        check(device.runUntil { home.shown<ProfileFragment>() != null })
        (home.shown<ProfileFragment>()!!.binding as FragmentProfileBinding).clLogout.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(device.runUntil { !prefs.getBoolean("isLoggedIn", false) })
        assertEquals("", prefs.getString("login_data", ""))
        assertEquals("", prefs.getString("user_profile_data", ""))
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServerAndLogsOut() {
        val (_, login) = loginScreen()
        logIn(login, "sam@example.com", "secret123")
        check(device.runUntil { startedHome() })
        val home = device.showHome(shadowOf(device.context as android.app.Application).nextStartedActivity)
        check(device.click(home.mBinding.root, "Account") { home.shown<ProfileFragment>() != null })
        (home.shown<ProfileFragment>()!!.binding as FragmentProfileBinding).clSettings.performClick()
        check(device.runUntil { home.shown<SettingsFragment>() != null })
        check(device.click(home.mBinding.root, "Delete account"))
        val sheet = home.shown<SettingsFragment>()!!.binding.bottomSheet
        sheet.etPassword.setText("secret123")
        sheet.btnContinue.performClick()
        assertTrue(device.runUntil { device.server.stores.first().userByLogin("sam@example.com") == null })
        assertTrue(device.runUntil { !prefs.getBoolean("isLoggedIn", false) })
        // the Account tab shows the logged-out state
        home.onBackPressedDispatcher.onBackPressed()
        check(device.runUntil { home.shown<ProfileFragment>() != null })
        val profile = home.shown<ProfileFragment>()!!.binding as FragmentProfileBinding
        assertEquals("${device.context.getString(R.string.hi)} ${device.context.getString(R.string.guest)}", profile.tvUsername.text.toString())
        assertTrue(profile.clLogin.isShown)
        assertFalse(profile.clLogout.isShown || profile.clProfile.isShown || profile.clPassword.isShown)
    }
}
