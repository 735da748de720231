package app.belrenia.android.services

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import utils.ViewUtils
import ads.ShopHelper
import java.util.concurrent.TimeUnit

class PaymentService(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    val timer : PaymentTimer by lazy { PaymentTimer() }

    override fun doWork(): Result {
        Handler(Looper.getMainLooper()).post {
            running?.cancel()
            running = timer.also { it.start() }
        }
        return Result.success()
    }

    companion object {
        /** The countdown of the latest payment (one at a time). */
        private var running: PaymentTimer? = null

        /** Starts the payment countdown (the payment screen shows its ticks). */
        fun start(context: Context) {
            // the work library's start-up provider is not in this build's manifest: set it up on first use
            if (!WorkManager.isInitialized()) WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
            WorkManager.getInstance(context).enqueueUniqueWork(
                "payment_countdown", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(PaymentService::class.java)
            )
        }
    }


    class PaymentTimer : CountDownTimer(300000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val text = String.format(
                "%d min:%d sec",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
            )
            ShopHelper.networkEvents.setValue(text)
        }
        override fun onFinish() {
            ViewUtils.log("jobStatus", "finished")
        }
    }

}
