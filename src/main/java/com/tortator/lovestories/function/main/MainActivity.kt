/*
 * Shows the main screen: a toolbar, a navigation drawer and one fragment container whose content
 * the drawer items swap. onCreate sets up the toolbar, the ads SDK and the drawer toggle, then
 * shows the stories tabs. onNavigationItemSelected either replaces the fragment and the title,
 * hands off to AppUtils to rate or share, or starts OurDictionariesActivity, and then closes the
 * drawer. A back press first closes an open drawer. Otherwise it takes two presses within two
 * seconds to exit, tracked by the backPressedOnce flag and a delayed reset.
 */
package com.tortator.lovestories.function.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import app.common.AppUtils
import app.stories.ui.StoriesTabsFragment
import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.BaseActivity
import com.tortator.lovestories.function.famous.CategoryListFragment
import com.tortator.lovestories.function.our.OurDictionariesActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    // Set by the first back press and cleared two seconds later by a posted callback; while it is
    // true, the next back press exits.
    private var backPressedOnce : Boolean = false

    override val layoutId: Int get() {
        return R.layout.activity_main
    }

    // Replace keeps only one fragment in the container, and since nothing goes on the back stack,
    // Back never returns to an earlier section.
    private fun replaceFragment(fragment : Fragment){
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container,fragment)
            commit()
        }
    }

    override fun onBackPressed() {
        // An open drawer consumes the back press, so closing it never counts toward exiting.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            if (backPressedOnce) {
                // finishAffinity finishes this activity and any activities below it in the same
                // task, not just this screen.
                finishAffinity()
                return
            }

            backPressedOnce = true
            Toast.makeText(this, getStringById(R.string.msg_double_click_close_app), Toast.LENGTH_SHORT).show()

            // A second press only closes the app within two seconds of the first one.
            Handler().postDelayed(
                { backPressedOnce = false },
                2000
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

       setSupportActionBar(toolbar)

        MobileAds.initialize(this, getStringById(R.string.app_ads))

        val toggle = ActionBarDrawerToggle(
            this,
            drawer_layout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer_layout.addDrawerListener(toggle)
        // syncState makes the toolbar's drawer icon match whether the drawer is currently open or
        // closed.
        toggle.syncState()
        nav_view.setNavigationItemSelectedListener(this)
        // A null tint list leaves the drawer icons in their own colours instead of the menu's
        // tint.
        nav_view.itemIconTintList = null;

        // Shows the stories section on launch, matching the nav_love_story item.
        replaceFragment(StoriesTabsFragment())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.nav_love_story -> {
                replaceFragment(StoriesTabsFragment())
                title = getStringById(R.string.love_story)
            }

            R.id.nav_famous -> {
                replaceFragment(CategoryListFragment())
                title = getStringById(R.string.famous)
            }

            R.id.nav_rate -> {
                AppUtils.rateApp(this)
            }

            R.id.nav_share ->{
                AppUtils.shareApp(this)
            }

            R.id.nav_more -> {
                startActivity(Intent(this, OurDictionariesActivity::class.java))
            }
        }

        // The drawer closes after every item, including rate, share and more, which leave this
        // screen.
        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the share action is handled here; any other id goes to the superclass, whose result
        // is returned.
        return when(item.itemId){
            R.id.action_share -> {
                AppUtils.shareApp(this)
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }

    }
}
