// Stand-in for the Google Mobile Ads SDK (not served here): only what the app calls.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdClosed() {}
}
