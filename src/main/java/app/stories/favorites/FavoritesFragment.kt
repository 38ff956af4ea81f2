/*
 * Displays favourite stories in the rcv_category list and loads a banner ad into adView. initViews
 * creates the EssayPresenter with this fragment as its view and asks it for favourites; the list
 * is drawn when showFavorites is called with it. The presenter is the shared state: onResume and
 * setUserVisibleHint reload favourites only once initViews has set it, because either can run
 * before the views exist. Tapping a row opens DetailActivity with the tapped story's Id under
 * WordKeys.wordId.
 */
package app.stories.favorites

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppUtils
import app.constants.WordKeys
import app.essay.presenter.EssayPresenter
import app.essay.view.EssayView
import app.stories.ui.adapter.StoryAdapter
import app.stories.ui.adapter.StoryAdapter.OnStoryClickListener
import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.BaseFragment
import com.tortator.lovestories.function.detail.DetailActivity
import com.tortator.lovestories.model.Story
import com.google.android.gms.ads.AdView
import android.content.Intent
import kotlinx.android.synthetic.main.fragment_list_category.*

class FavoritesFragment(): BaseFragment(), EssayView, OnStoryClickListener {
    // Assigned only in initViews, so every other use must check isInitialized first.
    lateinit var presenter: EssayPresenter
    lateinit var mAdView: AdView
    override fun showStory(story: Story) {
        super.showStory(story)
    }

    // Each reload replaces the adapter, so repeated calls from onResume and visibility changes
    // rebuild the rows.
    override fun showFavorites(arrStory: ArrayList<Story>) {
        val adapter = StoryAdapter(arrStory, activity!!, this)
        rcv_category.layoutManager = LinearLayoutManager(activity)
        rcv_category.setHasFixedSize(true)
        rcv_category.itemAnimator= DefaultItemAnimator()
        rcv_category.adapter = adapter
    }

    override fun showStories(arrStory: ArrayList<Story>) {
        super.showStories(arrStory)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_list_category
    }

    override fun onResume() {
        // The presenter is only created in initViews.
        if(this::presenter.isInitialized){
            presenter.showFavorites()
        }
        super.onResume()
    }

    // Reloads favourites whenever the fragment is reported visible, once initViews has made the presenter.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser && this::presenter.isInitialized){
            presenter.showFavorites()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        presenter = EssayPresenter(this, activity!!)
        AppUtils.loadAd(activity!!, adView)
        presenter.showFavorites()
    }

    // The value is the Story.Id that StoryAdapter passes, not the row index, so DetailActivity
    // receives a story Id.
    override fun onItemClick(position: Int) {
        activity?.startActivity(
            Intent(activity, DetailActivity::class.java).putExtra(WordKeys.wordId, position)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
