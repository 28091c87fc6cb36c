/*
 * Lists transactions grouped by date. Each row shows a formatted date and a comma-formatted total,
 * and hosts a nested RecyclerView that lists that date's transactions through
 * TransactionSubAdapter, with kbAdminId passed down unchanged.
 */
package com.dalronia.kharchabook.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.models.TansactionByDate
import com.dalronia.kharchabook.utils.Util

class TransactionAdapter(
    context: Context,
    private val transactionMailList: ArrayList<TansactionByDate>,
    private val kbAdminId: String
) : RecyclerView.Adapter<TransactionAdapter.RecyclerItemViewHolder>() {
    private val mContext: Context = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.transaction_item, parent, false)
        return RecyclerItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerItemViewHolder, position: Int) {
        val dataModel = transactionMailList[position]

        holder.tvDate.text = Util.showDate(dataModel.date)

        holder.tvTotal.text = Util.getCommaInAmount(dataModel.total.toString())
        //layout manager for sub item
        holder.rvTransaction.layoutManager = LinearLayoutManager(mContext)
        // A fresh layout manager and sub-adapter are set on every bind, so a recycled row shows
        // the current group's transactions and not the previous group's. The group's transaction
        // list must be non-null, or the !! throws.
        holder.rvTransaction.adapter = TransactionSubAdapter(
            mContext, dataModel.transaction!!, kbAdminId
        )
    }

    /**
     * The count is the number of date groups; the nested lists are counted by their own adapters.
     */
    override fun getItemCount(): Int {
        return transactionMailList.size
    }

    interface ClickListener {
        fun onItemClick(position: Int)

    }

    inner class RecyclerItemViewHolder(parent: View) : RecyclerView.ViewHolder(parent),
        View.OnClickListener {

        /**
         * Views are looked up once per holder and reused across binds.
         */
        var tvDate: TextView = parent.findViewById(R.id.tvDate)
        var tvTotal: TextView = parent.findViewById(R.id.tvTotal)
        var rvTransaction: RecyclerView = parent.findViewById(R.id.rvTransaction)

        init {
            parent.setOnClickListener(this)
        }

        override fun onClick(v: View?) {

        }

    }

}
