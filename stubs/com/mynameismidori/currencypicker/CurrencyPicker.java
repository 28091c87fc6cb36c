package com.mynameismidori.currencypicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Stand-in for the currency picker dialog: the library is not served here. It lists the
 * currencies java.util.Currency knows, sorted by name, as "name (code)", and hands the tapped one
 * to the listener with its symbol and flag 0 (no flag images).
 */
public class CurrencyPicker extends DialogFragment {

    private CurrencyPickerListener listener;

    public static CurrencyPicker newInstance(String dialogTitle) {
        CurrencyPicker picker = new CurrencyPicker();
        Bundle args = new Bundle();
        args.putString("dialogTitle", dialogTitle);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CurrencyPickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<Currency> currencies = new ArrayList<>(Currency.getAvailableCurrencies());
        currencies.sort((a, b) -> a.getDisplayName().compareToIgnoreCase(b.getDisplayName()));
        String[] labels = new String[currencies.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = currencies.get(i).getDisplayName() + " (" + currencies.get(i).getCurrencyCode() + ")";
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("dialogTitle"))
                .setItems(labels, (dialog, which) -> {
                    Currency currency = currencies.get(which);
                    if (listener != null) {
                        listener.onSelectCurrency(currency.getDisplayName(), currency.getCurrencyCode(), currency.getSymbol(), 0);
                    }
                })
                .create();
    }
}
