package com.tortator.lovestories

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.SettingsPrefs
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.navigation.NavigationView
import com.tortator.lovestories.common.baseclass.BaseActivity
import com.tortator.lovestories.function.main.MainActivity
import com.tortator.lovestories.function.our.OurDictionariesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricHost::class)
class MenuTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun drawer(main: MainActivity, id: Int) =
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)

    private fun sharedText(intent: Intent) = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)

    @Test
    fun moreAppsListsTheAppsAndATapOpensTheirStorePage() {
        val main = main()
        drawer(main, R.id.nav_more)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(OurDictionariesActivity::class.java.name, intent.component!!.className)

        val our = Robolectric.buildActivity(OurDictionariesActivity::class.java, intent).setup().get()
        idle()
        val list = our.findViewById<RecyclerView>(R.id.rcv_our_app)
        assertEquals(3, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Love Quotes", row.findViewById<TextView>(R.id.tv_app_name).text)
        assertTrue(row.findViewById<TextView>(R.id.tv_desciption).text.isNotEmpty())
        repeat(100) { if (row.findViewById<ImageView>(R.id.img_avatar).drawable == null) { Thread.sleep(50); idle() } }
        assertNotNull(row.findViewById<ImageView>(R.id.img_avatar).drawable)
        row.performClick()
        assertEquals("market://details?id=com.tortator.lovequotes", shadowOf(our).nextStartedActivity.dataString)

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        row.performClick()
        assertNotNull(ShadowToast.getTextOfLatestToast())
        shadowOf(our).clickMenuItem(android.R.id.home)
        assertTrue(our.isFinishing)
    }

    @Test
    fun rateAndShareStartTheirIntentsAndRateToastsWithoutAStore() {
        val main = main()
        drawer(main, R.id.nav_rate)
        assertEquals("market://details?id=com.tortator.lovestories", shadowOf(main).nextStartedActivity.dataString)
        drawer(main, R.id.nav_share)
        val link = context.getString(R.string.link_app) + "com.tortator.lovestories"
        assertEquals(link, sharedText(shadowOf(main).nextStartedActivity))
        shadowOf(main).clickMenuItem(R.id.action_share)
        assertEquals(link, sharedText(shadowOf(main).nextStartedActivity))

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        ShadowToast.reset()
        drawer(main, R.id.nav_rate)
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun drawerItemsSwitchScreenAndTitle() {
        val main = main()
        drawer(main, R.id.nav_famous)
        idle()
        assertEquals("Famous", main.title)
        drawer(main, R.id.nav_love_story)
        idle()
        assertEquals("Love Stories", main.title)
        assertNotNull(main.findViewById(R.id.view_pager))
    }

    @Test
    fun backClosesTheDrawerFirstThenAsksForASecondPressWithinTwoSeconds() {
        val main = main()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        main.onBackPressed()
        repeat(10) { // the frames that draw the closing drawer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            drawer.computeScroll()
        }
        assertEquals(false, drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(0, ShadowToast.shownToastCount())

        main.onBackPressed()
        assertEquals(context.getString(R.string.msg_double_click_close_app), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        main.onBackPressed()
        assertEquals(false, main.isFinishing)
        assertEquals(2, ShadowToast.shownToastCount())
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    private fun interstitial(activity: BaseActivity): InterstitialAd =
        BaseActivity::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }.get(activity) as InterstitialAd

    @Test
    fun backPressesAreCountedAndTheInterstitialIsRequestedOnEveryFourth() {
        val prefs = SettingsPrefs(context)
        val first = Robolectric.buildActivity(OurDictionariesActivity::class.java).setup().get()
        assertEquals(false, interstitial(first).isLoaded)
        first.onBackPressed()
        assertEquals(2, prefs.getNumberClick())

        prefs.resetNumberClick()
        val fourth = Robolectric.buildActivity(OurDictionariesActivity::class.java).setup().get()
        assertEquals(true, interstitial(fourth).isLoaded)
        fourth.onBackPressed()
        assertEquals(false, interstitial(fourth).isLoaded)
        assertEquals(1, prefs.getNumberClick())
    }
}
