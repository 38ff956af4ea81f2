/*
 * Binds a list of AppModel entries to rows showing each app's name, description and avatar. A tap
 * on a row opens that app's store page, and a toast is shown if no activity can open it.
 */
package com.tortator.lovestories.function.our

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.tortator.lovestories.R
import com.tortator.lovestories.model.AppModel
import com.bumptech.glide.Glide

class AppAdapter(private var arrApp: ArrayList<AppModel>, private var mContext: Context) : RecyclerView.Adapter<AppViewHolder>() {
    override fun getItemCount(): Int {
        return arrApp.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_our_app, parent, false)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app: AppModel = arrApp[position]

        holder.nameView.text = app.app_name
        holder.descriptionView.text = app.des
        // Glide loads the image asynchronously, and a recycled row's new request replaces the one
        // it held before.
        Glide.with(mContext).load(app.avatar).into(holder.avatarView)
        // Opens the app's page in the store.
        holder.itemView.setOnClickListener {
            val marketUri = Uri.parse("market://details?id=${app.packages}")
            val openStoreIntent = Intent(Intent.ACTION_VIEW, marketUri)

            try {
                mContext.startActivity(openStoreIntent)
            } catch (anfe: ActivityNotFoundException) {
                Toast.makeText(mContext, anfe.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
