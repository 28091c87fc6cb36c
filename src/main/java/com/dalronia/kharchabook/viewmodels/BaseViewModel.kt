/*
 * Shared base for the app's AndroidViewModels: it exposes LiveData channels that activities
 * observe for dialog state, back-press requests and theme changes, plus a phone-prefix check and a
 * one-second click debounce. Subclasses call onBackPressed or setThemes, and the view reacts once
 * the posted value is delivered on the main thread. The debounce keeps its last accepted time per
 * ViewModel instance, so isMultipleCall only guards calls made through the same instance. The
 * companion object builds the fixed income and expense category lists from scratch on every call
 * and uses no instance state.
 */
package com.dalronia.kharchabook.viewmodels

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.models.Category
import com.dalronia.kharchabook.models.Themes
import com.dalronia.kharchabook.utils.Util
import java.util.regex.Pattern

/**
 * Initializing base viewmodel which will be inherited by all viewmodel
 * so that there will not be any need to re write any codes
 * in each of the viewmodel...
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Unlike the two fields below, this one has a public setter, so any caller may replace the
     * LiveData object itself; observers attached to the old object would then stop receiving
     * values.
     */
    var dialogLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives true from onBackPressed. The setter is protected, so only subclasses can swap the
     * object, but anyone can still post values through it.
     */
    var backPressLiveData: MutableLiveData<Boolean> = MutableLiveData()
        protected set
    /**
     * Carries the Themes object built by setThemes. It starts empty, so an observer gets nothing
     * until setThemes has run at least once.
     */
    var themesLiveData: MutableLiveData<Themes> = MutableLiveData()
        protected set
    /**
     * Elapsed-realtime timestamp of the last call that isMultipleCall let through; it starts at 0,
     * so the first check compares against device uptime and normally passes.
     */
    private var mLastClickTime: Long = 0

    /**
     * Initializing onBackPressed() inside this method
     * to fire the backpress action inside the activity class
     */
    fun onBackPressed() {
        // postValue hands the value to the main thread later, so this can be called from any
        // thread; if several posts land before delivery, observers see only the last one.
        backPressLiveData.postValue(true)
    }

    /**
     * Checks that the phone number starts with "03"
     */
    fun phoneRegex(s: String): Boolean {
        // The pattern is compiled on each call, and ^ anchors it at the start, so "0300 1234567"
        // style input beginning with 03 matches while "+92..." and "" do not; nothing after the
        // two-digit prefix, such as length or digits, is checked.
        val pattern = Pattern.compile("^03")
        val matcher = pattern.matcher(s)
        return matcher.find()
    }

    /**
     * * Method that handles the problem of sending multiple call
     * * on each request...
     */
    fun isMultipleCall(): Boolean {
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            // Inside the window the timestamp is left alone, so the window runs from the last
            // accepted call, not the last attempt: accepted at 5000 ms, a call at 5600 ms returns
            // true, and one at 6000 ms returns false because 1000 is not below 1000.
            return true
        }
        // Elapsed realtime keeps counting through sleep and ignores wall-clock changes, so
        // changing the system time cannot open or close the window.
        mLastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    /**
     * The colour id and application context go to Util.getAllThemes, and whatever it returns is
     * posted; the lookup runs on the calling thread and only delivery moves to the main thread.
     */
    fun setThemes(colorID: Int) {
        themesLiveData.postValue(Util.getAllThemes(getApplication(), colorID))
    }

    /**
     * Static builders usable without a ViewModel instance; each call returns a new mutable list,
     * so callers may change the result without affecting later calls.
     */
    companion object {
        /**
         * Generating CashIn category data
         */
        fun cashInCategory(): ArrayList<Category> {
            // Builds six income categories in a fixed order (Salary, Business, Investment, Rent,
            // Loan, Other), and that is the order of the returned list.
            val categories = ArrayList<Category>()
            var category = Category()

            category.colorCode = 7387223
            category.title = "Salary"
            category.icon = R.drawable.ic_salary
            category.iconName = "ic_salary"
            categories.add(category)

            // Each block needs a fresh Category; reusing the previous object would make every list
            // slot point at one object holding only the last values set.
            category = Category()
            category.colorCode = 6316985
            category.title = "Business"
            category.icon = R.drawable.ic_business
            category.iconName = "ic_business"
            categories.add(category)

            category = Category()
            category.colorCode = 13261916
            category.title = "Investment"
            category.icon = R.drawable.ic_investment
            category.iconName = "ic_investment"
            categories.add(category)

            category = Category()
            category.colorCode = 13134848
            category.title = "Rent"
            category.icon = R.drawable.ic_rent
            category.iconName = "ic_rent"
            categories.add(category)

            category = Category()
            category.colorCode = 15716394
            category.title = "Loan"
            category.icon = R.drawable.ic_loan
            category.iconName = "ic_loan"
            categories.add(category)

            category = Category()
            category.colorCode = 7424355
            category.title = "Other"
            category.icon = R.drawable.ic_other
            // iconName is set separately from the drawable: the drawable here is ic_other but the
            // name is ic_other_income, while the expense Other uses the name ic_other, so the two
            // Other entries differ by iconName.
            category.iconName = "ic_other_income"
            categories.add(category)

            return categories
        }

        /**
         * Builds 28 expense categories in order, ending with Other. colorCode values repeat here
         * (Gas and House share one, as do Groceries and Vacation, and Fuel and Other), so
         * colorCode cannot identify a category.
         */
        fun cashOutCategory(): ArrayList<Category> {
            val categories = ArrayList<Category>()
            var category = Category()

            category.colorCode = 12340854
            category.title = "Groceries"
            category.icon = R.drawable.ic_groceries
            category.iconName = "ic_groceries"
            categories.add(category)

            category = Category()
            category.colorCode = 5526612
            category.title = "Fuel"
            category.icon = R.drawable.ic_fuel
            category.iconName = "ic_fuel"
            categories.add(category)

            category = Category()
            category.colorCode = 16755529
            category.title = "Food/Drink"
            category.icon = R.drawable.ic_food
            category.iconName = "ic_food"
            categories.add(category)

            category = Category()
            category.colorCode = 4570166
            category.title = "Car/Bike"
            category.icon = R.drawable.ic_car
            category.iconName = "ic_car"
            categories.add(category)

            category = Category()
            category.colorCode = 6082969
            category.title = "Taxi"
            category.icon = R.drawable.ic_taxi
            category.iconName = "ic_taxi"
            categories.add(category)

            category = Category()
            category.colorCode = 12362830
            category.title = "Clothes"
            category.icon = R.drawable.ic_shirt
            category.iconName = "ic_shirt"
            categories.add(category)

            category = Category()
            category.colorCode = 14909383
            category.title = "Shopping"
            category.icon = R.drawable.ic_shopping
            category.iconName = "ic_shopping"
            categories.add(category)

            category = Category()
            category.colorCode = 7689934
            category.title = "Entertainment"
            category.icon = R.drawable.ic_entertainment
            category.iconName = "ic_entertainment"
            categories.add(category)

            category = Category()
            category.colorCode = 5013679
            category.title = "Electricity"
            category.icon = R.drawable.ic_electricity
            category.iconName = "ic_electricity"
            categories.add(category)

            category = Category()
            category.colorCode = 16682384
            category.title = "Gas"
            category.icon = R.drawable.ic_gas
            category.iconName = "ic_gas"
            categories.add(category)

            category = Category()
            category.colorCode = 10047164
            category.title = "Internet"
            category.icon = R.drawable.ic_internet
            category.iconName = "ic_internet"
            categories.add(category)

            category = Category()
            category.colorCode = 5155004
            category.title = "Water"
            category.icon = R.drawable.ic_water
            category.iconName = "ic_water"
            categories.add(category)

            category = Category()
            // Rent, and Loan further down, repeat the income entries' colorCode, drawable and
            // iconName exactly, so only the list an entry came from tells the income one from the
            // expense one.
            category.colorCode = 13134848
            category.title = "Rent"
            category.icon = R.drawable.ic_rent
            category.iconName = "ic_rent"
            categories.add(category)

            category = Category()
            category.colorCode = 16682384
            category.title = "House"
            category.icon = R.drawable.ic_house
            category.iconName = "ic_house"
            categories.add(category)

            category = Category()
            category.colorCode = 12340814
            category.title = "Maid Salary"
            category.icon = R.drawable.ic_maidsalary
            category.iconName = "ic_maidsalary"
            categories.add(category)

            category = Category()
            category.colorCode = 11777800
            category.title = "Gym"
            category.icon = R.drawable.ic_gym
            category.iconName = "ic_gym"
            categories.add(category)

            category = Category()
            category.colorCode = 7424355
            category.title = "Subscriptions"
            category.icon = R.drawable.ic_subscription
            category.iconName = "ic_subscription"
            categories.add(category)

            category = Category()
            category.colorCode = 4607870
            category.title = "Beauty/Haircut"
            category.icon = R.drawable.ic_beauty
            category.iconName = "ic_beauty"
            categories.add(category)

            category = Category()
            category.colorCode = 12340854
            category.title = "Vacation"
            category.icon = R.drawable.ic_vacation
            category.iconName = "ic_vacation"
            categories.add(category)

            category = Category()
            category.colorCode = 13522518
            category.title = "Healthcare"
            category.icon = R.drawable.ic_healthcare
            category.iconName = "ic_healthcare"
            categories.add(category)

            category = Category()
            category.colorCode = 10867036
            category.title = "Education"
            category.icon = R.drawable.ic_education
            category.iconName = "ic_education"
            categories.add(category)

            category = Category()
            category.colorCode = 15716394
            category.title = "Loan"
            category.icon = R.drawable.ic_loan
            category.iconName = "ic_loan"
            categories.add(category)

            category = Category()
            category.colorCode = 9852597
            category.title = "Pets"
            category.icon = R.drawable.ic_pets
            category.iconName = "ic_pets"
            categories.add(category)

            category = Category()
            category.colorCode = 3492011
            category.title = "Insurance"
            category.icon = R.drawable.ic_insurance
            category.iconName = "ic_insurance"
            categories.add(category)

            category = Category()
            category.colorCode = 15708694
            category.title = "Gifts"
            category.icon = R.drawable.ic_gifts
            category.iconName = "ic_gifts"
            categories.add(category)

            category = Category()
            category.colorCode = 12240495
            category.title = "Donation"
            category.icon = R.drawable.ic_donation
            category.iconName = "ic_donation"
            categories.add(category)

            category = Category()
            category.colorCode = 13731420
            category.title = "Tax"
            category.icon = R.drawable.ic_tax
            category.iconName = "ic_tax"
            categories.add(category)

            category = Category()
            category.colorCode = 5526612
            category.title = "Other"
            // This drawable differs from the income Other's ic_other, even though this entry's
            // iconName is the string ic_other.
            category.icon = R.drawable.ic_otherexpenses
            category.iconName = "ic_other"
            categories.add(category)

            return categories
        }
    }
}
