/*
 * Robolectric tests of the famous-stories path. The drawer's Famous item lists categories, a
 * category opens its story list, and a story opens its text with the dark-mode, share, up-size and
 * up controls. No activity launches another here: each test reads the intent a click started and
 * builds the next activity from it. The expected titles and texts are those of the bundled story
 * files.
 */
package com.tortator.lovestories

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.SettingsPrefs
import com.google.android.material.navigation.NavigationView
import com.tortator.lovestories.function.detail.DetailFamousActivity
import com.tortator.lovestories.function.famous.FamousListStoryActivity
import com.tortator.lovestories.function.main.MainActivity
import com.tortator.lovestories.model.Item_Category
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricHost::class)
class FamousTest {
    /**
     * The application that Robolectric sets up for each test.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs everything queued on the paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads every row's text; the !! assumes each row is laid out and is itself a TextView.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        (list.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString()
    }

    /**
     * Builds the story list for a category directly, passing it as the cat extra, and idles so
     * work queued during setup runs first.
     */
    private fun storyList(category: Item_Category) = Robolectric.buildActivity(FamousListStoryActivity::class.java,
        Intent(context, FamousListStoryActivity::class.java).putExtra("cat", category)).setup().get().also { idle() }

    @Test
    fun drawerFamousListsCategoriesThenStoriesThenTheStoryText() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selects the drawer's Famous item without opening the drawer.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_famous, 0)
        idle()
        assertEquals("Famous", main.title)
        val categories = main.findViewById<RecyclerView>(R.id.rcv_category)
        assertEquals(listOf("Letters Across the Sea", "Old Town Romances", "Second Chances"), rows(categories))
        // Position 1 is the second category; the click only records an intent, which is read back
        // next.
        categories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val listIntent = shadowOf(main).nextStartedActivity

        val list = Robolectric.buildActivity(FamousListStoryActivity::class.java, listIntent).setup().get()
        idle()
        assertEquals("Old Town Romances", list.title)
        val stories = list.findViewById<RecyclerView>(R.id.rcv_category)
        assertEquals(listOf("The Clockmaker's Window", "Cobblestones in the Rain"), rows(stories))
        // The spinner is hidden once the list is filled.
        assertEquals(View.GONE, list.findViewById<View>(R.id.progress_circular).visibility)
        stories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val detail = Robolectric.buildActivity(DetailFamousActivity::class.java, shadowOf(list).nextStartedActivity)
            .setup().get()
        val text = detail.findViewById<TextView>(R.id.tvDetailFamous)
        assertTrue(text.text.toString().trim().startsWith("Her heel caught between two cobblestones"))
        // The story opens with white text; one dark-mode tap switches to dark grey, and the saved
        // mode then reads false, so the listener writes where SettingsPrefs reads.
        assertEquals(0xFFFFFFFF.toInt(), text.currentTextColor)
        detail.findViewById<View>(R.id.btnDartMode).performClick()
        assertEquals(0xFF333333.toInt(), text.currentTextColor)
        assertEquals(false, SettingsPrefs(context).isDarkMode())
        detail.findViewById<View>(R.id.btnShare).performClick()
        // Sharing goes through a chooser, and its EXTRA_INTENT carries the text, which starts with
        // the story title and a newline.
        val shared = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Cobblestones in the Rain\n"))
        // The up arrow finishes the detail activity.
        shadowOf(detail).clickMenuItem(android.R.id.home)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun aMissingCategoryFileLeavesTheListEmpty() {
        // No story file exists for id 99: the list gets no adapter, yet the spinner is still
        // hidden.
        val list = storyList(Item_Category("99", "Nowhere"))
        assertEquals(null, list.findViewById<RecyclerView>(R.id.rcv_category).adapter)
        assertEquals(View.GONE, list.findViewById<View>(R.id.progress_circular).visibility)
    }

    @Test
    fun storyOpensInTheSavedLightColoursAndLayoutSize() {
        // Sets light mode and normal size before the story opens.
        SettingsPrefs(context).setDarkMode(false)
        SettingsPrefs(context).setFontEnabled(false)
        val list = storyList(Item_Category("1", "Letters Across the Sea"))
        list.findViewById<RecyclerView>(R.id.rcv_category).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(DetailFamousActivity::class.java, shadowOf(list).nextStartedActivity)
            .setup().get()
        val text = detail.findViewById<TextView>(R.id.tvDetailFamous)
        assertEquals(0xFF333333.toInt(), text.currentTextColor)
        // getDimension and textSize are both in pixels, so they compare directly.
        assertEquals(context.resources.getDimension(R.dimen.text_size_detail), text.textSize)
        detail.findViewById<View>(R.id.btnUpSize).performClick()
        // 20sp in pixels is 20 times scaledDensity; the tap also saves the large-text setting.
        assertEquals(20f * context.resources.displayMetrics.scaledDensity, text.textSize)
        assertEquals(true, SettingsPrefs(context).isFontEnabled())
    }
}
