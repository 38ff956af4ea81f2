/*
 * Shows the stories of one category and opens the tapped story in DetailFamousActivity. onCreate
 * shows the spinner and loads the ad. loadStories then reads the Item_Category passed under "cat",
 * uses its name as the screen title and parses that category's XML asset with StoryXmlHandler. The
 * result is kept in storyList, which backs both the StoryListAdapter and the lookup on click. The
 * layout is the category fragment's, so the same rcv_category, adView and progress_circular views
 * are used.
 */
package com.tortator.lovestories.function.famous

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppUtils
import app.essay.presenter.StoryXmlHandler
import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.BaseActivity
import com.tortator.lovestories.common.baseclass.ItemClickListener
import com.tortator.lovestories.function.detail.DetailFamousActivity
import com.tortator.lovestories.model.Item_Category
import com.tortator.lovestories.model.Item_StoryList
import kotlinx.android.synthetic.main.fragment_list_category.*
import org.xml.sax.InputSource
import javax.xml.parsers.SAXParserFactory

class FamousListStoryActivity : BaseActivity(), ItemClickListener {
    var storyList: ArrayList<Item_StoryList>? = null

    private fun loadStories() {
        // CategoryListFragment puts this extra; if it is missing or of another type, the cast
        // throws before anything is parsed.
        val category = intent.getSerializableExtra("cat") as Item_Category
        title = category.catName
        try {
            Log.w("AndroidParseXMLActivity", "Start")
            val saxParser = SAXParserFactory.newInstance().newSAXParser()
            val xmlreader = saxParser.xmlReader
            val xmlhandler = StoryXmlHandler()
            xmlreader.contentHandler = xmlhandler
            val instr = assets
                .open("famous/categoryitem_${category.catId}.xml")
            instr.use { xmlreader.parse(InputSource(it)) }
            storyList = xmlhandler.getStories()
        } catch (e: Exception) {
            Log.w("AndroidParseXMLActivity", e)
        }
        // On any failure storyList stays null, and the list is left empty with only a log entry.
        if (storyList != null) {
            val adapter = StoryListAdapter(storyList!!, this)
            rcv_category.layoutManager = LinearLayoutManager(this)
            rcv_category.setHasFixedSize(true)
            rcv_category.itemAnimator = DefaultItemAnimator()
            rcv_category.adapter = adapter
        }
        // The spinner is hidden whether or not parsing succeeded.
        progress_circular.visibility = View.GONE
    }

    override val layoutId: Int get() {
        return R.layout.fragment_list_category
    }


    override fun onItemClick(position: Int) {
        startActivity(
            Intent(this, DetailFamousActivity::class.java)
                .putExtra("item_story", storyList!![position])
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        progress_circular.visibility = View.VISIBLE
        AppUtils.loadAd(this, adView)
        loadStories()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as handled, but only the home arrow closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
