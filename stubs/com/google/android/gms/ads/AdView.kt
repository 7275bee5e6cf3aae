// Stand-in for the Google Mobile Ads SDK (not served here): a plain view where the banner stands.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Ignores the request; the SDK fetches a banner.
     */
    fun loadAd(request: AdRequest) {}
}
