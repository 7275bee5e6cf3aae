// Stand-in for the Google Mobile Ads SDK (not served here): loadAd loads at once,
// and show() stands for an ad that is shown and closed at once.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = true
    }

    fun show() {
        isLoaded = false
        adListener?.onAdClosed()
    }
}
