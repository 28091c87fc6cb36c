/*
 * Utility helpers in a companion object, so every call goes through the class with no instance.
 * The first group maps a theme index from 0 to 4 to colours, drawables and a checked-state tint,
 * with out-of-range indexes falling back to index 0. The rest check the active network, sort lists
 * in place and return them, and convert between month numbers, short month names and date strings.
 * They also format amounts with US-style grouping, toggle the soft keyboard and log Firebase
 * Analytics events. getTodayByMMM builds on getDate, and the two comma formatters share the same
 * parse-and-format core.
 */
package com.dalronia.kharchabook.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.models.MemberModel
import com.dalronia.kharchabook.models.Themes
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.models.TransactionOverviewByCategory
import com.dalronia.kharchabook.models.TransactionOverviewByMember
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Util {
    companion object {
        /**
         * Mutable process-wide state held in the companion, starting as an empty string and true.
         * No method in this file reads or writes either field, and both return to these defaults
         * whenever the process restarts.
         */
        var userCurrency = ""
        var isDataNeedToUpdate = true

        /**
         * Maps a palette index to one of five colour resources. Any index outside 0..4, such as 7
         * or -1, returns the same colour as 0, so callers never get a missing-resource error from
         * a bad index.
         */
        fun getColorFromColorFile(context: Context, index: Int): Int {
            return when (index) {
                0 -> {
                    ContextCompat.getColor(context, R.color._0)
                }
                1 -> {
                    ContextCompat.getColor(context, R.color._1)
                }
                2 -> {
                    ContextCompat.getColor(context, R.color._2)
                }
                3 -> {
                    ContextCompat.getColor(context, R.color._3)
                }
                4 -> {
                    ContextCompat.getColor(context, R.color._4)
                }
                else -> {
                    ContextCompat.getColor(context, R.color._0)
                }
            }
        }

        /**
         * Returns true only when there is an active network whose capabilities include Wi-Fi,
         * cellular or Ethernet transport. It starts from false, so no active network, or null
         * capabilities (the early return), gives false.
         */
        fun isInternetAvailable(context: Context): Boolean {
            var result = false
            val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.run {
                connectivityManager.activeNetwork?.run {
                    // The `return result` exits the whole function from inside the run lambdas,
                    // returning the false set above.
                    val actNw = connectivityManager.getNetworkCapabilities(this) ?: return result
                    result = when {
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                }
            }
            return result
        }

        /**
         * Sorts the caller's list in place and returns that same list, newest first. The
         * comparator wraps each transactionTime in a Date and compares the second against the
         * first, which reverses the natural order.
         */
        fun getTransactionSorted(transactionList: ArrayList<Transaction>): ArrayList<Transaction> {
            transactionList.sortWith { t1, t2 ->
                val date1 = Date(t1.transactionTime)
                val date2 = Date(t2.transactionTime)
                date2.compareTo(date1)
            }
            return transactionList
        }

        /**
         * Sorts in place by amount, largest first. The arguments are swapped (t2 against t1) to
         * get descending order, and the same list object is returned.
         */
        fun getSortedOverviewSection(transactionList: ArrayList<TransactionOverviewByCategory>): ArrayList<TransactionOverviewByCategory> {
            transactionList.sortWith { t1, t2 -> t2.amount.compareTo(t1.amount) }
            return transactionList
        }

        /**
         * Same descending-by-amount, in-place sort as the category version, applied to per-member
         * overview rows.
         */
        fun getSortedMemberOverviewSectionByAmount(transactionList: ArrayList<TransactionOverviewByMember>): ArrayList<TransactionOverviewByMember> {
            transactionList.sortWith { t1, t2 -> t2.amount.compareTo(t1.amount) }
            return transactionList
        }

        /**
         * Unlike getTransactionSorted, this compares date1 to date2, so members end up in
         * ascending joiningTime order, earliest joiner first, and the passed list is mutated.
         */
        fun getMemberSorted(membersList: ArrayList<MemberModel>): ArrayList<MemberModel> {
            membersList.sortWith { t1, t2 ->
                val date1 = Date(t1.joiningTime)
                val date2 = Date(t2.joiningTime)
                date1.compareTo(date2)
            }
            return membersList
        }

        /**
         * Builds a Themes holder for one colour id. Index n uses colour _n, header_n, link_n and
         * the icons suffixed theme(n+1), for example id 2 uses header_2 and ic_icon_list_theme3.
         * The unselected list and overview icons are the same white drawables in every branch.
         */
        fun getAllThemes(context: Context, colorId: Int): Themes {
            val themes = Themes()
            when (colorId) {
                // unknown ids fall back to the first theme
                0, !in 1..4 -> {
                    // ColorStateList takes the first state spec that matches. An unchecked view
                    // matches the negated state_checked entry and gets inactive_color, while a
                    // checked view skips it and gets the theme colour, so the two entries must
                    // stay in this order.
                    themes.colorStateList = ColorStateList(
                            arrayOf(
                                    intArrayOf(-android.R.attr.state_checked),
                                    intArrayOf(android.R.attr.state_checked)
                            ),
                            intArrayOf(
                                    ContextCompat.getColor(context, R.color.inactive_color),
                                    ContextCompat.getColor(context, R.color._0)
                            )
                    )
                    themes.selectedOverViewColor = ContextCompat.getColor(context, R.color._0)
                    themes.headerImageDrawable = ContextCompat.getDrawable(context, R.drawable.header_0)
                    themes.selectedListViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_list_theme1)
                    themes.unSelectedListViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_list_white)
                    themes.selectedOverViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_overview_theme1)
                    themes.unSelectedOverViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_overview_white)
                    themes.linkBackgroundColor = ContextCompat.getColor(context, R.color.link_0)
                    themes.linkIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_link_theme1)
                }
                1 -> {
                    themes.colorStateList = ColorStateList(
                            arrayOf(
                                    intArrayOf(-android.R.attr.state_checked),
                                    intArrayOf(android.R.attr.state_checked)
                            ),
                            intArrayOf(
                                    ContextCompat.getColor(context, R.color.inactive_color),
                                    ContextCompat.getColor(context, R.color._1)
                            )
                    )
                    themes.selectedOverViewColor = ContextCompat.getColor(context, R.color._1)
                    themes.headerImageDrawable = ContextCompat.getDrawable(context, R.drawable.header_1)
                    themes.selectedListViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_list_theme2)
                    themes.unSelectedListViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_list_white)
                    themes.selectedOverViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_overview_theme2)
                    themes.unSelectedOverViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_overview_white)
                    themes.linkBackgroundColor = ContextCompat.getColor(context, R.color.link_1)
                    themes.linkIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_link_theme2)
                }
                2 -> {
                    themes.colorStateList = ColorStateList(
                            arrayOf(
                                    intArrayOf(-android.R.attr.state_checked),
                                    intArrayOf(android.R.attr.state_checked)
                            ),
                            intArrayOf(
                                    ContextCompat.getColor(context, R.color.inactive_color),
                                    ContextCompat.getColor(context, R.color._2)
                            )
                    )
                    themes.selectedOverViewColor = ContextCompat.getColor(context, R.color._2)
                    themes.headerImageDrawable = ContextCompat.getDrawable(context, R.drawable.header_2)
                    themes.selectedListViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_list_theme3)
                    themes.unSelectedListViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_list_white)
                    themes.selectedOverViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_overview_theme3)
                    themes.unSelectedOverViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_overview_white)
                    themes.linkBackgroundColor = ContextCompat.getColor(context, R.color.link_2)
                    themes.linkIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_link_theme3)
                }
                3 -> {
                    themes.colorStateList = ColorStateList(
                            arrayOf(
                                    intArrayOf(-android.R.attr.state_checked),
                                    intArrayOf(android.R.attr.state_checked)
                            ),
                            intArrayOf(
                                    ContextCompat.getColor(context, R.color.inactive_color),
                                    ContextCompat.getColor(context, R.color._3)
                            )
                    )
                    themes.selectedOverViewColor = ContextCompat.getColor(context, R.color._3)
                    themes.headerImageDrawable = ContextCompat.getDrawable(context, R.drawable.header_3)
                    themes.selectedListViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_list_theme4)
                    themes.unSelectedListViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_list_white)
                    themes.selectedOverViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_overview_theme4)
                    themes.unSelectedOverViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_overview_white)
                    themes.linkBackgroundColor = ContextCompat.getColor(context, R.color.link_3)
                    themes.linkIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_link_theme4)
                }
                4 -> {
                    themes.colorStateList = ColorStateList(
                            arrayOf(
                                    intArrayOf(-android.R.attr.state_checked),
                                    intArrayOf(android.R.attr.state_checked)
                            ),
                            intArrayOf(
                                    ContextCompat.getColor(context, R.color.inactive_color),
                                    ContextCompat.getColor(context, R.color._4)
                            )
                    )
                    themes.selectedOverViewColor = ContextCompat.getColor(context, R.color._4)
                    themes.headerImageDrawable = ContextCompat.getDrawable(context, R.drawable.header_4)
                    themes.selectedListViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_list_theme5)
                    themes.unSelectedListViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_list_white)
                    themes.selectedOverViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_overview_theme5)
                    themes.unSelectedOverViewIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_overview_white)
                    themes.linkBackgroundColor = ContextCompat.getColor(context, R.color.link_4)
                    themes.linkIcon = ContextCompat.getDrawable(context, R.drawable.ic_icon_link_theme5)
                }
            }
            return themes
        }

        /**
         * Turns a one-based month number into its short name, for example 3 becomes "Mar" in an
         * English locale. Input is parsed with an English "MM" pattern, but the output uses the
         * device's default locale, so the name follows the device language.
         */
        @SuppressLint("SimpleDateFormat")
        fun getDate(month: Int): String {
            val inFormat = SimpleDateFormat("MM", Locale.ENGLISH)
            val outFormat = SimpleDateFormat("MMM")
            val date = inFormat.parse(month.toString())
            return outFormat.format(date)
        }

        @SuppressLint("SimpleDateFormat")
        fun getMonthNumber(month: String): String {
            return try {
                val inFormat = SimpleDateFormat("MMM")
                val outFormat = SimpleDateFormat("MM")
                val date = inFormat.parse(month)
                outFormat.format(date!!)
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Checks whether the given day is today. The month is compared with Calendar.MONTH, which
         * is zero-based, so March must be passed as 2, not 3.
         */
        fun getToday(month: Int, year: Int, date: Int): Boolean {
            val today = Calendar.getInstance()
            return today.get(Calendar.YEAR) == year &&
                    today.get(Calendar.MONTH) == month &&
                    today.get(Calendar.DAY_OF_MONTH) == date
        }

        /**
         * Variant of getToday that takes a short month name. It adds 1 to the zero-based Calendar
         * month because getDate expects a one-based number, then compares the resulting name as
         * text, so the name passed in must match getDate's locale output.
         */
        fun getTodayByMMM(month: String, year: Int, date: Int): Boolean {
            val today = Calendar.getInstance()
            val currentMonth = today.get(Calendar.MONTH) + 1
            return today.get(Calendar.YEAR) == year &&
                    getDate(currentMonth) == month &&
                    today.get(Calendar.DAY_OF_MONTH) == date
        }

        @SuppressLint("SimpleDateFormat")
        fun getDates(dateString1: String, dateString2: String): ArrayList<Date> {
            val dates: ArrayList<Date> = ArrayList()
            val sdf = SimpleDateFormat("dd-MM-yyyy")

            var date1: Date? = null
            var date2: Date? = null
            try {
                date1 = sdf.parse(dateString1)
                date2 = sdf.parse(dateString2)
            } catch (ignored: ParseException) {
                ignored.printStackTrace()
            }

            val cal1 = Calendar.getInstance()
            cal1.time = date1
            val cal2 = Calendar.getInstance()
            cal2.time = date2

            while (!cal1.after(cal2)) {
                dates.add(cal1.time)
                cal1.add(Calendar.MONTH, 1)
            }
            return dates
        }

        /**
         * Adds US thousands separators and keeps at most two decimals, for example "1234567.891"
         * becomes "1,234,567.89". Existing commas are removed first, so "1,234" formats again to
         * "1,234". Text ending in "." is returned unchanged so a decimal point just typed is kept,
         * and non-numeric text is also returned unchanged after the exception is logged.
         */
        fun getCommaInAmount(string: String): String {
            var moneyString1 = string
            if (string.last().toString() != ".")
                try {
                    val plainString = if (string.contains(","))
                        string.replace(",", "")
                    else string
                    val doubleNo = plainString.toDouble()
                    val formatter: DecimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
                    // With this pattern the grouping size comes from the last group, giving groups
                    // of three. The ".##" part prints up to two fraction digits and drops trailing
                    // zeros, so 12.50 prints as "12.5".
                    formatter.applyPattern("#,###,###,###.##")
                    moneyString1 = formatter.format(doubleNo)
                } catch (e: java.lang.NumberFormatException) {
                    e.printStackTrace()
                }
            return moneyString1
        }

        /**
         * Version of getCommaInAmount for live text input. It leaves text alone when the part
         * after the first dot is exactly "0" or "00", because formatting would drop those zeros:
         * "1200.0" stays as typed, while "1200.05" has fraction ".05" and becomes "1,200.05".
         */
        fun getCommaInAmountChangeListener(string: String): String {
            var pointAmount = ""
            // The split only runs when the text has a ".0" substring, so the fraction is read only
            // for inputs such as "5.0", "5.00" or "5.07", and pointAmount stays empty otherwise.
            if (string.contains(".0") || string.contains(".00")) {
                pointAmount = ".${string.split(".")[1]}"
            }
            var moneyStringt = string
            if (string.last().toString() != "." && (pointAmount != ".0" && pointAmount != ".00"))
                try {
                    val plainString = if (string.contains(","))
                        string.replace(",", "")
                    else string
                    val doubleNo = plainString.toDouble()
                    val formatter: DecimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
                    formatter.applyPattern("#,###,###,###.##")
                    moneyStringt = formatter.format(doubleNo)
                } catch (e: java.lang.NumberFormatException) {
                    e.printStackTrace()
                }
            return moneyStringt
        }


        /**
         * Toggles the soft keyboard with SHOW_FORCED. Because it toggles, calling it while the
         * keyboard is already visible hides it.
         */
        fun showKeyboard(activity: Activity) {
            val inputManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }


        @SuppressLint("SimpleDateFormat")
        fun showDate(date1: String): String {

            return try {
                val calToday = Calendar.getInstance()
                val calYesterday = Calendar.getInstance()
                // Subtracting one day through Calendar rolls across month and year boundaries, so
                // the 1st of a month correctly treats the last day of the previous month as
                // yesterday.
                calYesterday.add(Calendar.DAY_OF_MONTH, -1)
                val inputDateFormat = SimpleDateFormat("dd MMM,yyyy")
                val dateObj: Date = inputDateFormat.parse(date1) ?: return date1
                val calSelected = Calendar.getInstance()
                calSelected.time = dateObj
                when {
                    // Only year, month and day are compared, so the time-of-day parts of the three
                    // calendars cannot affect the match.
                    calToday.get(Calendar.YEAR) == calSelected.get(Calendar.YEAR) &&
                            calToday.get(Calendar.MONTH) == calSelected.get(Calendar.MONTH) &&
                            calToday.get(Calendar.DAY_OF_MONTH) == calSelected.get(Calendar.DAY_OF_MONTH) -> {
                        "Today"
                    }
                    calYesterday.get(Calendar.YEAR) == calSelected.get(Calendar.YEAR) &&
                            calYesterday.get(Calendar.MONTH) == calSelected.get(Calendar.MONTH) &&
                            calYesterday.get(Calendar.DAY_OF_MONTH) == calSelected.get(Calendar.DAY_OF_MONTH) -> {
                        "Yesterday"
                    }
                    else -> {
                        date1
                    }
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                date1
            }
        }

        /**
         * Logs an event with no parameters. Both context and eventName are force-unwrapped, so
         * null for either throws. The signed-in user's id is attached only when FirebaseAuth has a
         * uid, and the event is logged either way.
         */
        fun addEventsLog(context: Context?, eventName: String?) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            if (FirebaseAuth.getInstance().uid != null) {
                firebaseAnalytics.setUserId(FirebaseAuth.getInstance().uid)
                firebaseAnalytics.logEvent(eventName!!, null)
            } else {
                firebaseAnalytics.logEvent(eventName!!, null)
            }
        }

        /**
         * Logs an event with a parameter bundle. Unlike the two-argument overload, it always calls
         * setUserId with the current uid, which is null when no user is signed in.
         */
        fun addEventsLog(context: Context?, eventName: String?, bundle: Bundle) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            firebaseAnalytics.setUserId(FirebaseAuth.getInstance().uid)
            firebaseAnalytics.logEvent(eventName!!, bundle)
        }

    }
}
