/*
 * Turns each Story into an item_story row that shows its title, and passes taps to the listener as
 * the story's Id.
 */
package app.stories.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.stories.ui.holder.StoryViewHolder
import com.tortator.lovestories.R
import com.tortator.lovestories.model.Story

class StoryAdapter(private val arrStory: ArrayList<Story>, private val mContext: Context, private var listener: OnStoryClickListener) :
    RecyclerView.Adapter<StoryViewHolder>() {
    override fun getItemCount(): Int {
        return arrStory.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): StoryViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_story, parent, false)
        return StoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, i: Int) {
        val story = arrStory[i]
        holder.titleView.text = story.title
        // The listener is set again on every bind, so a recycled row reports the story it shows
        // now.
        holder.itemView.setOnClickListener {
            listener.onItemClick(story.Id)
        }
    }


    /**
     * Its Int argument receives Story.Id from onBindViewHolder.
     */
    interface OnStoryClickListener{
        fun onItemClick(position: Int)
    }
}
