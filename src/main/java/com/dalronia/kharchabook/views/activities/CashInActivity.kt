/*
 * Records an income entry in an account identified by the "kbId" extra. A category comes first
 * from CategoryDialog, which opens as soon as the screen is created, then an amount, a date and a
 * note are added. On Add the fields become a Transaction of type "income", which is passed to
 * TransactionViewModel.addTransaction. The result comes back through krCreatedStatusLiveData. The
 * Calendar c and the mYear/mMonth/mDay fields hold the chosen date for both the label and the
 * saved record, and the ad lifecycle is forwarded to AdUtils.
 */
package com.dalronia.kharchabook.views.activities

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityCashInBinding
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.TransactionViewModel
import com.dalronia.kharchabook.views.fragments.CategoryDialog
import java.util.Calendar

class CashInActivity : AppCompatActivity(), View.OnClickListener, CategoryDialog.SelectedCategoryInterface, View.OnFocusChangeListener {
    /**
     * Starts at the current moment, and the date picker later sets only year, month and day, so
     * transactionTime keeps the current time of day with the chosen date.
     */
    private lateinit var c: Calendar
    private var mYear: Int = 0
    /**
     * Stored one-based (Calendar.MONTH + 1) and turned back to zero-based for DatePickerDialog;
     * for example, March is Calendar value 2 and is stored as 3.
     */
    private var mMonth: Int = 0
    private var mDay: Int = 0
    private lateinit var binding: ActivityCashInBinding
    private lateinit var iconName: String
    private lateinit var viewModel: TransactionViewModel
    /**
     * Set only by selectedCategory, so it stays 0 until a category is picked.
     */
    private var colorCode: Int = 0
    /**
     * Both values stay null when the intent has no extras or lacks the key; kbId is handed to
     * addTransaction unchanged.
     */
    private var kbId: String? = null
    private var currency: String? = null
    private lateinit var adUtils: AdUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iconName = ""

        if (intent.extras != null) {
            kbId = intent.extras?.getString("kbId")
            currency = intent.extras?.getString("currency")
        }

