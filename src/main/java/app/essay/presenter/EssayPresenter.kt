package app.essay.presenter

import android.content.Context
import app.database.StoryDao
import app.essay.view.EssayView

/**
 * Every action forwards straight to StoryDao; the presenter holds no state besides the view and
 * that repository.
 */
class EssayPresenter(private var essayView: EssayView, private var mContext: Context) {
    private var repository:StoryDao = StoryDao(mContext)

    fun showStory(){
        essayView.showStories(repository.getFavoriteStories())
    }
    fun showStories(){
        essayView.showFavorites(repository.getAllStories())
    }
    /**
     * The position goes to the repository unchanged.
     */
    fun saveIndex(position: Int) {
        repository.markFavorite(position)
    }
    fun showStoryAt(position: Int){
        essayView.showStory(repository.getStory(position))
    }
    fun removeStoryAt(position: Int) {
        repository.unmarkFavorite(position)
    }
}
