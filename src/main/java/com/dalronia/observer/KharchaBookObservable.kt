/*
 * Holds a book's name, cash-in, cash-out, total and date as bindable strings for data binding.
 * Each setter stores the value and then calls notifyPropertyChanged with that property's BR id, so
 * bound views refresh.
 */
package com.dalronia.observer

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.dalronia.kharchabook.BR

class KharchaBookObservable : BaseObservable() {
        @get:Bindable
        var kbName: String = ""
                set(value) {
                        field = value
                        notifyPropertyChanged(BR.kbName)
                }
        @get:Bindable
        var cashIn: String = "0"
                set(value) {
                        field = value
                        notifyPropertyChanged(BR.cashIn)
                }

        @get:Bindable
        var cashOut: String = "0"
                set(value) {
                        field = value
                        notifyPropertyChanged(BR.cashOut)
                }

        @get:Bindable
        var total: String = "0"
                set(value) {
                        field = value
                        notifyPropertyChanged(BR.total)
                }

        @get:Bindable
        var date: String = ""
                set(value) {
                        field = value
                        notifyPropertyChanged(BR.date)
                }
}
