/*
 * Implements several single-method callback interfaces in one class, each override casting target
 * to the type it works on. Where one method serves several uses, kind picks the branch: onRefresh
 * handles kinds 1 to 4 and a default, and apply handles kind 10 and a default, while the other
 * overrides ignore kind. The caller must pair kind with a target of the matching type, or the cast
 * throws ClassCastException when the callback runs.
 */
package app.util

import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.belrenia.android.R
import com.appmysite.baselibrary.custompages.AMSCustomCategoryListView
import com.appmysite.baselibrary.webview.AMSWebView
import app.databinding.BlogListBinding
import app.databinding.PostListBinding
import app.databinding.RecyclerRefreshBinding
import dashboard.BlogListFragment
import dashboard.BlogListFragment2
import dashboard.BlogListFragment3
import io.sentry.m1_2
import io.sentry.n1_2
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference

class DelegatingCallback(val kind: Int, val target: Any) :
    a1.k_2, SwipeRefreshLayout.OnRefreshListener, p9.m_2.a_2, z9.o_2.c_2,
    oa.q_2.a_2, h3.d_2, qd.b_2, zb.a_2, zb.d_2,
    n1_2 {

    /**
     * Holds hub's monitor while it adds the event to hub.c when hub.b is a qd.c_2 and then passes
     * it to hub.b.a, so both steps happen under one lock.
     */
    override fun a(event: qd.a_2) {
        val hub = target as nd.a_2
        synchronized(hub) {
            // while the source is disabled, handlers are also kept for later
            if (hub.b is qd.c_2) {
                hub.c.add(event)
            }
            hub.b.a(event)
        }
    }

    /**
     * Does nothing when succeeded is false; otherwise it parses target with v9.a_2 and calls
     * ac.a_2.d2 only when parsed.b and parsed.c are both non-null, and any exception on the way is
     * caught and dropped.
     */
    override fun e(succeeded: Boolean) {
        val url = target as String
        if (succeeded) {
            try {
                val parsed = v9.a_2(url)
                if (parsed.b != null && parsed.c != null) {
                    ac.a_2.d2(parsed.a, parsed.toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Releases one count of the latch in target on each call and returns null.
     */
    override fun c(task: zb.i_2): Any? {
        // CountDownLatch.countDown()
        val latch = target as CountDownLatch
        latch.countDown()
        return null
    }

    /**
     * Passing false lets a task that is already running finish instead of being interrupted.
     */
    override fun b(task: zb.i_2) {
        // ScheduledFuture.cancel(false)
        val future = target as ScheduledFuture<*>
        future.cancel(false)
    }

    /**
     * Each branch sets isRefreshing to false before reloading, so the spinner does not stay up
     * during the reload.
     */
    override fun onRefresh() {
        when (kind) {
            1 -> {
                // BlogListFragment: stop the refresh indicator, then loadPosts(true)
                val f = target as BlogListFragment
                val binding = f.requireBinding() as RecyclerRefreshBinding
                binding.swipeRefresh.isRefreshing = false
                f.loadPosts(true)
            }
            2 -> {
                // BlogListFragment2: stop the refresh indicator, then observeState(true)
                val f = target as BlogListFragment2
                val binding = f.requireBinding() as BlogListBinding
                binding.swipeRefresh.isRefreshing = false
                f.observeState(true)
            }
            3 -> {
                // BlogListFragment3: stop the refresh indicator, then loadPosts(true)
                val f = target as BlogListFragment3
                val binding = f.requireBinding() as PostListBinding
                binding.swipeRefresh.isRefreshing = false
                f.loadPosts(true)
            }
            4 -> {
                // AMSCustomCategoryListView
                val v = target as AMSCustomCategoryListView
                val sr = v.swipeRefreshLayout!!
                sr.isRefreshing = false
                // Counts as online only when an active network exists and has Wi-Fi or cellular
                // transport; any other transport, such as ethernet, counts as offline here.
                val connectivity = v.viewContext!!
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var isInternetAvailable = false
                val network = connectivity.getActiveNetwork()
                val activeNetwork = network?.let { connectivity.getNetworkCapabilities(it) }
                if (network == null || activeNetwork == null) {
                    isInternetAvailable = false
                } else {
                    when {
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            isInternetAvailable = true
                        }
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            isInternetAvailable = true
                        }
                        else -> isInternetAvailable = false
                    }
                }
                // Online hides the no-internet image and asks pageActions to refresh; offline
                // shows that image and hides the item list.
                if (isInternetAvailable) {
                    v.noInternetImage?.setVisibility(View.GONE)
                    v.pageActions?.onRefresh()
                } else {
                    v.noInternetImage?.setImageResource(R.drawable.img_no_internet)
                    v.noInternetImage?.setVisibility(View.VISIBLE)
                    v.pageItemsRecycler.setVisibility(View.GONE)
                }
            }
            else -> {
                // AMSWebView
                val v = target as AMSWebView
                // Turns off further pull-to-refresh on this view as well as stopping the current
                // one.
                v.swipeRefreshLayout!!.isEnabled = false
                v.swipeRefreshLayout!!.isRefreshing = false
                val connectivity = v.viewContext!!
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var isInternetAvailable = false
                val network = connectivity.getActiveNetwork()
                val activeNetwork = network?.let { connectivity.getNetworkCapabilities(it) }
                // Same check as kind 4: no active network or no capabilities means offline.
                if (network == null || activeNetwork == null) {
                    isInternetAvailable = false
                } else {
                    when {
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            isInternetAvailable = true
                        }
                        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            isInternetAvailable = true
                        }
                        else -> isInternetAvailable = false
                    }
                }
                // Online hides the loading frame and reloads the browser; offline calls
                // showOffline instead.
                if (isInternetAvailable) {
                    v.hideLoadingFrame()
                    val wv = v.browser!!
                    wv.reload()
                } else {
                    v.showOffline()
                }
            }
        }
    }

    /**
     * Stores scope.d into the AtomicReference held in target, replacing any earlier value.
     */
    override fun f(scope: m1_2) {
        @Suppress("UNCHECKED_CAST")
        val ref = target as AtomicReference<Any?>
        ref.set(scope.d)
    }

    /**
     * Returns (c.b*d + c.c)^c.a when d is at least c.e and d*c.d below it; e.g. with c.a=2, c.b=1,
     * c.c=0, c.e=0.5 and c.d=0.25, d=0.6 gives 0.36 and d=0.2 gives 0.05.
     */
    override fun j(d: Double): Double {
        val c = target as a1.w_2
        // linear segment below the threshold, power curve above it
        return if (d >= c.e) Math.pow(c.b * d + c.c, c.a)
        else d * c.d
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            10 -> {
                // groups the string pairs of each row by the row's id
                @Suppress("UNCHECKED_CAST")
                val map = target as MutableMap<Long, MutableSet<Any>>
                val cursor = input as Cursor
                // Reads from the cursor's current position to its end; a row with a new id gets a
                // fresh HashSet, and later rows with that id add to the same set.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val set = map.getOrPut(id) { HashSet() }
                    set.add(oa.q_2.b_2(cursor.getString(1), cursor.getString(2)))
                }
            }
            else -> {
                // reports each row as dropped after reaching the retry limit
                val store = target as oa.q_2
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    // Column 0 is read as an int id and column 1 as the name passed to store.e for
                    // each row.
                    val id = cursor.getInt(0)
                    val instanceName = cursor.getString(1)
                    store.e(
                        id,
                        ka.c_2.a_2.MAX_RETRIES_REACHED,
                        instanceName
                    )
                }
            }
        }
        // Both branches work only through side effects on target, so the caller always gets null.
        return null
    }
}
