package app.belrenia.android.ui.activities

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.belrenia.android.R
import app.belrenia.android.services.LoginService
import dashboard.GettingStartedFragment
import dashboard.MyAppsFragment
import app.util.ApiConstants

class AuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        val sharedPreference = this.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        ApiConstants.adminToken = sharedPreference.getString("admin_token","").toString()
        val finalToken = ApiConstants.adminToken
        if (savedInstanceState != null) return
        if(finalToken.isEmpty()){
            supportFragmentManager.beginTransaction()
                .add(R.id.container, GettingStartedFragment())
                .commit()
        }else{
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MyAppsFragment())
                .commit()
        }
    }

    override fun onDestroy() {
        val serviceIntent = Intent(this, LoginService::class.java)
        var isServiceRunning = false
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (LoginService::class.java.name == service.service.className) {
                isServiceRunning = true
                break
            }
        }
        if (isServiceRunning) {
            stopService(serviceIntent)
        }
        super.onDestroy()
    }
}
