/*
 * Lists individual transactions, showing each one's amount, optional note, category name and a
 * category icon on a background tinted with the transaction's colour. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder. Tapping a row opens
 * EditDeleteCashInTransaction for income or EditDeleteCashOutTransaction for any other type,
 * passing the Transaction object and the kbAdminId given to the constructor.
 */
package com.dalronia.kharchabook.views.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.views.activities.EditDeleteCashInTransaction
import com.dalronia.kharchabook.views.activities.EditDeleteCashOutTransaction


class TransactionSubAdapter(
    context: Context,
    private val transactionList: ArrayList<Transaction>,
    private val kbAdminId: String
) :
    RecyclerView.Adapter<TransactionSubAdapter.RecyclerItemViewHolder>() {

    private val mContext = context

    interface ClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * The click listener reads adapterPosition when tapped, so it always refers to the row the
     * holder currently shows.
     */
    inner class RecyclerItemViewHolder(parent: View) :
        RecyclerView.ViewHolder(parent) {
        lateinit var ivCategory: ImageView
        lateinit var tvCategory: TextView
        lateinit var tvDescription: TextView
        lateinit var tvAmount: TextView

        init {
            ivCategory = parent.findViewById(R.id.ivCategory)
            tvCategory = parent.findViewById(R.id.tvCategory)
            tvDescription = parent.findViewById(R.id.tvDescription)
            tvAmount = parent.findViewById(R.id.tvAmount)

            parent.setOnClickListener {
                // Only the exact type "income" opens the cash-in editor, and every other value
                // opens the cash-out editor.
                val intent = if (transactionList[adapterPosition].transactionType == "income")
                    Intent(mContext, EditDeleteCashInTransaction::class.java)
                else
                    Intent(mContext, EditDeleteCashOutTransaction::class.java)
                intent.putExtra(
                    "transaction",
                    transactionList[adapterPosition]
                )
                intent.putExtra("kbAdminId", kbAdminId)
                mContext.startActivity(intent)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(com.dalronia.kharchabook.R.layout.transaction_sub_item, parent, false)
        return RecyclerItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerItemViewHolder, position: Int) {
        val transaction = transactionList[position]
        if (transaction.transactionType == "income") {
            holder.tvAmount.setTextAppearance(R.style.h4_green)
            holder.tvAmount.text = Util.getCommaInAmount(transaction.amount.toString())
        } else {
            holder.tvAmount.setTextAppearance(R.style.h4_red)
            holder.tvAmount.text = "-" + Util.getCommaInAmount(transaction.amount.toString())
        }
        holder.tvDescription.text = transaction.note
        // An empty note hides the description, so the row shows only the category.
        if (transaction.note.isNotEmpty()) holder.tvDescription.visibility = View.VISIBLE else holder.tvDescription.visibility =
            View.GONE

        holder.tvCategory.text = transaction.category
        // mutate() lets the tint apply to this row's background alone, not to other rows sharing
        // the same drawable state. The background must be a GradientDrawable or this cast throws.
        val drawable = holder.ivCategory.background.mutate()  as GradientDrawable
        // The mask drops the alpha byte and keeps six hex digits, so colorCode 0xFF2196F3 becomes
        // "#2196F3" and is parsed as an opaque colour.
        val myColor = String.format("#%06X", 0xFFFFFF and transaction.colorCode)
        drawable.setColor(Color.parseColor(myColor))
        // Only the part before the first slash is kept, so "Food/Drinks" becomes "Food".
        val str  = if(transaction.category.lowercase().contains("/")) transaction.category.split("/")[0] else transaction.category
        // The drawable name is "ic_" plus the lowercased text with spaces removed, so "Home Rent"
        // looks up ic_homerent. getIdentifier returns 0 when no such drawable exists.
        val resourceId = mContext.resources.getIdentifier(
            "ic_" + str.lowercase().replace(" ", ""),
            "drawable",
            mContext.getPackageName()
        );
        holder.ivCategory.setImageResource(resourceId)
    }

    override fun getItemCount(): Int {
        return transactionList.size
    }
}
