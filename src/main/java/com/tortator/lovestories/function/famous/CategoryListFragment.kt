/*
 * Lists the categories read from a bundled XML asset and opens a story list for the one the user
 * taps. When the base fragment sets up its views, an ad is loaded and famous/category.xml is
 * parsed by a SAX reader feeding CategoryXmlHandler. The parsed list is kept in categories and
 * handed to a CategoryAdapter, with this fragment as its click listener. A tap sends the chosen
 * category, under the key "cat", to FamousListStoryActivity.
 */
package com.tortator.lovestories.function.famous

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppUtils
import app.essay.presenter.CategoryXmlHandler
import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.BaseFragment
import com.tortator.lovestories.common.baseclass.ItemClickListener
import com.tortator.lovestories.model.Item_Category
import kotlinx.android.synthetic.main.fragment_list_category.*
import org.xml.sax.InputSource
import javax.xml.parsers.SAXParserFactory

class CategoryListFragment : BaseFragment(),  ItemClickListener {
    var categories: ArrayList<Item_Category>? = null

    private fun loadCategories() {
        try {
            Log.w("AndroidParseXMLActivity", "Start")
            val saxParser = SAXParserFactory.newInstance().newSAXParser()
            val xmlreader = saxParser.xmlReader
            val xmlhandler = CategoryXmlHandler()
            xmlreader.contentHandler = xmlhandler
            // use closes the asset stream even when parsing throws.
            val instr = activity!!.assets.open("famous/category.xml")
            instr.use { xmlreader.parse(InputSource(it)) }
            categories = xmlhandler.getCategories()
        } catch (e: Exception) {
            Log.w("AndroidParseXMLActivity", e)
        }
        // After any asset or parse failure the exception is only logged and categories stays null,
        // so the RecyclerView is left without an adapter.
        if (categories != null) {
            val adapter = CategoryAdapter(
                categories!!, this
            )
            rcv_category.layoutManager = LinearLayoutManager(activity)
            rcv_category.setHasFixedSize(true)
            rcv_category.itemAnimator = DefaultItemAnimator()
            rcv_category.adapter = adapter
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        AppUtils.loadAd(activity!!, adView)
        loadCategories()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_list_category
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The position indexes the same list the adapter was built from, so a click can only come
     * after categories was set.
     */
    override fun onItemClick(position: Int) {
        val activity = activity
        if (activity != null) {
            activity.startActivity(
                Intent(activity, FamousListStoryActivity::class.java)
                .putExtra("cat", categories!![position])
            )
        }
    }



}
