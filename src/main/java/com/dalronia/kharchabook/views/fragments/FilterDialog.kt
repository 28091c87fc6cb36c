/*
 * Offers Monthly, Yearly and All time filters in a bottom sheet. It marks the current choice with
 * the h4 text style and reports a new choice to a listener. The current filter arrives through the
 * arguments bundle, and onCreate copies it into filterBy, which onCreateView reads. Each button
 * restyles all three buttons, sends "monthly", "yearly" or "all" to SelectedFilterInterface and
 * closes the sheet.
 */
package com.dalronia.kharchabook.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalronia.kharchabook.R

class FilterDialog : BottomSheetDialogFragment() {
        private var view1: View? = null
        private var selectedFilterInterface: SelectedFilterInterface? = null
        private var btnMonthly: Button? = null
        private var btnYearly: Button? = null
        private var btnAllTime: Button? = null
        private var filterBy: String? = null

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setStyle(STYLE_NORMAL, R.style.DialogStyle)
                // The Elvis keeps a listener already set by newInstance. The parent fragment is
                // used only when that listener is missing. A parent that is absent or does not
                // implement the interface leaves the listener null, so clicks just dismiss.
                selectedFilterInterface = selectedFilterInterface ?: parentFragment as? SelectedFilterInterface
                // arguments may be null, which leaves filterBy null and sends onCreateView to the
                // All time branch.
                filterBy = arguments?.getString(ARG_FILTER_BY)
        }

        interface SelectedFilterInterface {
                fun selectedFilter(filter: String)
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
                view1 = inflater.inflate(R.layout.filter_dialog, container, false)
                btnMonthly = view1?.findViewById(R.id.btnMonthly)
                btnYearly = view1?.findViewById(R.id.btnYearly)
                btnAllTime = view1?.findViewById(R.id.btnAllTime)
                // Only the current button is set to h4 here, and the other two keep the layout's
                // own style. Any value other than "monthly" or "yearly", such as "all", null or an
                // unknown string, highlights All time.
                if (filterBy == "monthly") {
                        btnMonthly?.setTextAppearance(R.style.h4)
                } else if (filterBy == "yearly") {
                        btnYearly?.setTextAppearance(R.style.h4)
                } else {
                        btnAllTime?.setTextAppearance(R.style.h4)
                }
                // Each handler sets every button so that only the chosen one is h4. The strings
                // sent here match the ones checked above, so passing a reported value back as
                // filterBy highlights the same button.
                btnMonthly?.setOnClickListener {
                        btnMonthly?.setTextAppearance(R.style.h4)
                        btnYearly?.setTextAppearance(R.style.regular)
                        btnAllTime?.setTextAppearance(R.style.regular)
                        selectedFilterInterface?.selectedFilter("monthly")
                        dismiss()
                }
                btnYearly?.setOnClickListener {
                        btnMonthly?.setTextAppearance(R.style.regular)
                        btnYearly?.setTextAppearance(R.style.h4)
                        btnAllTime?.setTextAppearance(R.style.regular)
                        selectedFilterInterface?.selectedFilter("yearly")
                        dismiss()
                }
                btnAllTime?.setOnClickListener {
                        btnMonthly?.setTextAppearance(R.style.regular)
                        btnYearly?.setTextAppearance(R.style.regular)
                        btnAllTime?.setTextAppearance(R.style.h4)
                        // "all" has no branch of its own above and is handled by the else case
                        // when it comes back as filterBy.
                        selectedFilterInterface?.selectedFilter("all")
                        dismiss()
                }
                return view1!!
        }

        companion object {
                /**
                 * This key must be the same in newInstance, which writes the value, and onCreate,
                 * which reads it back after recreation.
                 */
                private const val ARG_FILTER_BY = "filterBy"

                /**
                 * The listener is held only in a field, not in the arguments bundle; after
                 * recreation onCreate takes it from the parent fragment. filterBy is written to
                 * both the bundle and the field, onCreate reads the bundle back into the field, and
                 * onCreateView reads the field.
                 */
                fun newInstance(selectedFilterInterface: SelectedFilterInterface, filterBy: String): FilterDialog {
                        val filterDialog = FilterDialog()
                        filterDialog.selectedFilterInterface = selectedFilterInterface
                        val bundle = Bundle()
                        bundle.putString(ARG_FILTER_BY, filterBy)
                        filterDialog.arguments = bundle
                        filterDialog.filterBy = filterBy
                        return filterDialog
                }
        }
}
