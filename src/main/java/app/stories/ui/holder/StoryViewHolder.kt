/*
 * Looks up the row's tv_title TextView once, when the holder is created, for reuse on every bind.
 */
package app.stories.ui.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortator.lovestories.R

class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var titleView: TextView = itemView.findViewById(R.id.tv_title)
}
