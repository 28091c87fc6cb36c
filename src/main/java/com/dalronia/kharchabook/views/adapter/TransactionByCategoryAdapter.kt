/*
 * Shows a per-category summary of transactions, with the category name and icon, a tinted icon
 * background, the transaction count and the amount. Income amounts are styled green, and other
 * amounts are styled red with a leading minus. Only the first five rows show until expandAll lifts
 * the limit. Tapping a row logs two events and opens CategoryTransactionListActivity with that
 * category's transactions plus date, admin id and currency code from the MainViewModel.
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
import com.dalronia.kharchabook.models.TransactionOverviewByCategory
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.MainViewModel
import com.dalronia.kharchabook.views.activities.CategoryTransactionListActivity
import java.io.Serializable
import java.util.Locale

class TransactionByCategoryAdapter(
    context: Context,
    private val transactionList: ArrayList<TransactionOverviewByCategory>,
    private val dataModel: MainViewModel?
) : RecyclerView.Adapter<TransactionByCategoryAdapter.RecyclerItemViewHolder>() {

    private val mContext: Context = context
    /**
     * getItemCount returns the smaller of this cap and the list size, and expandAll raises the cap
     * to the full size.
     */
    private var limit = 5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.transaction_sub_item, parent, false)
        return RecyclerItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerItemViewHolder, position: Int) {
        // This local shadows the constructor's MainViewModel, so within this method dataModel is
        // the row's category summary.
        val dataModel = transactionList[position]

        if (dataModel.transactionType == "income") {
            holder.tvAmount.setTextAppearance(R.style.h4_green)
            holder.tvAmount.text = Util.getCommaInAmount(dataModel.amount.toString())
        } else {
            holder.tvAmount.setTextAppearance(R.style.h4_red)
            holder.tvAmount.text =
                "-" + Util.getCommaInAmount(dataModel.amount.toString())
        }
        holder.tvDescription.visibility = View.VISIBLE
        // The label is singular only for exactly one transaction, e.g. "1 Transaction" but "3
        // Transactions".
        if (dataModel.transaction!!.size == 1) {
            holder.tvDescription.text = "${dataModel.transaction!!.size} Transaction"
        } else {
            holder.tvDescription.text = "${dataModel.transaction!!.size} Transactions"
        }
        holder.tvCategory.text = dataModel.category

        // mutate keeps this row's color change off other rows that share the drawable; the
        // background must be a GradientDrawable or the cast throws.
        val drawable = holder.ivCategory.background.mutate() as GradientDrawable
        // Masking with 0xFFFFFF drops any alpha byte, and %06X pads to six hex digits, e.g.
        // 0xFF4CAF50 gives "#4CAF50" and 0xFF gives "#0000FF".
        drawable.setColor( Color.parseColor(String.format("#%06X", 0xFFFFFF and dataModel.colorCode)))

        var category = dataModel.category.lowercase()
        // For a name containing a slash, only the part before the first slash is kept, e.g.
        // "Food/Drinks" becomes "Food".
        category = if (category.contains("/")) {
            dataModel.category.split("/")[0]
        } else
            dataModel.category
        // The icon is looked up by name at runtime, so "Eating Out" resolves to drawable
        // ic_eatingout.
        val resourceId: Int =
            mContext.resources.getIdentifier(
                "ic_" + category.lowercase(Locale.ROOT).replace(" ", ""),
                "drawable",
                mContext.packageName
            )
        holder.ivCategory.setImageResource(resourceId)
    }

    override fun getItemCount(): Int {
        return if (transactionList.size < limit)
            transactionList.size
        else
            limit
    }


    inner class RecyclerItemViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

        var tvCategory: TextView = parent.findViewById(R.id.tvCategory)
        var tvDescription: TextView = parent.findViewById(R.id.tvDescription)
        var tvAmount: TextView = parent.findViewById(R.id.tvAmount)
        var ivCategory: ImageView = parent.findViewById(R.id.ivCategory)

        init {
            // adapterPosition is read at click time, so the extras come from the row currently
            // bound to this holder.
            parent.setOnClickListener {
                val intent = Intent(mContext, CategoryTransactionListActivity::class.java)
                intent.putExtra(
                    "transactionList", transactionList[adapterPosition].transaction as Serializable
                )
                intent.putExtra(
                    "transactionType", transactionList[adapterPosition].transactionType
                )
                intent.putExtra("amount", transactionList[adapterPosition].amount)
                // With a null view model, date, admin id and currency code are put as null extras.
                intent.putExtra(
                    "date", dataModel?.kharchaBookObservable?.date
                )
                intent.putExtra(
                    "kbAdminId", dataModel?.userSelectedKharchaBookLiveData?.value?.kbAdminId
                )
                intent.putExtra(
                    "kbCurrencyCode",
                    dataModel?.userSelectedKharchaBookLiveData?.value?.kbCurrencyCode
                )

                val type = if (transactionList[adapterPosition].transactionType == "income")
                    "cash_in"
                else
                    "cash_out"
                // Event names come from the row type and category, e.g. an expense row in "Travel"
                // logs cash_out_cat_viewed and cash_out_Travel_viewed.
                Util.addEventsLog(
                    mContext,type+"_cat_viewed")
                Util.addEventsLog(
                    mContext,type+"_"+transactionList[adapterPosition].category+"_viewed")
                mContext.startActivity(intent)

            }
        }
    }

    fun expandAll() {
        limit = transactionList.size
        notifyDataSetChanged()
    }

}
