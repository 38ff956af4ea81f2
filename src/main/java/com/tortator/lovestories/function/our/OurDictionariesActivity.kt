/*
 * Lists apps read from the bundled asset list_app.json. onCreate reads the JSON text, and Gson
 * turns it into an ArrayList of AppModel using a TypeToken. AppAdapter then binds that list into a
 * vertical RecyclerView with dividers. The toolbar's up arrow finishes the activity.
 */
package com.tortator.lovestories.function.our

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppUtils
import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.BaseActivity
import com.tortator.lovestories.model.AppModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_our.*

class OurDictionariesActivity : BaseActivity() {

    override val layoutId: Int get() {
        return R.layout.activity_our
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the theme or layout gives this activity no action bar.
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        title = getStringById(R.string.out_dictionaries)

        //list data
        val json = AppUtils.readAssetFile(this, "list_app.json")
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds AppModel
        // objects rather than generic maps.
        val myType = object : TypeToken<ArrayList<AppModel>>() {

        }.type

        val appArray: ArrayList<AppModel> = Gson().fromJson(json, myType)
        val adapter = AppAdapter(appArray, this)

        rcv_our_app.layoutManager = LinearLayoutManager(this)
        // setHasFixedSize tells RecyclerView that content changes won't alter its own size,
        // letting it skip some layout passes.
        rcv_our_app.setHasFixedSize(true)
        rcv_our_app.itemAnimator = DefaultItemAnimator()
        rcv_our_app.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rcv_our_app.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // True is returned for every item, so no menu item ever reaches the superclass handler.
        return true
    }
}
