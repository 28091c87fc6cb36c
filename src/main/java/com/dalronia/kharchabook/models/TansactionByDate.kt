package com.dalronia.kharchabook.models

import androidx.annotation.Keep

/**
 * total is stored separately and is not derived from the transaction list.
 */
@Keep
class TansactionByDate {
    var transaction: ArrayList<Transaction>? = null
    var total: Double = 0.0
    var date: String = ""
}
