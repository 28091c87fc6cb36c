/*
 * Serializable transaction record whose day, month and year are separate strings. The overview
 * handlers compare its transactionType with "income" and "expense", and every field has a default,
 * so it can be built with no arguments.
 */
package com.dalronia.kharchabook.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Transaction(
    var transactionKey: String = "",
    var amount: Double = 0.0,
    var category: String = "",
    var dateMonth: String = "",
    var dateDay: String = "",
    var dateYear: String = "",
    var note: String = "",
    var transactionType: String = "",
    var colorCode: Int = 0,
    var transactionPerformedBy: String = "",
    var transactionTime : Long = 0
) : Serializable
