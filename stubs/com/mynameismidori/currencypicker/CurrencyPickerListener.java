package com.mynameismidori.currencypicker;

/**
 * Stand-in for the currency picker's callback (see CurrencyPicker for why the real library isn't
 * used). flagDrawableResID is 0: the stand-in has no flag images.
 */
public interface CurrencyPickerListener {
    void onSelectCurrency(String name, String code, String symbol, int flagDrawableResID);
}
