/*
 * Records a cash-out (expense) transaction. A book id and currency are read from the launching
 * intent, and the user picks a category, amount, date and note, which are packed into a
 * Transaction and passed to TransactionViewModel.addTransaction. The category dialog opens during
 * onCreate and reports back through selectedCategory; that callback and the amount watcher apply
 * the same rule for enabling the add button. The chosen date is kept twice, in the Calendar c and
 * in mDay/mMonth/mYear, with mMonth 1-based. krCreatedStatusLiveData drives the result: 1 sets the
 * update flag and closes the screen, and 0 shows a failure toast.
 */
package com.dalronia.kharchabook.views.activities

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityCashOutBinding
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.utils.Util.Companion.addEventsLog
import com.dalronia.kharchabook.utils.Util.Companion.getDate
import com.dalronia.kharchabook.utils.Util.Companion.getToday
import com.dalronia.kharchabook.utils.Util.Companion.isDataNeedToUpdate
import com.dalronia.kharchabook.viewmodels.TransactionViewModel
import com.dalronia.kharchabook.views.fragments.CategoryDialog
import com.dalronia.kharchabook.views.fragments.CategoryDialog.SelectedCategoryInterface
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.JANUARY
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance

/**
 * The activity is its own click, focus and category-selection listener, so every view registers
 * `this` and the handlers branch on view id.
 */
