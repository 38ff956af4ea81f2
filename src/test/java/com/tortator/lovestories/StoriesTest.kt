package com.tortator.lovestories

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.SettingsPrefs
import app.constants.WordKeys
import app.database.StoryDao
import app.translate.dialog.TranslateDialog
import com.tortator.lovestories.function.detail.DetailActivity
import com.tortator.lovestories.function.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricHost::class)
class StoriesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val titles = listOf("The Lighthouse Keeper's Tea", "Burnt Toast on Sunday", "Platform Nine at Dusk",
        "A Garden of Small Promises", "Dancing in the Laundromat")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        (list.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString()
    }

    private fun page(main: MainActivity, index: Int): RecyclerView {
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        pager.currentItem = index
        idle()
        return (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(index).requireView()
            .findViewById(R.id.rcv_category)
    }

    private fun openStory(id: Int) = Robolectric.buildActivity(DetailActivity::class.java,
        Intent(context, DetailActivity::class.java).putExtra(WordKeys.wordId, id)).setup().also { idle() }

    private fun story(activity: DetailActivity) = activity.findViewById<TextView>(R.id.tvDetail)

    @Test
    fun storiesTabListsEveryStoryAndATapOpensItById() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val list = page(main, 0)
        assertEquals(titles, rows(list))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra(WordKeys.wordId, 0))
    }

    @Test
    fun storyShowsItsTextInTheSavedColoursAndSize() {
        val dark = story(openStory(2).get())
        assertTrue(dark.text.startsWith("\nLeo could not cook."))
        assertEquals(0xFFFFFFFF.toInt(), dark.currentTextColor)
        assertEquals(20f * context.resources.displayMetrics.scaledDensity, dark.textSize)

        val prefs = SettingsPrefs(context)
        prefs.setDarkMode(false)
        prefs.setFontEnabled(false)
        val light = openStory(3).get()
        assertEquals(0xFF333333.toInt(), story(light).currentTextColor)
        assertEquals(0xFFFFFFFF.toInt(), (light.findViewById<View>(R.id.background).background as ColorDrawable).color)
        assertEquals(context.resources.getDimension(R.dimen.text_size_detail), story(light).textSize)
    }

    @Test
    fun darkModeAndSizeTogglesRepaintAndAreSaved() {
        val activity = openStory(1).get()
        activity.findViewById<View>(R.id.btnDartMode).performClick()
        assertEquals(0xFF333333.toInt(), story(activity).currentTextColor)
        activity.findViewById<View>(R.id.btnUpSize).performClick()
        assertEquals(context.resources.getDimension(R.dimen.text_size_detail), story(activity).textSize)
        val prefs = SettingsPrefs(context)
        assertEquals(false, prefs.isDarkMode())
        assertEquals(false, prefs.isFontEnabled())
        activity.findViewById<View>(R.id.btnUpSize).performClick()
        assertEquals(true, prefs.isFontEnabled())
    }

    @Test
    fun shareStartsAChooserWithTitleAndText() {
        val activity = openStory(2).get()
        activity.findViewById<View>(R.id.btnShare).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("Burnt Toast on Sunday\n\nLeo could not cook."))
    }

    @Test
    fun favoriteButtonMarksAndUnmarksAndTheFavoritesTabFollowsOnResume() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertEquals(emptyList<String>(), rows(page(controller.get(), 1)))

        val detail = openStory(4).get()
        detail.findViewById<View>(R.id.btnFavorite).performClick()
        assertEquals(listOf(4), StoryDao(context).getFavoriteStories().map { it.Id })
        controller.pause().resume()
        idle()
        assertEquals(listOf("A Garden of Small Promises"), rows(page(controller.get(), 1)))

        detail.findViewById<View>(R.id.btnFavorite).performClick()
        assertEquals(0, StoryDao(context).getFavoriteStories().size)
    }

    @Test
    fun offlineHidesTheBanner() {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        assertEquals(View.GONE, openStory(1).get().findViewById<View>(R.id.adView).visibility)
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(true)
        assertEquals(View.VISIBLE, openStory(1).get().findViewById<View>(R.id.adView).visibility)
    }

    @Test
    fun translateOpensTheDialogAndUpAndBackClose() {
        val activity = openStory(1).get()
        activity.findViewById<View>(R.id.btnTranslate).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.single() is TranslateDialog)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
        val other = openStory(2).get()
        other.onBackPressed()
        assertTrue(other.isFinishing)
    }
}
