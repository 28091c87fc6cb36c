/*
 * Shows a list of avatar illustrations and lets the user pick one. The chosen position is kept in
 * ProfileCompletionTwoViewModel.getSelectedIndex, which is read through the class rather than an
 * instance. Each bind compares against it and shows the highlighted image from getSelectedAvatar()
 * for the chosen row. A tap on the image stores that index, redraws all rows and then reports the
 * position to ClickListener.
 */
package com.dalronia.kharchabook.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.viewmodels.ProfileCompletionTwoViewModel

import java.util.ArrayList

class AvatarAdapter(
    context: Context,
    private val illustrationsArrayList: ArrayList<Int>,
    var clickListener: ClickListener
) : RecyclerView.Adapter<AvatarAdapter.RecyclerItemViewHolder>() {
    private val mContext: Context = context

    interface ClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.avatar_item, parent, false)
        return RecyclerItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerItemViewHolder, position: Int) {
        val illustration: Int = illustrationsArrayList[position]

        // The selected item shows its highlighted avatar variant
        if (ProfileCompletionTwoViewModel.getSelectedIndex == position) {
            holder.ivAvatar.setImageResource(ProfileCompletionTwoViewModel.getSelectedAvatar()[position])
        } else {
            holder.ivAvatar.setImageResource(illustration)
        }

        holder.ivAvatar.setOnClickListener {
            ProfileCompletionTwoViewModel.getSelectedIndex = position
            // A full refresh is needed because the previously selected row must also rebind to
            // drop its highlight.
            notifyDataSetChanged()
            clickListener.onItemClick(position)
        }

    }

    override fun getItemCount(): Int {
        return illustrationsArrayList.size
    }

    inner class RecyclerItemViewHolder(parent: View) : RecyclerView.ViewHolder(parent),
        View.OnClickListener {
        var ivAvatar: ImageView = parent.findViewById<ImageView>(R.id.ivAvatar)

        init {
            parent.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            clickListener.onItemClick(adapterPosition)
        }

    }
}
