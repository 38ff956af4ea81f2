/*
 * Builds a two-tab screen with CategoryFragment first and FavoritesFragment second, and that order
 * sets their tab titles. The pages live under childFragmentManager, so they are nested inside this
 * fragment's lifecycle.
 */
package app.stories.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.stories.favorites.FavoritesFragment
import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.BaseFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_love_stories.*

class StoriesTabsFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_love_stories
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val listFragment = ArrayList<Fragment>()
        val categoryFragment = CategoryFragment()
        listFragment.add(categoryFragment)
        val favoritesFragment = FavoritesFragment()
        listFragment.add(favoritesFragment)
        // childFragmentManager keeps the page fragments owned by this fragment rather than by the
        // activity.
        val pagerAdapter = StoriesPagerAdapter(childFragmentManager, listFragment)
        view_pager.adapter = pagerAdapter
        tab_layout.setupWithViewPager(view_pager)
        view_pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
