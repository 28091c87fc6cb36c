/*
 * Shows one category's transactions. onCreate reads the list, type, amount, date, currency code
 * and an id from intent extras, then sets up the ad banner and list. setObserver asks the view
 * model to filter by the period saved in shared preferences. Each result replaces the RecyclerView
 * adapter, while bindData fills the header from the extras alone.
 */
package com.dalronia.kharchabook.views.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityCategoryTransactionListBinding
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.CategoriesViewmodel
import com.dalronia.kharchabook.views.adapter.TransactionAdapter

class CategoryTransactionListActivity : AppCompatActivity() {
    private var transactionList: ArrayList<Transaction>?=null
    private var transactionType :String = ""
    private var amount : Double = 0.0
    private var kbAdminId: String = ""
    private var date: String = ""
    private var kbCurrencyCode: String = ""
    private lateinit var binding: ActivityCategoryTransactionListBinding
    private lateinit var categoryViewModel: CategoriesViewmodel
    private lateinit var adUtils: AdUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category_transaction_list)
        // This screen needs its extras: with none, transactionList stays null and the !! calls in
        // setObserver throw.
        intent.extras?.let {
            transactionList = intent.extras!!.get("transactionList") as ArrayList<Transaction>
            transactionType = intent.extras!!.get("transactionType").toString()
            amount = it.getDouble("amount")
            kbAdminId = it.getString("kbAdminId").toString()
            date = it.getString("date").toString()
            kbCurrencyCode = it.getString("kbCurrencyCode").toString()
        }
        categoryViewModel = ViewModelProvider(this).get(CategoriesViewmodel::class.java)
        adUtils = AdUtils(this, binding.adView, resources.getString(R.string.ad_other))
        binding.rvCategories.layoutManager =LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding.ivBack.setOnClickListener {
            finish()
        }
        setObserver()
    }

    private fun setObserver(){
        val input = SharedPrefData.getInstance().filterBy
        // For "monthly", date must hold a space: "A B" passes "A" and "B", and a date with no
        // space makes [1] throw. "yearly" passes an empty string and the whole date. Any other
        // setting passes two empty strings.
        if (input.equals("monthly")){
            categoryViewModel.getFilteredTransaction(transactionList!!,date.split(" ")[0],date.split(" ")[1])
        }else if (input.equals("yearly")){
            categoryViewModel.getFilteredTransaction(transactionList!!,"",date)
        }else{
            categoryViewModel.getFilteredTransaction(transactionList!!,"","")
        }

        categoryViewModel.transactionMainLiveData.observe(this, { main ->
            var adapter = TransactionAdapter(this, main.mainTransactionList!!,kbAdminId)
            binding.rvCategories.adapter = adapter
        })
        bindData()
    }

    fun bindData(){
        binding.tvDate.setText(date)
        // Only the exact text "expense" gets the minus sign, red style and Cash Out header. Any
        // other type, even an empty one, shows as Cash In in green.
        if (transactionType.equals("expense")){
            binding.tvAmount.setText("(-"+kbCurrencyCode +" " +Util.getCommaInAmount(amount.toString())+")")
            binding.tvHeader.setText("Cash Out")
            binding.tvAmount.setTextAppearance(R.style.h4_red)
        }else{
            binding.tvAmount.setText("("+kbCurrencyCode +" " +Util.getCommaInAmount(amount.toString())+")")
            binding.tvHeader.setText("Cash In")
            binding.tvAmount.setTextAppearance(R.style.h4_green)

        }
    }

    /**
     * Each lifecycle callback forwards to AdUtils, so the banner pauses, resumes and is destroyed
     * along with this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        adUtils.adDestroy()
    }

    override fun onPause() {
        super.onPause()
        adUtils.adPause()
    }

    override fun onResume() {
        super.onResume()
        adUtils.adResume()
    }
}
