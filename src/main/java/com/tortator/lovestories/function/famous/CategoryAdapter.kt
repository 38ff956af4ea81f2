/*
 * Shows each category's name as one row of a RecyclerView, reusing the item_story row layout and
 * StoryViewHolder that the story list also uses. A tap is reported to the ItemClickListener only
 * as the row's index, so the listener must look the item up in the same list it passed in.
 */
package com.tortator.lovestories.function.famous

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.stories.ui.holder.StoryViewHolder
import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.ItemClickListener
import com.tortator.lovestories.model.Item_Category

class CategoryAdapter(
    private val categories: ArrayList<Item_Category>,
    private var listener: ItemClickListener
) :
    RecyclerView.Adapter<StoryViewHolder>() {
    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoryViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_story, parent, false)
        return StoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val item = categories[position]
        holder.titleView.text = item.catName
        // The lambda captures the position from this bind; a later rebind of the recycled holder
        // replaces it.
        holder.itemView.setOnClickListener {
            listener.onItemClick(position)
        }
    }
}
