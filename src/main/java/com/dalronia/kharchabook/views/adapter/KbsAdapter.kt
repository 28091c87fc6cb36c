/*
 * Lists the user's books with a coloured initials badge, a name and a member count, and marks the
 * one whose kbId matches SharedPrefData's selecteD_KB. A row tap only stores the new id and
 * refreshes the list. The listener is then called from onBindViewHolder when the selected row is
 * rebound, so it also fires on first display and on any later rebind of that row.
 */
package com.dalronia.kharchabook.views.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.models.Member
import com.dalronia.kharchabook.models.UserKBs
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util

import java.util.ArrayList

class KbsAdapter(
    context: Context,
    private val userKbsList: ArrayList<UserKBs>,
    clickListner: ClickListener
) : RecyclerView.Adapter<KbsAdapter.RecyclerItemViewHolder>() {

    private val mContext: Context = context
    private var clickListner: ClickListener = clickListner

    interface ClickListener {
        fun onItemClick(userKBs: UserKBs)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.kb_item, parent, false)
        return RecyclerItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerItemViewHolder, position: Int) {
        val userKb: UserKBs = userKbsList[position]
        holder.tvKbName.text = userKb.kbName
        val members: ArrayList<Member>? = userKb.members
        holder.tvMembers.text =
            if (members!!.size == 1) "${members.size} member" else "${members.size} members"
        holder.name.text = SharedPrefData.getNameInitials(userKb.kbName)
        val shape: GradientDrawable = holder.name.background.mutate() as GradientDrawable

        // The book's colour both fills the badge and, for unselected rows, outlines it, so only
        // the selected badge shows a visible border.
        val color = Util.getColorFromColorFile(mContext, userKb.colorID)
        // The selected book gets a black outline and is reported to the listener
        if (userKb.kbId == SharedPrefData.getInstance().selecteD_KB) {
            // GradientDrawable.setStroke takes its width in pixels, so this outline is 5 pixels
            // wide.
            shape.setStroke(5, Color.parseColor("#000000"))
            clickListner.onItemClick(userKb)
        } else {
            (holder.name.background as GradientDrawable).apply {
                this.setStroke(5, color)
            }
        }

        shape.setColor(color)
    }

    override fun getItemCount(): Int {
        return userKbsList.size
    }

    inner class RecyclerItemViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        var name: TextView = parent.findViewById<TextView>(R.id.name)
        var tvKbName: TextView = parent.findViewById<TextView>(R.id.tvKbName)
        var tvMembers: TextView = parent.findViewById<TextView>(R.id.tvMembers)

        init {
            parent.setOnClickListener {
                // adapterPosition is read at tap time so the stored id matches the row's current
                // place in the list.
                SharedPrefData.getInstance().selecteD_KB =
                    userKbsList[adapterPosition].kbId
                notifyDataSetChanged()
            }
        }

    }
}
