/*
 * Drives the app's three screens under Robolectric with the stubbed ad classes, checking what each
 * button tap starts and how the loading screen advances with main-looper time. The helpers launch
 * the start screen through the package's launch intent and tap a button, then read the next
 * started activity, which is null when a tap only shows an interstitial. Each test builds its own
 * activities, so no state carries between tests.
 */
package melbetro.wifi.hack

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private fun launch(): MainActivity {
        // Resolving the launcher intent also checks that the manifest points launching at
        // MainActivity; the !! fails the test if the package has no launch intent.
        val intent = RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("melbetro.wifi.hack")!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun tap(activity: Activity, id: Int): Intent? {
        activity.findViewById<Button>(id).performClick()
        // nextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous call.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun startScreenShowsTheInterstitialOnTheFirstTapThenOpensLoading() {
        val main = launch()
        assertTrue(main.findViewById<View>(R.id.adView) is AdView)
        assertNull(tap(main, R.id.b1))
        // The stub's show() clears isLoaded, so its being true again means the app loads a new ad
        // once the shown one closes.
        assertTrue(main.mInterstitialAd.isLoaded)
        assertEquals(loading::class.java.name, tap(main, R.id.b1)!!.component!!.className)
    }

    @Test
    fun startScreenWithNoInterstitialLoadedOpensLoadingOnTheFirstTap() {
        val main = launch()
        // A fresh InterstitialAd never had loadAd called, so isLoaded is false and the first tap
        // goes straight to loading.
        main.mInterstitialAd = InterstitialAd(main)
        assertEquals(loading::class.java.name, tap(main, R.id.b1)!!.component!!.className)
    }

    @Test
    fun loadingFollowsTheElapsedSecondsThenOpensFinish() {
        val screen = Robolectric.buildActivity(loading::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // After 2 seconds both the text and the progress follow the elapsed seconds: progress
        // reads 2.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals("extracting info", screen.findViewById<TextView>(R.id.txt).text)
        assertEquals(2, screen.findViewById<ProgressBar>(R.id.pb).progress)
        // Another 27 seconds make 29; the text already reads finish, but nothing has started yet.
        looper.idleFor(Duration.ofSeconds(27))
        assertEquals("finish!", screen.findViewById<TextView>(R.id.txt).text)
        assertEquals(29, screen.findViewById<ProgressBar>(R.id.pb).progress)
        assertNull(shadowOf(screen).nextStartedActivity)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(finish::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun loadingLeftBeforeTheEndOpensNothing() {
        val controller = Robolectric.buildActivity(loading::class.java).setup()
        // Destroying the screen must cancel its pending timer, so idling past 30 seconds starts
        // nothing.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun finishShakesRateAndEachButtonShowsTheInterstitialOnceThenOpensItsPage() {
        // Only create() runs, so the shake animation must already be set on the rate button in
        // onCreate.
        val screen = Robolectric.buildActivity(finish::class.java).create().get()
        assertNotNull(screen.findViewById<Button>(R.id.rate).animation)
        assertNull(tap(screen, R.id.rate))
        assertEquals("https://play.google.com/store/apps/details?id=melbetro.wifi.hack", tap(screen, R.id.rate)!!.dataString)
        // Each button keeps its own once-only gate, so ig's first tap shows the ad again even
        // after rate's was used.
        assertNull(tap(screen, R.id.ig))
        assertEquals("https://www.instagram.com/example_account/", tap(screen, R.id.ig)!!.dataString)
    }
}
