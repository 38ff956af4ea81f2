/*
 * Looks up a row's name, description and avatar views once, when the holder is created, so that
 * each bind only sets their content.
 */
package com.tortator.lovestories.function.our

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortator.lovestories.R

class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    var nameView: TextView = itemView.findViewById(R.id.tv_app_name)
    var descriptionView: TextView = itemView.findViewById(R.id.tv_desciption)
    var avatarView: ImageView = itemView.findViewById(R.id.img_avatar)
}
