/*
 * Shows the members of a book with avatar, name, email and role, and offers a Remove Member or
 * Leave Book action. Whether the action is offered depends on how the signed-in Firebase user
 * compares with each member's userId and with kbAdminId. The admin sees it on every editor, and an
 * editor sees it only on their own row. The action button stays hidden until the row's option icon
 * is tapped, and its click goes to ClickListener, which can later call removeMember to drop the
 * row.
 */
package com.dalronia.kharchabook.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.models.MemberModel
import com.dalronia.kharchabook.viewmodels.ProfileCompletionTwoViewModel

import java.util.ArrayList

class MembersAdapter(
    context: Context,
    private val membersList: ArrayList<MemberModel>,
    private val clickListener: ClickListener,
    private val kbAdminId: String
) :
    RecyclerView.Adapter<MembersAdapter.RecyclerItemViewHolder>() {
    private val mContext: Context = context

    interface ClickListener {
        fun removeMember(memberModel: MemberModel, position: Int)

        fun leaveKb(memberModel: MemberModel, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.members_item, parent, false)
        return RecyclerItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerItemViewHolder, position: Int) {
        val member = membersList[position]

        holder.tvEmail.text = member.email

        // The current user's own entry is labelled "You". With nobody signed in, uid is null and
        // every row shows the member's name.
        if (FirebaseAuth.getInstance().uid != null && FirebaseAuth.getInstance().uid.equals(member.userId)) {
            holder.tvName.text = "You"
        } else {
            holder.tvName.text = member.name
        }

        // Editors can act on their own entry, and the admin can act on any editor
        if (member.userRole.equals("Editor") && FirebaseAuth.getInstance().uid
                .equals(member.userId) || (member.userRole.equals(
                "Editor"
            ) && kbAdminId.equals(FirebaseAuth.getInstance().uid))
        ) {
            holder.ivOption.visibility = View.VISIBLE
            holder.ivOption.isEnabled = true
            holder.tvRole.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_icon_editor_black_24,
                0,
                0,
                0
            )
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // the option is offered.
            holder.ivOption.visibility = View.INVISIBLE
            holder.ivOption.isEnabled = false
            holder.tvRole.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_icon_admin_black_24,
                0,
                0,
                0
            )
        }
        holder.tvRole.text = member.userRole
        // userProfileNo is used as an index into the avatar array, so it must fall within that
        // array's bounds.
        holder.ivProfile.setImageResource(ProfileCompletionTwoViewModel.getSelectedAvatar()[member.userProfileNo])

        if (kbAdminId.equals(FirebaseAuth.getInstance().uid))
            holder.btnLeaveRemove.text = "Remove Member"
        else
            holder.btnLeaveRemove.text = "Leave Book"

        // Reset on every bind because a recycled holder may still have the button showing from
        // another member.
        holder.btnLeaveRemove.visibility = View.GONE
        holder.ivOption.setOnClickListener {
            if (holder.btnLeaveRemove.visibility == View.GONE)
                holder.btnLeaveRemove.visibility = View.VISIBLE
            else
                holder.btnLeaveRemove.visibility = View.GONE
        }

        holder.btnLeaveRemove.setOnClickListener {
            if (kbAdminId.equals(FirebaseAuth.getInstance().uid))
                // position is the one captured at bind time. removeMember below refreshes every
                // row, which rebinds these listeners with current positions.
                clickListener.removeMember(member, position)
            else
                clickListener.leaveKb(member, position)
        }
    }

    override fun getItemCount(): Int {
        return membersList.size
    }

    fun removeMember(position: Int) {
        // Removes by index and redraws the whole list so every row's captured position is renewed.
        membersList.removeAt(position)
        notifyDataSetChanged()
    }

    inner class RecyclerItemViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        var ivProfile: ImageView = parent.findViewById<ImageView>(R.id.ivProfile)
        var tvName: TextView = parent.findViewById<TextView>(R.id.tvName)
        var tvEmail: TextView = parent.findViewById<TextView>(R.id.tvEmail)
        var ivOption: ImageView = parent.findViewById<ImageView>(R.id.ivOption)
        var tvRole: TextView = parent.findViewById<TextView>(R.id.tvRole)
        var btnLeaveRemove: Button = parent.findViewById<Button>(R.id.btnLeaveRemove)
    }
}
