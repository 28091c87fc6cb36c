/*
 * Shows one row per member summary of a kharcha book's transactions, with the member's name, their
 * total amount, their transaction count and either their avatar or a removed-member tag.
 * onCreateViewHolder inflates each row, and the holder attaches one click listener that opens
 * CategoryTransactionListActivity for that member's transactions. That click first logs two events
 * and packs the row's data plus the selected book's date, admin id and currency code into the
 * Intent. The adapter shares the passed-in list and MainViewModel: membersList is read on every
 * bind, and userSelectedKharchaBookLiveData must hold a value before any row is tapped.
 */
package com.dalronia.kharchabook.views.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.models.TransactionOverviewByMember
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.MainViewModel
import com.dalronia.kharchabook.viewmodels.ProfileCompletionTwoViewModel
import com.dalronia.kharchabook.views.activities.CategoryTransactionListActivity


class TransactionByMemberAdapter(
    context: Context,
    private val transactionList: ArrayList<TransactionOverviewByMember>,
    private val viewModel: MainViewModel
) :
    RecyclerView.Adapter<TransactionByMemberAdapter.RecyclerItemViewHolder>() {

    /**
     * Kept so the click handlers can start activities and log events.
     */
    private val mContext = context

    /**
     * Declared inner so the click handler can reach the adapter's list, view model and context.
     */
    inner class RecyclerItemViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        lateinit var ivCategory: ImageView
        lateinit var tvCategory: TextView
        lateinit var tvDescription: TextView
        lateinit var tvAmount: TextView
        lateinit var tvUserStatus: TextView

        init {
            ivCategory = parent.findViewById(R.id.ivCategory)
            tvCategory = parent.findViewById(R.id.tvCategory)
            tvDescription = parent.findViewById(R.id.tvDescription)
            tvAmount = parent.findViewById(R.id.tvAmount)
            tvUserStatus = parent.findViewById(R.id.tvUserStatus)

            // The listener is set once per holder but reads adapterPosition when tapped, so a
            // recycled holder opens the row it currently shows.
            parent.setOnClickListener {
                val intent = Intent(mContext, CategoryTransactionListActivity::class.java)
                intent.putExtra(
                    "transactionList",
                    transactionList[adapterPosition].transaction
                )
                intent.putExtra("transactionType", transactionList[adapterPosition].transactionType)
                intent.putExtra("amount", transactionList[adapterPosition].amount)
                // The date comes from the view model, not from the row, so every row passes the
                // same date.
                intent.putExtra("date", viewModel.kharchaBookObservable.date)
                // The non-null assertions here and below require a selected kharcha book to be
                // loaded before any click.
                intent.putExtra(
                    "kbAdminId",
                    viewModel.userSelectedKharchaBookLiveData.value!!.kbAdminId
                )
                intent.putExtra(
                    "kbCurrencyCode",
                    viewModel.userSelectedKharchaBookLiveData.value!!.kbCurrencyCode
                )

                //event tracking
                val transactionType =
                    if (transactionList[adapterPosition].transactionType == "income")
                        "cash_in"
                    else
                        "cash_out"
                // Any type other than exactly "income" counts as cash_out, so an income row logs
                // cash_in_by_members_viewed and then cash_in_by_<userName>_viewed.
                Util.addEventsLog(mContext, "${transactionType}_by_members_viewed")
                Util.addEventsLog(
                    mContext,
                    "${transactionType}_by_${transactionList[adapterPosition].userName}_viewed"
                )

                mContext.startActivity(intent)
            }
        }

    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.transaction_by_member, parent, false)
        return RecyclerItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerItemViewHolder, position: Int) {
        val member = transactionList[position]
        // Only the exact string "income" gets green styling, and every other type is shown in red
        // with a leading minus sign.
        if (member.transactionType == "income") {
            holder.tvAmount.setTextAppearance(R.style.h4_green)
            holder.tvUserStatus.setTextAppearance(R.style.regular_green)
            holder.tvAmount.text = Util.getCommaInAmount(member.amount.toString())
        } else {
            holder.tvAmount.setTextAppearance(R.style.h4_red)
            holder.tvUserStatus.setTextAppearance(R.style.regular_red)
            holder.tvAmount.text = "-" + Util.getCommaInAmount(member.amount.toString())
        }
        // Visibility is set on every bind because holders are reused across rows.
        holder.tvDescription.visibility = View.VISIBLE
        // The label is singular only for exactly one item: a size of 1 gives "1 Transaction",
        // while 0 or 3 give "0 Transactions" or "3 Transactions". The transaction list must not be
        // null.
        if (member.transaction!!.size == 1)
            holder.tvDescription.text =
                member.transaction!!.size.toString() + " Transaction"
        else
            holder.tvDescription.text =
                member.transaction!!.size.toString() + " Transactions"
        //Show user deleted tag for those members who are removed from kharcha book
        if (isMemberActive(member.user)) {
            // For an active member, userProfileNo is used as an index into the avatar list, so it
            // must be within that list's range.
            holder.tvUserStatus.visibility = View.GONE
            holder.ivCategory.setImageResource(ProfileCompletionTwoViewModel.getSelectedAvatar()[member.userProfileNo])
        } else {
            // For a removed member, the status tag is shown and a generic ellipse image replaces
            // the avatar.
            holder.tvUserStatus.visibility = View.VISIBLE
            holder.ivCategory.setImageResource(R.drawable.ellipse)
        }
        holder.tvCategory.text = member.userName
    }

    /**
     * Scans membersList linearly and returns true at the first userId match. It returns false when
     * the list is empty or has no match.
     */
    private fun isMemberActive(uid: String): Boolean {
        viewModel.membersList.forEach {
            if (uid == it.userId)
                return true
        }
        return false

    }

    override fun getItemCount(): Int {
        return transactionList.size
    }
}
