/*
 * Feeds a fixed list of fragments to a ViewPager, with the page count equal to the list size and
 * titles chosen by position.
 */
package app.stories.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class StoriesPagerAdapter(fm: FragmentManager, listFragment: List<Fragment>) : FragmentPagerAdapter(fm) {
    private val fragments: List<Fragment> = listFragment

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            // These titles match the order StoriesTabsFragment adds its pages: category first,
            // favourites second.
            0 -> "Love Stories"
            1 -> "Favorites"
            else -> ""
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        // Makes the pager rebuild its pages whenever the data set changes.
        return PagerAdapter.POSITION_NONE
    }
}
