/*
 * Holds one transaction's category, amount, date, currency and description as bindable values.
 * Each setter stores the new value and then notifies through its own BR id, so bound views update
 * on every assignment.
 */
package com.dalronia.observer

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.dalronia.kharchabook.BR

class TransactionObservable : BaseObservable() {
        @get:Bindable
        var category: String = ""
                set(value) {
                        field = value
                        notifyPropertyChanged(BR.category)
                }

        @get:Bindable
        var amount: String = ""
                set(value) {
                        field = value
                        notifyPropertyChanged(BR.amount)
                }

        @get:Bindable
        var date: String = ""
                set(value) {
                        field = value
                        notifyPropertyChanged(BR.date)
                }

        @get:Bindable
        var currency: String? = ""
                set(value) {
                        field = value
                        notifyPropertyChanged(BR.currency)
                }

        @get:Bindable
        var description: String = ""
                set(value) {
                        field = value
                        notifyPropertyChanged(BR.description)
                }

}
