/*
 * Final screen with a shaking rate button and a second button. On its first click, each button
 * shows the shared interstitial if it is loaded. Otherwise it opens a fixed web address through an
 * ACTION_VIEW intent. The ad reloads after every close.
 */
package melbetro.wifi.hack

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class finish : AppCompatActivity() {
    internal lateinit var mInterstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.finish)
        mInterstitialAd=InterstitialAd( this)
        mInterstitialAd.adUnitId ="ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN"
        // Reloading on close keeps an ad coming for the other button, whose own counter may still
        // be 0.
        mInterstitialAd.adListener = object : AdListener(){
            override fun onAdClosed() {
                requestNewInterstitial()
            }
        }
        requestNewInterstitial()
        // each button shows the interstitial only on its first click
        var rateAdsShown=0
        var instagramAdsShown=0
        val animShake : Animation? = AnimationUtils.loadAnimation(this,R.anim.shake)
        findViewById<Button>(R.id.rate).startAnimation(animShake)
        findViewById<Button>(R.id.rate).setOnClickListener {
            if(mInterstitialAd.isLoaded&&rateAdsShown==0) {
                mInterstitialAd.show()
                rateAdsShown++
            }else{
                // Opens the store page for this app's package id in whichever app handles the view
                // intent.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=melbetro.wifi.hack")))
            }

        }
        findViewById<Button>(R.id.ig).setOnClickListener {
            if(mInterstitialAd.isLoaded&&instagramAdsShown==0) {
                mInterstitialAd.show()
                instagramAdsShown++
            }else{
                // Because neither branch navigates after show, a user who just closed the ad taps
                // again to open the page.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_account/")))
            }

        }

    }
    private fun requestNewInterstitial() {
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd.loadAd(adRequest)

    }
}
