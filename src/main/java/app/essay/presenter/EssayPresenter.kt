/*
 * Connects an EssayView to a StoryDao. The show calls fetch stories from the DAO and pass them
 * straight to the view, while the favorite calls only update the DAO.
 */
package app.essay.presenter

import android.content.Context
import app.database.StoryDao
import app.essay.view.EssayView

class EssayPresenter(private var essayView: EssayView, private var mContext: Context) {
    /**
     * Built from the context passed to the constructor.
     */
    private var repository:StoryDao = StoryDao(mContext)

    fun showFavorites(){
        essayView.showFavorites(repository.getFavoriteStories())
    }
    fun showStories(){
        essayView.showStories(repository.getAllStories())
    }
    /**
     * The story id goes to the repository unchanged.
     */
    fun markFavorite(id: Int) {
        repository.markFavorite(id)
    }
    fun showStory(id: Int){
        essayView.showStory(repository.getStory(id))
    }
    fun unmarkFavorite(id: Int) {
        repository.unmarkFavorite(id)
    }
}
