/*
 * Displays the full story list in rcv_category and loads a banner ad. initViews makes a
 * short-lived EssayPresenter and asks it for stories, and the list is drawn when showStories is
 * called with it. Because no presenter is kept, the list is not reloaded on resume or visibility
 * changes, only when the view is created again.
 */
package app.stories.ui

import android.content.Intent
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
import kotlinx.android.synthetic.main.fragment_list_category.*

class CategoryFragment : BaseFragment(), EssayView, OnStoryClickListener {

    override fun showStory(story: Story) {
        super.showStory(story)
    }

    // Each call installs a new adapter over the given stories.
    override fun showStories(arrStory: ArrayList<Story>) {
        // activity!! throws if this callback arrives after the fragment has left its activity.
        val adapter = StoryAdapter(arrStory, activity!!, this)
        rcv_category.layoutManager = LinearLayoutManager(activity)
        rcv_category.setHasFixedSize(true)
        rcv_category.itemAnimator=  DefaultItemAnimator()
        rcv_category.adapter = adapter
    }

    override fun showFavorites(arrStory: ArrayList<Story>) {
        super.showFavorites(arrStory)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_list_category
    }

    override fun initViews(savedInstanceState: Bundle?) {
        AppUtils.loadAd(activity!!, adView)
        // Held only as a local, so nothing here can ask it to reload later.
        val presenter = EssayPresenter(this, activity!!)
        presenter.showStories()
    }

    // Receives Story.Id from StoryAdapter, which is forwarded as the DetailActivity extra.
    override fun onItemClick(position: Int) {
        activity?.startActivity(
            Intent(activity, DetailActivity::class.java).putExtra(WordKeys.wordId, position)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
