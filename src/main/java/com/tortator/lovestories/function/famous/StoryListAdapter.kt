/*
 * Binds each parsed story's title into a row of the item_story layout through StoryViewHolder.
 * Taps go to the ItemClickListener as the row's index, which FamousListStoryActivity resolves
 * against the same storyList it passed here.
 */
package com.tortator.lovestories.function.famous

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.stories.ui.holder.StoryViewHolder
import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.ItemClickListener
import com.tortator.lovestories.model.Item_StoryList

class StoryListAdapter(
    private val stories: ArrayList<Item_StoryList>,
    private var listener: ItemClickListener
) : RecyclerView.Adapter<StoryViewHolder>() {
    override fun getItemCount(): Int {
        return stories.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_story, parent, false)
        return StoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val item = stories[position]
        holder.titleView.text = item.storyTitle
        // Only the position bound here reaches the listener, so the caller's list must keep the
        // same order as this one.
        holder.itemView.setOnClickListener {
            listener.onItemClick(position)
        }
    }


}
