/*
 * Shows one cash-out Transaction passed in the launching Intent and lets the user who performed
 * it, or the user whose uid matches kbAdminId, change its amount, category, date and note or
 * delete it; other users get a read-only screen. onCreate reads the extras, applies the permission
 * state, wires listeners, fills the fields through bindData and subscribes through setObserver, so
 * transaction must be set before any of those calls. Edits are written straight into the in-memory
 * transaction and sent to TransactionViewModel. The Save button's enabled look is recomputed in
 * many handlers from one rule: category text and amount text both non-empty.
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
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityEditDeleteCashOutTransactionBinding
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.AlertDialog
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.TransactionViewModel
import com.dalronia.kharchabook.views.fragments.CategoryDialog
import java.util.Calendar

class EditDeleteCashOutTransaction : AppCompatActivity(),
    CategoryDialog.SelectedCategoryInterface, View.OnClickListener, View.OnFocusChangeListener {

    private lateinit var viewModel: TransactionViewModel
    private lateinit var binding: ActivityEditDeleteCashOutTransactionBinding
    /**
     * Makes the first amount change, which bindData causes when it fills the field, leave Save
     * disabled, so the screen opens with Save off until the user touches a field.
     */
    private var isScreenOpenFirst = true
    private lateinit var transaction: Transaction
    /**
     * Holds the time-of-day used for transactionTime; Calendar.set(year, month, day) keeps the
     * hour and minute from when onCreate ran.
     */
    private lateinit var c: Calendar
    private var mDay = 0
    /**
     * Stored 1-based (January is 1), from both getMonthNumber and the picker's monthOfYear + 1.
     */
    private var mMonth = 0
    private var mYear = 0
    private lateinit var adUtils: AdUtils
    private var kbAdminId = ""
    /**
     * Set only by selectedCategory.
     */
    private var iconName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_edit_delete_cash_out_transaction
        )

        // transaction is lateinit and isEditorOrAdmin reads it a few lines later, so the launching
        // Intent must carry a Transaction under "transaction".
        if (intent.extras != null) {
            transaction = intent.extras!!.get("transaction") as (Transaction)
            // If the key is absent, get returns null and toString yields the text "null".
            kbAdminId = intent.extras!!.get("kbAdminId").toString()
        }

        adUtils = AdUtils(this, binding.adView, resources.getString(R.string.ad_other))

        // Needs both binding and transaction, so it must stay after setContentView and the extras
        // read.
        isEditorOrAdmin()


        viewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)
        viewModel.transitionObservable.currency = Util.userCurrency

        c = Calendar.getInstance()

        binding.btnSave.setOnClickListener(this)
        binding.tvDate.setOnClickListener(this)
        binding.tvCategory.setOnClickListener(this)
        binding.ivDelete.setOnClickListener(this)
        binding.etAmount.onFocusChangeListener = this
        binding.tvDescription.onFocusChangeListener = this
        binding.ivBack.setOnClickListener(this)

        binding.etAmount.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

                // The first call only disables Save and clears the flag; each later call enables
                // Save when a category is shown and the amount is non-empty.
                if (!isScreenOpenFirst) {
                    if (binding.tvCategory.text.isNotEmpty() && s!!.isNotEmpty()) {
                        binding.btnSave.background =
                            ContextCompat.getDrawable(
                                this@EditDeleteCashOutTransaction,
                                R.drawable.cash_out_active
                            )
                        binding.btnSave.isEnabled = true
                    } else {
                        binding.btnSave.background =
                            ContextCompat.getDrawable(
                                this@EditDeleteCashOutTransaction,
                                R.drawable.button_inactive
                            )
                        binding.btnSave.isEnabled = false
                    }

                } else {
                    binding.btnSave.background =
                        ContextCompat.getDrawable(
                            this@EditDeleteCashOutTransaction,
                            R.drawable.button_inactive
                        )
                    binding.btnSave.isEnabled = false
                    isScreenOpenFirst = false
                }

                // setText would call afterTextChanged again, so the watcher is detached while the
                // comma-formatted text is written back and reattached after the cursor is moved to
                // the end.
                binding.etAmount.removeTextChangedListener(this)
                if (s!!.isNotEmpty()) {
                    binding.etAmount.setText(Util.getCommaInAmountChangeListener(s.toString()))
                }
                binding.etAmount.setSelection(binding.etAmount.text.length)
                binding.etAmount.addTextChangedListener(this)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })

        binding.tvDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Runs after the amount watcher is attached, so filling the amount takes the first-run
        // branch above and leaves Save disabled.
        bindData()
        setObserver()
        binding.viewModel = viewModel
    }

    /**
     * Asks for the performer's profile and observes two results: the status of an edit or delete
     * and the profile used for the "(By ...)" label.
     */
    private fun setObserver() {
        viewModel.getUserProfile(transaction.transactionPerformedBy)

        viewModel.krCreatedStatusLiveData.observe(this, { status ->
            if (status == 1) {
                Util.isDataNeedToUpdate = true
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TASK with NEW_TASK replaces the whole back stack, so MainActivity becomes
                // the only screen and Back cannot return here.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            } else if (status == 0) {
                Toast.makeText(this, "Transaction Failed", Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.userProfileLiveData.observe(this, {

            // Shows "(By You)" when the current signed-in uid is the profile's userId; otherwise
            // it shows the profile name.
            if (FirebaseAuth.getInstance().uid == it.userId) {
                binding.tvName.text = "(By You)"
            } else {
                binding.tvName.text = "(By " + it.name + ")"
            }
        })
    }

    /**
     * Copies the transaction into the views; the date shows "Today" or day, month text and year,
     * for example "5 " + dateMonth + ", " + the year.
     */
    private fun bindData() {

        binding.tvCategory.text = transaction.category
        if (Util.getTodayByMMM(
                transaction.dateMonth,
                transaction.dateYear.toInt(),
                transaction.dateDay.toInt()
            )
        ) {
            binding.tvDate.text = "Today"
        } else {
            binding.tvDate.text =
                transaction.dateDay + " " + transaction.dateMonth + ", " + transaction.dateYear
        }
        // The day and year strings must be numeric; toInt throws NumberFormatException otherwise.
        mDay = transaction.dateDay.toInt()
        mYear = transaction.dateYear.toInt()
        mMonth = Util.getMonthNumber(transaction.dateMonth).toInt()
        binding.tvDescription.setText(transaction.note)
        binding.etAmount.setText(Util.getCommaInAmount(transaction.amount.toString()))
    }

    /*hide the keyboard*/
    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Each id is checked in its own if, and only the block for the tapped view runs.
     */
    override fun onClick(v: View) {

        if (v.id == R.id.ivBack) {
            hideKeyboard(binding.ivBack)
            Util.addEventsLog(this, "back_from_edit_transaction_cash_out")
            finish()
        }

        if (v.id == R.id.tvDate) {

            // Re-evaluates the Save rule so Save reflects the current fields while the date dialog
            // is open.
            if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString().isNotEmpty()) {
                binding.btnSave.background =
                    ContextCompat.getDrawable(this, R.drawable.cash_out_active)
                binding.btnSave.isEnabled = true
            } else {
                binding.btnSave.background =
                    ContextCompat.getDrawable(this, R.drawable.button_inactive)
                binding.btnSave.isEnabled = false
            }

            hideKeyboard(binding.tvDate)
            binding.etAmount.clearFocus()
            binding.tvDescription.clearFocus()

            // The v views are underlines for the form rows; v2 (date) turns red and the others
            // return to the neutral color.
            binding.v3.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v1.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.red))

            val dpd = DatePickerDialog(
                this,
                R.style.DialogTheme,
                { _, year, monthOfYear, dayOfMonth ->
                    mDay = dayOfMonth
                    // DatePickerDialog reports a 0-based month; adding one keeps mMonth 1-based,
                    // so March arrives as 2 and is stored as 3.
                    mMonth = monthOfYear + 1
                    mYear = year

                    // The transaction is changed as soon as a date is picked, before Save is
                    // pressed.
                    transaction.dateMonth = Util.getDate(mMonth)
                    transaction.dateDay = mDay.toString()
                    transaction.dateYear = mYear.toString()

                    // Util.getToday receives the 0-based month here, while bindData passes the
                    // month name to getTodayByMMM.
                    if (Util.getToday(monthOfYear, mYear, mDay)) {
                        binding.tvDate.text = "Today"
                    } else {
                        // A picked date is shown as day-month-year joined by dashes, unlike the
                        // comma form bindData uses.
                        binding.tvDate.text = "$mDay" + "-" + Util.getDate(mMonth) + "-" + "$mYear"
                    }
                    c.set(mYear, monthOfYear, mDay)
                    // transactionTime takes the picked day with the time of day from c.
                    transaction.transactionTime = c.timeInMillis
                },
                mYear,
                mMonth, mDay
            )
            // The upper bound is the current moment, so a future day cannot be picked.
            dpd.datePicker.maxDate = System.currentTimeMillis()

            // Lower bound for the picker: the date fields are set to the start of the year given
            // below, and the current time of day is kept.
            val minDateCal = Calendar.getInstance()
            minDateCal.set(Calendar.DATE, 1)
            minDateCal.set(Calendar.MONTH, Calendar.JANUARY)
            minDateCal.set(Calendar.YEAR, 1970)

            // The DatePicker needs a 0-based month, so one is subtracted from the stored 1-based
            // mMonth. This call replaces the starting date given to the constructor.
            dpd.datePicker.init(
                mYear,
                mMonth - 1,
                mDay,
                null
            )
            dpd.datePicker.minDate = minDateCal.timeInMillis

            binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
            dpd.show()
        }

        if (v.id == R.id.tvCategory) {

            if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString()
                    .isNotEmpty()
            ) {
                binding.btnSave.background =
                    ContextCompat.getDrawable(this, R.drawable.cash_out_active)
                binding.btnSave.isEnabled = true
            } else {
                binding.btnSave.background =
                    ContextCompat.getDrawable(this, R.drawable.button_inactive)
                binding.btnSave.isEnabled = false
            }

            hideKeyboard(binding.tvCategory)
            binding.etAmount.clearFocus()
            binding.tvDescription.clearFocus()
            binding.v3.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v1.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
            val categoryDialog = CategoryDialog()
            val bundle = Bundle()
            // Passes "type" = "cash_out" to the dialog; the chosen category comes back through
            // selectedCategory.
            bundle.putString("type", "cash_out")
            categoryDialog.arguments = bundle
            categoryDialog.show(
                supportFragmentManager,
                categoryDialog.tag
            )
        }

        if (v.id == R.id.btnSave) {
            Util.addEventsLog(this, "edit_amount_cash_out")
            Util.addEventsLog(this, "edit_date_cash_out")
            Util.addEventsLog(this, "edit_transaction_cash_out")
            Util.addEventsLog(this, "edit_cat_cash_out")
            Util.addEventsLog(this, "edit_note_cash_out")

            // Commas are stripped before parsing, so "1,250.50" becomes 1250.5. If the text does
            // not parse, for example an empty field or ".", the method returns and nothing is
            // saved.
            transaction.amount = binding.etAmount.text.toString().replace(",", "").toDoubleOrNull() ?: return
            transaction.category = binding.tvCategory.text.toString()
            // colorCode was already updated by selectedCategory when a category was picked, so the
            // current value is kept.
            transaction.colorCode = transaction.colorCode
            transaction.note = binding.tvDescription.text.toString()
            // This block does not leave the screen; leaving happens only in the
            // krCreatedStatusLiveData observer.
            viewModel.editTransaction(transaction)
        }

        if (v.id == R.id.ivDelete) {
            // Deletion needs confirmation; only onYes deletes, by transactionKey, and CANCEL does
            // nothing.
            AlertDialog(this,
                object : AlertDialog.PopupAction {
                    override fun onYes() {
                        viewModel.deleteTransaction(transaction.transactionKey)
                        Util.addEventsLog(
                            this@EditDeleteCashOutTransaction,
                            "delete_transaction_cash_out"
                        )
                    }

                    override fun onNo() {

                    }

                }).openPopup(
                ApplicationController.delete_transaction_heading,
                ApplicationController.delete_transaction_detail,
                "CANCEL",
                "DELETE"
            )
        }
    }

    /**
     * While the amount or description field has focus, its underline (v1 or v3) turns red and Save
     * is re-evaluated; losing focus only resets that field's underline.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.etAmount -> {
                if (hasFocus) {
                    if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString()
                            .isNotEmpty()
                    ) {
                        binding.btnSave.background =
                            ContextCompat.getDrawable(this, R.drawable.cash_out_active)
                        binding.btnSave.isEnabled = true
                    } else {
                        binding.btnSave.background =
                            ContextCompat.getDrawable(this, R.drawable.button_inactive)
                        binding.btnSave.isEnabled = false
                    }

                    binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                    binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                    binding.v1.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
                } else {
                    binding.v1.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                }
            }

            R.id.tvDescription -> {
                if (hasFocus) {
                    if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString()
                            .isNotEmpty()
                    ) {
                        binding.btnSave.background =
                            ContextCompat.getDrawable(this, R.drawable.cash_out_active)
                        binding.btnSave.isEnabled = true
                    } else {
                        binding.btnSave.background =
                            ContextCompat.getDrawable(this, R.drawable.button_inactive)
                        binding.btnSave.isEnabled = false
                    }

                    binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                    binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                    binding.v3.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
                } else {
                    binding.v3.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                }
            }
        }
    }

    /**
     * Callback from CategoryDialog. It shows the title, stores the icon name and writes the color
     * into the transaction at once, then re-applies the Save rule.
     */
    override fun selectedCategory(
        title: String,
        colorCode: Int,
        iconName: String
    ) {
        binding.tvCategory.text = title
        this.iconName = iconName
        transaction.colorCode = colorCode
        if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString().isNotEmpty()) {
            binding.btnSave.background =
                ContextCompat.getDrawable(this, R.drawable.cash_out_active)
            binding.btnSave.isEnabled = true
        } else {
            binding.btnSave.background =
                ContextCompat.getDrawable(this, R.drawable.button_inactive)
            binding.btnSave.isEnabled = false
        }

    }

    private fun isEditorOrAdmin() {
        // Editing is allowed when the current uid equals the transaction's performer or kbAdminId.
        // Otherwise Delete and Save are hidden and all four inputs are disabled, so none of their
        // listeners can fire.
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
     * Ad calls mirror the activity lifecycle: destroy, pause and resume are each passed on to
     * adUtils after the superclass call.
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