        // The binding must exist before AdUtils, categoryDialog and the listeners below, because
        // they all touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cash_in)
        viewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)

        adUtils = AdUtils(this, binding.adView, resources.getString(R.string.ad_other))

        c = Calendar.getInstance()

        // The category picker opens straight away, so a category is usually chosen before the
        // amount; this also marks underline v as active.
        categoryDialog()
        binding.tvDate.text = "Today"

        // The currency is copied into the view model's observable before binding.viewModel is
        // assigned at the end of onCreate.
        viewModel.transitionObservable.currency = currency

        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH) + 1
        mDay = c.get(Calendar.DAY_OF_MONTH)

        binding.btnAdd.setOnClickListener(this)
        binding.tvDate.setOnClickListener(this)
        binding.tvCategory.setOnClickListener(this)

        binding.etAmount.onFocusChangeListener = this
        binding.tvDescription.onFocusChangeListener = this

        binding.ivBack.setOnClickListener(this)

        // Add is enabled only when both the category label and the amount are non-empty;
        // selectedCategory repeats the same check, because either field can be filled last.
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (binding.tvCategory.text.isNotEmpty() && s.isNotEmpty()) {
                    binding.btnAdd.background = ContextCompat.getDrawable(this@CashInActivity, R.drawable.cash_in_active)
                    binding.btnAdd.isEnabled = true
                } else {
                    binding.btnAdd.background = ContextCompat.getDrawable(this@CashInActivity, R.drawable.button_inactive)
                    binding.btnAdd.isEnabled = false
                }
                // Detach while reformatting so setText does not re-trigger this watcher
                binding.etAmount.removeTextChangedListener(this)


                if (s.isNotEmpty()) {
                    // The amount is reformatted with separators as the user types; btnAdd strips
                    // the commas again before parsing.
                    val stringAfterComma = Util.getCommaInAmountChangeListener(s.toString())
                    binding.etAmount.setText(stringAfterComma)

                }

                // Runs even when the text is empty. setText moves the cursor, so it is put back at
                // the end before the watcher is reattached.
                binding.etAmount.setSelection(binding.etAmount.text.length)
                binding.etAmount.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // This watcher has empty bodies and changes nothing.
        binding.tvDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        setObserver()
        binding.viewModel = viewModel
    }

    private fun setObserver() {
        // A status of 1 marks success: it flags Util.isDataNeedToUpdate and closes the screen. A
        // status of 0 shows a failure toast, null is ignored, and any other value does nothing.
        viewModel.krCreatedStatusLiveData.observe(this) { integer ->
            when {
                integer == null -> return@observe
                integer == 1 -> {
                    Util.isDataNeedToUpdate = true
                    finish()
                }
                integer == 0 -> Toast.makeText(this, "Transaction Failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The view argument is unused; the soft keyboard is toggled with SHOW_FORCED regardless of
     * which field has focus.
     */
    private fun showKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Each id is tested in its own if, and a view matches at most one branch.
     */
    override fun onClick(view: View) {

        if (view.id == R.id.ivBack) {
            hideKeyboard(binding.ivBack)
            finish()
        }

        if (view.id == R.id.tvDate) {
            hideKeyboard(binding.tvDate)
            binding.etAmount.clearFocus()
            binding.tvDescription.clearFocus()
            // Underline v2 belongs to the date, v to the category, v1 to the amount and v3 to the
            // note; only the active one is green.
            binding.v3.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v1.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.semantic_green))
            // Reseeding from c makes the picker reopen on the date chosen before, not on today.
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH) + 1
            mDay = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(this,
                    R.style.DialogTheme,
                    { _, year, monthOfYear, dayOfMonth ->
                        mDay = dayOfMonth
                        mMonth = monthOfYear + 1
                        mYear = year
                        // The picker gives a zero-based month, which Util.getToday receives raw,
                        // while the label uses the one-based mMonth; picking 5 March gives
                        // monthOfYear 2 and mMonth 3.
                        val isToday = Util.getToday(monthOfYear, year, dayOfMonth)
                        if (isToday)
                            binding.tvDate.text = "Today"
                        else
                            binding.tvDate.text = "$dayOfMonth-${Util.getDate(mMonth)}-$year"
                        Util.addEventsLog(this@CashInActivity, "date_added_cash_in")
                        c.set(year, monthOfYear, dayOfMonth)
                    }, mYear, mMonth - 1, mDay)
            // Future dates are blocked. The lower bound is 1 January 1970, built on a local
            // Calendar that shadows the field c, so the chosen date is left untouched.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            val c: Calendar = Calendar.getInstance()
            c.set(Calendar.DAY_OF_MONTH, 1)
            c.set(Calendar.MONTH, Calendar.JANUARY)
            c.set(Calendar.YEAR, 1970)
            datePickerDialog.datePicker.minDate = c.timeInMillis
            binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.semantic_green))
            datePickerDialog.show()
        }
        if (view.id == R.id.tvCategory) {
            categoryDialog()
        }



        if (view.id == R.id.btnAdd) {
            // Only a NullPointerException is caught; it is logged and nothing is saved.
            try {
                val bundle = Bundle()
                bundle.putString("category", binding.tvCategory.text.toString())
                bundle.putString("amount", binding.etAmount.text.toString())
                bundle.putString("date", "$mDay-${Util.getDate(mMonth)}-$mYear")
                bundle.putString("note", binding.tvDescription.text.toString())
                // This bundle feeds the analytics event only; the Transaction below reads the
                // views again on its own.
                bundle.putString("uid", FirebaseAuth.getInstance().uid)

                Util.addEventsLog(this@CashInActivity, "transaction_added_cash_in", bundle)
                Util.addEventsLog(this@CashInActivity, "amount_added_cash_in")
                if (binding.tvDescription.text.toString().isNotEmpty())
                    Util.addEventsLog(this@CashInActivity, "note_added_cash_in")
                Util.addEventsLog(this@CashInActivity, " transaction_added_" + binding.tvCategory.text + "_category_cash_in")

                // Commas are removed before parsing, so "1,250" becomes 1250.0. Text that does not
                // parse leaves onClick through return without saving or any message, even though
                // the events above were already logged.
                val transaction = Transaction(
                        amount = binding.etAmount.text.toString().replace(",", "").toDoubleOrNull() ?: return,
                        category = binding.tvCategory.text.toString(),
                        colorCode = colorCode,
                        dateMonth = Util.getDate(mMonth),
                        dateDay = mDay.toString(),
                        transactionTime = c.timeInMillis,
                        dateYear = mYear.toString(),
                        note = binding.tvDescription.text.toString(),
                        transactionPerformedBy = FirebaseAuth.getInstance().uid ?: "",
                        transactionType = "income")

                // There is no result here; success or failure arrives later through the observer
                // set up in setObserver.
                viewModel.addTransaction(transaction, kbId)

            } catch (exp: NullPointerException) {
                exp.printStackTrace()
                Log.d("CashIn", exp.message.toString())
            }
        }
    }

    /**
     * Clears focus from both text fields, hides the keyboard and marks the category underline
     * green. It then shows CategoryDialog with type "cash_in"; the pick returns through
     * selectedCategory.
     */
    private fun categoryDialog() {
        Util.addEventsLog(this@CashInActivity, "open_category_cash_in")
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

    /**
     * Called by CategoryDialog through SelectedCategoryInterface. It stores the colour and icon
     * name for the Transaction, moves focus to the amount if it is still empty, and re-runs the
     * same enable check as the amount watcher.
     */
    override fun selectedCategory(title: String, colorCode: Int, iconName: String) {

        Util.addEventsLog(this@CashInActivity, "select_category_cash_in")
        Util.addEventsLog(this@CashInActivity, "select_" + title + "_category_cash_in")
        Util.addEventsLog(this@CashInActivity, "tap_select_category_cash_in")
        Util.addEventsLog(this@CashInActivity, "cat_added_cash_in")

        binding.tvCategory.text = title
        this.iconName = iconName
        this.colorCode = colorCode

        if (binding.etAmount.text.toString().isEmpty()) {
            binding.etAmount.requestFocus()
            showKeyboard(binding.etAmount)
        }

        if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString().isNotEmpty()) {
            binding.btnAdd.background = ContextCompat.getDrawable(this, R.drawable.cash_in_active)
            binding.btnAdd.isEnabled = true
        } else {
            binding.btnAdd.background = ContextCompat.getDrawable(this, R.drawable.button_inactive)
            binding.btnAdd.isEnabled = false
        }
    }

    /**
     * When the amount or note field gains focus, its underline turns green and the category and
     * date underlines reset. Losing focus resets only that field's own underline.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (view.id) {
            R.id.etAmount -> {
                if (hasFocus) {
                    binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                    binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                    binding.v1.setBackgroundColor(ContextCompat.getColor(this, R.color.semantic_green))
                } else binding.v1.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
            }
            R.id.tvDescription ->
                if (hasFocus) {
                    binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                    binding.v2.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                    binding.v3.setBackgroundColor(ContextCompat.getColor(this, R.color.semantic_green))
                } else binding.v3.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))

        }

    }

    /**
     * Each lifecycle callback forwards to the matching AdUtils method after the superclass call.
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
