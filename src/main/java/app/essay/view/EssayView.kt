/*
 * Receives stories to display, and every method defaults to doing nothing.
 */
package app.essay.view

import com.tortator.lovestories.model.Story

interface EssayView {
    fun showStory(story: Story){

    }
    fun showStories(arrStory:ArrayList<Story>){

    }
    fun showFavorites(arrStory:ArrayList<Story>)
    {

    }
}
