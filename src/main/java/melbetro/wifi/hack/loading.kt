/*
 * Runs a 30-second countdown that only updates a status label and a progress bar by elapsed
 * seconds, and shows the interstitial at second 14 and at the end if it is loaded. Moving to the
 * finish screen depends on countdownEnded. When the timer finishes with no ad ready, the finish
 * screen opens at once. Otherwise it opens from onAdClosed once the final ad is dismissed.
 * onDestroy cancels the timer.
 */
package melbetro.wifi.hack

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.app.AppCompatActivity
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

class loading : AppCompatActivity() {
    internal lateinit var mInterstitialAd: InterstitialAd
    private lateinit var timer: CountDownTimer
    /**
     * Only onFinish sets this, so closing the ad shown at second 14 just reloads it, and only an
     * ad closed after the timer ends leads on.
     */
    private var countdownEnded = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading)
        mInterstitialAd=InterstitialAd( this)
        mInterstitialAd.adUnitId ="ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN"
        mInterstitialAd.adListener = object : AdListener(){
            override fun onAdClosed() {
                requestNewInterstitial()
                if (countdownEnded) startActivity(Intent(baseContext,finish::class.java))
            }
        }
        requestNewInterstitial()
        val mAdView =findViewById<AdView>(R.id.adView)
        val adRequest=AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // 30 second progress display; the status text changes by elapsed seconds
        timer = object:CountDownTimer(30000,1000){
            override fun onTick(millisUntilFinished: Long) {
                // Integer division, for example with 16,200 ms left, (30000-16200)/1000 = 13, so
                // the text set at 12 stays. The first tick, near 30000 ms left, gives 0.
                val elapsedSeconds = ((30000-millisUntilFinished)/1000).toInt()
                   // Values with no case, such as 9, 11, 13 or 16, leave the previous text in
                   // place.
                   when(elapsedSeconds) {
                       2 -> findViewById<TextView>(R.id.txt).setText("extracting info")
                       3 -> findViewById<TextView>(R.id.txt).setText("extracting info.")
                       4 -> findViewById<TextView>(R.id.txt).setText("extracting info..")
                       5 -> findViewById<TextView>(R.id.txt).setText("extracting info...")
                       6 -> findViewById<TextView>(R.id.txt).setText("analyzing info")
                       7 -> findViewById<TextView>(R.id.txt).setText("analyzing info.")
                       8 -> findViewById<TextView>(R.id.txt).setText("analyzing info..")
                       10 -> findViewById<TextView>(R.id.txt).setText("analyzing info...")
                       12 -> findViewById<TextView>(R.id.txt).setText("sending data")
                       14 -> if (mInterstitialAd.isLoaded) {
                           mInterstitialAd.show()
                       }
                       15 -> findViewById<TextView>(R.id.txt).setText("sending data.")
                       18 -> findViewById<TextView>(R.id.txt).setText("sending data..")
                       20 -> findViewById<TextView>(R.id.txt).setText("sending data...")
                       22 -> findViewById<TextView>(R.id.txt).setText("sending hacks")
                       23 -> findViewById<TextView>(R.id.txt).setText("sending hacks.")
                       24 -> findViewById<TextView>(R.id.txt).setText("sending hacks..")
                       25 -> findViewById<TextView>(R.id.txt).setText("sending hacks...")
                       26 -> findViewById<TextView>(R.id.txt).setText("finalizing")
                       27 -> findViewById<TextView>(R.id.txt).setText("finalizing.")
                       28 -> findViewById<TextView>(R.id.txt).setText("finish!")
                   }
                // The progress value equals elapsed seconds, reaching at most 29 because no tick
                // arrives at zero, so the bar's maximum in the layout sets how full it gets.
                findViewById<ProgressBar>(R.id.pb).setProgress(elapsedSeconds)
            }

            override fun onFinish() {
                countdownEnded = true
                if(mInterstitialAd.isLoaded) {
                mInterstitialAd.show()
                }else{
                    startActivity(Intent(baseContext,finish::class.java))
                }
            }

        }.start()
    }
    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from running after the activity is gone, which
        // would otherwise update its views and start the finish screen.
        timer.cancel()
        super.onDestroy()
    }
    private fun requestNewInterstitial() {
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd.loadAd(adRequest)

    }
}
