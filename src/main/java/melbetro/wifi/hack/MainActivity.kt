/*
 * Shows the start screen with a banner ad and one button. An interstitial is preloaded and
 * reloaded whenever it closes. The first click shows it if it is ready, and any other click opens
 * the loading screen.
 */
package melbetro.wifi.hack

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

class MainActivity : AppCompatActivity() {
    internal lateinit var mInterstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mInterstitialAd=InterstitialAd( this)
        mInterstitialAd.adUnitId ="ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN"
        mInterstitialAd.adListener = object : AdListener(){
            override fun onAdClosed() {
                requestNewInterstitial()
            }
        }
        requestNewInterstitial()
        // the interstitial is shown only on the first click
        var adsShown=0
        val mAdView =findViewById<AdView>(R.id.adView)
        val adRequest=AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        findViewById<Button>(R.id.b1).setOnClickListener {
            // Closing the ad does not navigate, so after seeing it the user must click again to
            // reach the loading screen.
            if(mInterstitialAd.isLoaded&&adsShown==0) {
                mInterstitialAd.show()
                adsShown++
            }else{
                startActivity(Intent(baseContext,loading::class.java))
            }

        }
    }
    private fun requestNewInterstitial() {
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd.loadAd(adRequest)

    }
}