class CashOutActivity : AppCompatActivity(), View.OnClickListener, SelectedCategoryInterface,
    View.OnFocusChangeListener {
    private lateinit var binding: ActivityCashOutBinding
    private lateinit var viewModel: TransactionViewModel
    /**
     * Starts at the current instant and is moved by the date picker; its timeInMillis becomes
     * transactionTime, so the time of day from creation is kept after c.set(year, month, day).
     */
    private lateinit var c: Calendar
    private var mDay = 0
    /**
     * Holds a 1-based month, for example March gives Calendar.MONTH 2 and mMonth 3, and is passed
     * through getDate for display and storage.
     */
    private var mMonth = 0
    private var mYear = 0
    /**
     * Copied from the last selectedCategory call into the transaction's colorCode; it stays 0 if
     * no category was chosen.
     */
    private var colorCode = 0
    private var iconName = ""
    /**
     * currency and kbId stay null when the intent has no extras; currency goes to the view model's
     * observable, kbId to addTransaction.
     */
    private var currency: String? = null
    private var adUtils: AdUtils? = null
    private var kbId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.extras != null) {
            kbId = intent.extras!!.getString("kbId")
            currency = intent.extras!!.getString("currency")
        }
        // Binding must exist before AdUtils and categoryDialog run, since both touch its views.
        binding = DataBindingUtil.setContentView(this@CashOutActivity, R.layout.activity_cash_out)
        viewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)
        adUtils = AdUtils(this@CashOutActivity, binding.adView, resources.getString(R.string.ad_other))
        c = getInstance()
        categoryDialog()
        viewModel.transitionObservable.currency = currency
        mYear = c[Calendar.YEAR]
        mMonth = c[Calendar.MONTH] + 1
        mDay = c[Calendar.DAY_OF_MONTH]
        // The label starts at "Today" because c was just set to the current time.
        binding.tvDate.text = "Today"
        binding.btnAdd.setOnClickListener(this)
        binding.tvDate.setOnClickListener(this)
        binding.tvCategory.setOnClickListener(this)
        binding.etAmount.onFocusChangeListener = this
        binding.tvDescription.onFocusChangeListener = this
        binding.ivBack.setOnClickListener(this)
        // The add button is enabled only when both the category text and the amount are non-empty;
        // otherwise it gets the inactive drawable and is disabled.
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (binding.tvCategory.text.length > 0 && editable!!.length > 0) {
                    binding.btnAdd.background = getDrawable(this@CashOutActivity, R.drawable.cash_out_active)
                    binding.btnAdd.isEnabled = true
                } else {
                    binding.btnAdd.background = getDrawable(this@CashOutActivity, R.drawable.button_inactive)
                    binding.btnAdd.isEnabled = false
                }
                // The watcher is detached before setText so its own rewrite does not re-enter
                // afterTextChanged, and the cursor is moved to the end because setText resets it.
                binding.etAmount.removeTextChangedListener(this)
                if (editable!!.isNotEmpty())
                    binding.etAmount.setText(Util.getCommaInAmountChangeListener(editable.toString()))
                binding.etAmount.setSelection(binding.etAmount.text.length)
                binding.etAmount.addTextChangedListener(this)
            }
        })
        binding.tvDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {}
        })
        // The observer is registered before binding.viewModel is assigned, so a status posted
        // after binding is not missed.
        setObserver()
        binding.viewModel = viewModel
    }

    private fun setObserver() {
        // Null and any value other than 0 or 1 are ignored.
        viewModel.krCreatedStatusLiveData.observe(this) { integer ->
            if (integer != null && integer == 1) {
                // Raises the shared Util flag before finishing, so another screen can tell that
                // data changed.
                isDataNeedToUpdate = true
                finish()
            } else if (integer != null && integer == 0) {
                Toast.makeText(this@CashOutActivity, "Transaction Failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The view argument is not used; the soft input is toggled with SHOW_FORCED for the whole
     * window.
     */
    private fun showKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Analytics events are logged first, so they are sent even when the amount fails to
            // parse and no transaction is made.
            R.id.btnAdd -> {
                try {
                    val bundle = Bundle()
                    bundle.putString("category", binding.tvCategory.text.toString())
                    bundle.putString("amount", binding.etAmount.text.toString())
                    // Builds the date as day-getDate(month)-year from the 1-based month, for
                    // example 5, 3, 2021 gives "5-" + getDate(3) + "-2021".
                    bundle.putString("date", mDay.toString() + "-" + getDate(mMonth) + "-" + mYear)
                    bundle.putString("note", binding.tvDescription.text.toString())
                    bundle.putString("uid", FirebaseAuth.getInstance().uid)
                    addEventsLog(this@CashOutActivity, "transaction_added_cash_out", bundle)
                    addEventsLog(this@CashOutActivity, "amount_added_cash_out")
                    if (binding.tvDescription.text.toString().isNotEmpty()) addEventsLog(this@CashOutActivity, "note_added_cash_out")
                    addEventsLog(this@CashOutActivity, " transaction_added_" + binding.tvCategory.text + "_category_cash_out")
                    val transaction = Transaction()
                    // Commas from the display formatting are stripped before parsing, so
                    // "1,250.50" becomes 1250.5; an unparsable amount returns from onClick with
                    // nothing saved.
                    transaction.amount = binding.etAmount.text.toString().replace(",", "").toDoubleOrNull() ?: return
                    transaction.category = binding.tvCategory.text.toString()
                    transaction.colorCode = colorCode
                    transaction.transactionTime = c.timeInMillis
                    transaction.dateMonth = getDate(mMonth)
                    transaction.dateDay = mDay.toString()
                    transaction.dateYear = mYear.toString()
                    transaction.note = binding.tvDescription.text.toString()
                    // A signed-out user yields an empty string instead of null.
                    transaction.transactionPerformedBy = FirebaseAuth.getInstance().uid ?: ""
                    transaction.transactionType = "expense"
                    viewModel.addTransaction(transaction, kbId)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    Log.d("CashOut", e.message.toString())
                }
            }
            R.id.ivBack -> {
                hideKeyboard(binding.ivBack)
                finish()
            }
            R.id.tvCategory -> categoryDialog()
            R.id.tvDate -> {
                // Clears focus from both inputs and highlights v2, the date underline; the other
                // three underlines are reset.
                hideKeyboard(binding.tvDate)
                binding.etAmount.clearFocus()
                binding.tvDescription.clearFocus()
                binding.v2.setBackgroundColor(getColor(this, R.color.red))
                binding.v.setBackgroundColor(getColor(this, R.color.view_color))
                binding.v3.setBackgroundColor(getColor(this, R.color.view_color))
                binding.v1.setBackgroundColor(getColor(this, R.color.view_color))
                // Re-read from c, which the picker callback updates, so the dialog reopens on the
                // last chosen date rather than today.
                mYear = c[Calendar.YEAR]
                // mMonth stays 1-based; the picker takes a 0-based month
                mMonth = c[Calendar.MONTH] + 1
                mDay = c[Calendar.DAY_OF_MONTH]
                // Launch Date Picker Dialog
                val dpd = DatePickerDialog(this@CashOutActivity, R.style.DialogTheme, { _, year, monthOfYear, dayOfMonth ->
                    // Display Selected date in textbox
                    mDay = dayOfMonth
                    // The picker reports a 0-based month, so one is added to keep mMonth 1-based.
                    mMonth = monthOfYear + 1
                    mYear = year
                    // getToday receives the picker's 0-based month, while the label uses
                    // monthOfYear + 1 like the stored date.
                    if (getToday(monthOfYear, year, dayOfMonth)) {
                        binding.tvDate.text = "Today"
                    } else {
                        binding.tvDate.text = "$dayOfMonth-" + getDate(monthOfYear + 1) + "-" + year
                    }
                    addEventsLog(this@CashOutActivity, "I_date_added_cash_out")
                    // c is updated last so transactionTime follows the picked day.
                    c.set(year, monthOfYear, dayOfMonth)
                }, mYear, mMonth - 1, mDay)
                // Dates after now cannot be picked; the lower bound is 1 January 1970 at the
                // current time of day, since beginCal keeps its hour and minute.
                dpd.datePicker.maxDate = System.currentTimeMillis()
                val beginCal = getInstance()
                beginCal[DATE] = 1
                beginCal[MONTH] = JANUARY
                beginCal[YEAR] = 1970
                dpd.datePicker.minDate = beginCal.timeInMillis
                dpd.show()
            }
        }
    }

    /**
     * Called by CategoryDialog with the picked title, color and icon; it logs events, shows the
     * title and highlights v, the category underline.
     */
    override fun selectedCategory(title: String, colorCode: Int, iconName: String) {
        addEventsLog(this@CashOutActivity, "select_category_cash_out")
        addEventsLog(this@CashOutActivity, "select_" + title + "_category_cash_out")
        addEventsLog(this@CashOutActivity, "tap_select_category_cash_out")
        addEventsLog(this@CashOutActivity, "cat_added_cash_out")
        binding.tvCategory.text = title
        binding.v.setBackgroundColor(getColor(this, R.color.red))
        this.iconName = iconName
        this.colorCode = colorCode
        // With no amount yet, focus and the keyboard move to the amount field so entry can go on
        // directly.
        if (binding.etAmount.text.toString().isEmpty()) {
            binding.etAmount.requestFocus()
            showKeyboard(binding.etAmount)
        }
        // Repeats the amount watcher's enable rule, because picking a category can complete or
        // keep incomplete the form.
        if (binding.tvCategory.text.isNotEmpty() && binding.etAmount.text.toString().isNotEmpty()) {
            binding.btnAdd.background = getDrawable(this, R.drawable.cash_out_active)
            binding.btnAdd.isEnabled = true
        } else {
            binding.btnAdd.background = getDrawable(this, R.drawable.button_inactive)
            binding.btnAdd.isEnabled = false
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // view!! throws if the framework passes null. On focus, the field's own underline (v1 for
        // amount, v3 for description) turns red and v and v2 are reset; on losing focus, only its
        // own underline is reset.
        when (view!!.id) {
            R.id.etAmount ->
                if (hasFocus) {
                    binding.v.setBackgroundColor(getColor(this, R.color.view_color))
                    binding.v2.setBackgroundColor(getColor(this, R.color.view_color))
                    binding.v1.setBackgroundColor(getColor(this, R.color.red))
                } else {
                    binding.v1.setBackgroundColor(getColor(this, R.color.view_color))
                }
            R.id.tvDescription ->
                if (hasFocus) {
                    binding.v.setBackgroundColor(getColor(this, R.color.view_color))
                    binding.v2.setBackgroundColor(getColor(this, R.color.view_color))
                    binding.v3.setBackgroundColor(getColor(this, R.color.red))
                } else {
                    binding.v3.setBackgroundColor(getColor(this, R.color.view_color))
                }
        }
    }

    /**
     * Opens the category picker. The keyboard is hidden and both inputs are cleared of focus so
     * the category underline v is the only red one.
     */
    private fun categoryDialog() {
        addEventsLog(this@CashOutActivity, "open_category_cash_out")
        hideKeyboard(binding.tvCategory)
        binding.etAmount.clearFocus()
        binding.tvDescription.clearFocus()
        binding.v.setBackgroundColor(getColor(this, R.color.red))
        binding.v3.setBackgroundColor(getColor(this, R.color.view_color))
        binding.v2.setBackgroundColor(getColor(this, R.color.view_color))
        binding.v1.setBackgroundColor(getColor(this, R.color.view_color))
        val dialog = CategoryDialog()
        val bundle = Bundle()
        // The "type" argument tells CategoryDialog that this is the cash-out screen.
        bundle.putString("type", "cash_out")
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * adUtils is nullable, so the ad lifecycle calls are skipped when it was never created.
     */
    override fun onDestroy() {
        super.onDestroy()
        adUtils?.adDestroy()
    }

    override fun onPause() {
        super.onPause()
        adUtils?.adPause()
    }

    override fun onResume() {
        super.onResume()
        adUtils?.adResume()
    }
}
