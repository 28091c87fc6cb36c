/*
 * An Android screen for viewing, editing or deleting one cash-in transaction passed in through the
 * launching intent's extras. onCreate fills the form from that transaction, wires click, focus and
 * text listeners, and asks the TransactionViewModel for the profile of the user who recorded it.
 * The save button is enabled only while both category and amount are non-empty, and each listener
 * re-checks that rule after its own change. Save and delete go through the view model, and its
 * status LiveData decides whether to return to MainActivity or show an error. Users who are
 * neither the recorder nor the book admin get a read-only form.
 */
package com.dalronia.kharchabook.views.activities

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityEditDeleteTransactionBinding
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.models.UserProfile
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.AlertDialog
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.TransactionViewModel
import com.dalronia.kharchabook.views.fragments.CategoryDialog
import java.util.Calendar

/**
 * Implements the category dialog callback, click and focus listeners itself, so one onClick and
 * one onFocusChange dispatch on the view id for every control.
 */
class EditDeleteCashInTransaction : AppCompatActivity(), CategoryDialog.SelectedCategoryInterface,
    View.OnClickListener, View.OnFocusChangeListener {

    private lateinit var binding: ActivityEditDeleteTransactionBinding
    private lateinit var viewModel: TransactionViewModel
    private lateinit var transaction: Transaction
    /**
     * Working date for the picker and for saving; mMonth is 1-based (January = 1), unlike Calendar
     * and DatePicker months.
     */
    private var mDay: Int = 0
    private var mMonth: Int = 0
    private var mYear: Int = 0
    /**
     * Reused to turn the picked date into transaction.transactionTime.
     */
    private lateinit var c: Calendar
    /**
     * Stays empty when no extras arrive, so only the recorder check in isEditorOrAdmin can then
     * grant edit rights.
     */
    private var kbAdminId = ""
    /**
     * Lets the first amount text change, caused by bindData filling the field, leave the save
     * button disabled until the user edits something.
     */
    private var isScreenOpenFirst = true
    private var iconName = ""
    private lateinit var adUtils: AdUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_delete_transaction)

        if (intent.extras != null) {
            // Both later steps (getUserProfile, isEditorOrAdmin, bindData) read transaction, so
            // the screen relies on the "transaction" extra being present.
            transaction = intent.extras!!.get("transaction") as Transaction
            kbAdminId = intent.extras!!.get("kbAdminId").toString()
        }

        viewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)

        adUtils = AdUtils(this, binding.adView, resources.getString(R.string.ad_other))

        // Set before binding.viewModel is assigned at the end of onCreate.
        viewModel.transitionObservable.currency = Util.userCurrency
        c = Calendar.getInstance()

        binding.btnSave.setOnClickListener(this)
        binding.tvDate.setOnClickListener(this)
        binding.tvCategory.setOnClickListener(this)
        binding.ivDelete.setOnClickListener(this)
        binding.etAmount.onFocusChangeListener = this
        binding.tvDescription.onFocusChangeListener = this
        binding.ivBack.setOnClickListener(this)

        // Attached before bindData, so filling the amount in bindData already runs this watcher
        // once.
        binding.etAmount.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                // Trace on open: bindData sets the amount, isScreenOpenFirst is still true, so the
                // else branch disables save and clears the flag; later edits enable save when
                // category and amount are both present.
                if (!isScreenOpenFirst && binding.tvCategory.text.isNotEmpty() && s.isNotEmpty()) {
                    binding.btnSave.background =
                        ContextCompat.getDrawable(this@EditDeleteCashInTransaction, R.drawable.cash_in_active)
                    binding.btnSave.isEnabled = true
                } else {
                    binding.btnSave.background =
                        ContextCompat.getDrawable(this@EditDeleteCashInTransaction, R.drawable.button_inactive)
                    binding.btnSave.isEnabled = false
                    isScreenOpenFirst = false
                }

                // Detach while reformatting so setText does not re-trigger this watcher
                binding.etAmount.removeTextChangedListener(this)

                // Reformats with thousands separators via Util; an emptied field is left as is.
                if (s.isNotEmpty()) {
                    binding.etAmount.setText(Util.getCommaInAmountChangeListener(s.toString()))
                }

                // Moves the cursor to the end because setText would otherwise reset it to the
                // start while typing.
                binding.etAmount.setSelection(binding.etAmount.text.length)

                binding.etAmount.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.tvDescription.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Same enable rule as the amount watcher, minus the first-open guard, since the
                // description does not gate saving.
                if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString().isNotEmpty()) {
                    binding.btnSave.background =
                        ContextCompat.getDrawable(this@EditDeleteCashInTransaction, R.drawable.cash_in_active)
                    binding.btnSave.isEnabled = true
                } else {
                    binding.btnSave.background =
                        ContextCompat.getDrawable(this@EditDeleteCashInTransaction, R.drawable.button_inactive)
                    binding.btnSave.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The reply arrives through userProfileLiveData and fills the "(By ...)" label.
        viewModel.getUserProfile(transaction.transactionPerformedBy)
        // Runs before bindData so enabled and visible states are settled before the fields are
        // filled.
        isEditorOrAdmin()

        bindData()
        setObserver()

        // Assigned last so layout binding expressions see the view model after its currency is
        // set.
        binding.viewModel = viewModel
    }

    private fun setObserver() {
        viewModel.krCreatedStatusLiveData.observe(
            this, Observer<Int> {
                // 1 means the operation succeeded: Util.isDataNeedToUpdate is raised and
                // MainActivity starts as a fresh task, clearing this screen from the back stack; 0
                // shows a toast; other values and null are ignored.
                if (it != null && it == 1) {
                    Util.isDataNeedToUpdate = true
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    this.finish()
                } else if (it != null && it == 0) {
                    Toast.makeText(this, "Transaction Failed", Toast.LENGTH_SHORT).show()
                }
            }
        )

        viewModel.userProfileLiveData.observe(
            this, Observer<UserProfile> {
                // Compares the signed-in Firebase uid with the profile's userId to show "(By You)"
                // instead of the recorder's name.
                if (FirebaseAuth.getInstance().uid == it.userId) {
                    binding.tvName.text = "(By You)"
                } else {
                    binding.tvName.text = "(By ${it.name})"
                }
            }
        )

    }

    private fun bindData() {
        binding.tvCategory.text = transaction.category
        // Shows "Today" when the stored day, month name and year match the current date, otherwise
        // "day Mon, year" from the stored strings.
        if (Util.getTodayByMMM(transaction.dateMonth, transaction.dateYear.toInt(), transaction.dateDay.toInt()))
            binding.tvDate.text = "Today"
        else
            binding.tvDate.text = "${transaction.dateDay} ${transaction.dateMonth}, ${transaction.dateYear}"
        mDay = transaction.dateDay.toInt()
        mYear = transaction.dateYear.toInt()
        // Util.getMonthNumber turns the stored month text back into the 1-based number kept in
        // mMonth.
        mMonth = Util.getMonthNumber(transaction.dateMonth).toInt()
        binding.tvDescription.setText(transaction.note)
        // The stored double is shown with commas; this setText triggers the amount watcher
        // described above.
        binding.etAmount.setText(Util.getCommaInAmount(transaction.amount.toString()))
    }

    private fun hideKeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    override fun onClick(v: View) {
        // Ids are distinct, so at most one of this branch and the following if blocks matches a
        // click.
        when (v.id) {
            binding.ivBack.id -> {
                hideKeyboard(binding.ivBack)
                Util.addEventsLog(this, "back_from_edit_transaction_cash_in")
                this.finish()
            }
        }
        // Date row: re-checks the save rule, drops keyboard and field focus, and highlights v2,
        // the date underline (v is category, v1 amount, v3 description).
        if (v.id == binding.tvDate.id) {

            if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString().isNotEmpty()) {
                binding.btnSave.background = ContextCompat.getDrawable(this, R.drawable.cash_in_active)
                binding.btnSave.isEnabled = true
            } else {
                binding.btnSave.background = ContextCompat.getDrawable(this, R.drawable.button_inactive)
                binding.btnSave.isEnabled = false
            }

            hideKeyboard(binding.tvDate)
            binding.etAmount.clearFocus()
            binding.tvDescription.clearFocus()
            binding.v3.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v1.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.semantic_green))
            val datePicker =
                DatePickerDialog(this, R.style.DialogTheme, DatePickerDialog.OnDateSetListener { view, year, month, day ->
                    mDay = day
                    // DatePicker months are 0-based; adding 1 keeps mMonth 1-based, e.g. picking
                    // March gives month 2 and mMonth 3.
                    mMonth = month + 1
                    mYear = year
                    // The transaction's date strings are updated immediately; save writes the same
                    // values again from mDay, mMonth and mYear.
                    transaction.dateMonth = Util.getDate(mMonth)
                    transaction.dateDay = mDay.toString()
                    transaction.dateYear = mYear.toString()
                    // Util.getToday receives the picker's 0-based month here, whereas bindData's
                    // check uses the month name.
                    if (Util.getToday(month, year, day))
                        binding.tvDate.text = "Today"
                    else
                        binding.tvDate.text = (day.toString() + "-" + Util.getDate(mMonth) + "-" + year)

                    // Calendar also takes a 0-based month; the time of day stays that of the
                    // moment c was created in onCreate.
                    c.set(year, month, day)
                    // Only picking a date changes transactionTime; saving without opening the
                    // picker keeps the original timestamp.
                    transaction.transactionTime = c.timeInMillis
                }, mYear, mMonth, mDay)

            // Future dates cannot be picked.
            datePicker.datePicker.maxDate = System.currentTimeMillis()
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH, Calendar.JANUARY)
            calendar.set(Calendar.YEAR, 1970)
            // Re-initialises the picker with a 0-based month, e.g. mMonth 3 shows March, because
            // the constructor above received the 1-based mMonth.
            datePicker.datePicker.init(mYear, mMonth - 1, mDay, null)
            // Earliest pickable date is 1 January 1970, with the current time of day.
            datePicker.datePicker.minDate = calendar.timeInMillis
            binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.semantic_green))

            datePicker.show()
        }
        // Category row: same save-rule check and focus clearing, highlights v, then opens the
        // cash-in category list; the choice comes back through selectedCategory.
        if (v.id == binding.tvCategory.id) {

            if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString().isNotEmpty()) {
                binding.btnSave.background = ContextCompat.getDrawable(this, R.drawable.cash_in_active)
                binding.btnSave.isEnabled = true
            } else {
                binding.btnSave.background = ContextCompat.getDrawable(this, R.drawable.button_inactive)
                binding.btnSave.isEnabled = false
            }

            hideKeyboard(binding.tvCategory)
            binding.etAmount.clearFocus()
            binding.tvDescription.clearFocus()
            binding.v3.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v1.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.semantic_green))

            val categoryDialog = CategoryDialog()
            val bundle = Bundle()
            bundle.putString("type", "cash_in")
            categoryDialog.arguments = bundle
            categoryDialog.show(supportFragmentManager, categoryDialog.tag)
        }
        if (v.id == binding.btnSave.id) {
            Util.addEventsLog(this, "edit_date_cash_in")
            Util.addEventsLog(this, "edit_cat_cash_in")
            Util.addEventsLog(this, "edit_amount_cash_in")
            Util.addEventsLog(this, "edit_note_cash_in")
            Util.addEventsLog(this, "edit_transaction_cash_in")
            // Commas are stripped before parsing, e.g. "1,250.50" becomes 1250.5; text that does
            // not parse aborts the save after the analytics events are logged, leaving the
            // transaction unchanged.
            transaction.amount = binding.etAmount.text.toString().replace(",", "").toDoubleOrNull() ?: return
            transaction.category = binding.tvCategory.text.toString()
            transaction.colorCode = transaction.colorCode
            // Date fields come from the working date, so they hold either the original or the last
            // picked values.
            transaction.dateMonth = Util.getDate(mMonth)
            transaction.dateDay = mDay.toString()
            transaction.dateYear = mYear.toString()
            transaction.note = binding.tvDescription.text.toString()
            // The result is reported through krCreatedStatusLiveData, handled in setObserver.
            viewModel.editTransaction(transaction)
        }
        if (v.id == binding.ivDelete.id) {
            // Deletion happens only after the user confirms; choosing CANCEL does nothing.
            val alertDialog = AlertDialog(this, object : AlertDialog.PopupAction {
                override fun onYes() {
                    Util.addEventsLog(this@EditDeleteCashInTransaction, "delete_transaction_cash_in")
                    // Deletes by transactionKey.
                    viewModel.deleteTransaction(transaction.transactionKey)
                }

                override fun onNo() {

                }
            })
            alertDialog.openPopup(
                ApplicationController.delete_transaction_heading,
                ApplicationController.delete_transaction_detail,
                "CANCEL",
                "DELETE"
            )
        }
    }

    /**
     * Highlights the underline of the focused field (v1 for amount, v3 for description), resets it
     * on blur, and re-checks the save rule when focus is gained.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            binding.etAmount.id -> {
                if (hasFocus) {

                    if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString().isNotEmpty()) {
                        binding.btnSave.background = ContextCompat.getDrawable(this, R.drawable.cash_in_active)
                        binding.btnSave.isEnabled = true
                    } else {
                        binding.btnSave.background = ContextCompat.getDrawable(this, R.drawable.button_inactive)
                        binding.btnSave.isEnabled = false
                    }
                    binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                    binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                    binding.v1.setBackgroundColor(ContextCompat.getColor(this, R.color.semantic_green))
                } else
                    binding.v1.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            }
            binding.tvDescription.id -> {
                if (hasFocus) {

                    if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString().isNotEmpty()) {
                        binding.btnSave.background = ContextCompat.getDrawable(this, R.drawable.cash_in_active)
                        binding.btnSave.isEnabled = true
                    } else {
                        binding.btnSave.background = ContextCompat.getDrawable(this, R.drawable.button_inactive)
                        binding.btnSave.isEnabled = false
                    }
                    binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                    binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                    binding.v3.setBackgroundColor(ContextCompat.getColor(this, R.color.semantic_green))
                } else
                    binding.v3.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            }
        }
    }


    /**
     * Called by CategoryDialog; the new colorCode is stored on the transaction right away and is
     * what save keeps.
     */
    override fun selectedCategory(title: String, colorCode: Int, iconName: String) {
        binding.tvCategory.text = title
        this.iconName = iconName
        transaction.colorCode = colorCode
        // Category is now set, so save is enabled as soon as an amount is present.
        if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString().isNotEmpty()) {
            binding.btnSave.background = ContextCompat.getDrawable(this, R.drawable.cash_in_active)
            binding.btnSave.isEnabled = true
        } else {
            binding.btnSave.background = ContextCompat.getDrawable(this, R.drawable.button_inactive)
            binding.btnSave.isEnabled = false
        }
    }


    // Only the creator of the transaction or the book admin may edit or delete it
    private fun isEditorOrAdmin() {
        // Either uid match grants full access; otherwise delete and save are hidden and every
        // input disabled, so the screen only displays the transaction.
        if (transaction.transactionPerformedBy == FirebaseAuth.getInstance().uid || FirebaseAuth.getInstance().uid == kbAdminId) {
            binding.ivDelete.visibility = View.VISIBLE
            binding.btnSave.visibility = View.VISIBLE
            binding.tvCategory.isEnabled = true
            binding.etAmount.isEnabled = true
            binding.tvDate.isEnabled = true
            binding.tvDescription.isEnabled = true


        } else {
            binding.ivDelete.visibility = View.GONE
            binding.btnSave.visibility = View.GONE
            binding.tvCategory.isEnabled = false
            binding.etAmount.isEnabled = false
            binding.tvDate.isEnabled = false
            binding.tvDescription.isEnabled = false
        }
    }

    /**
     * The ad lifecycle follows the activity: paused, resumed and destroyed with it.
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
