package app.belrenia.android.services

import android.content.Context
import android.os.CountDownTimer
import androidx.work.Worker
import androidx.work.WorkerParameters
import utils.ViewUtils
import ads.ShopHelper
import java.util.concurrent.TimeUnit

class PaymentService(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    val timer : PaymentTimer = PaymentTimer()

    override fun doWork(): Result {
        timer.start()
        return Result.success()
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
