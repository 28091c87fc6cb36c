/*
 * Shows the categories as a bottom sheet in a three-column grid and reports the one the user taps.
 * The "type" argument picks either the cash-in or the cash-out list from BaseViewModel. onAttach
 * takes the host activity as the listener if it implements SelectedCategoryInterface. onItemClick
 * passes the tapped category's title, colour code and icon name to that listener and then closes
 * the sheet.
 */
package com.dalronia.kharchabook.views.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.models.Category
import com.dalronia.kharchabook.viewmodels.BaseViewModel
import com.dalronia.kharchabook.views.adapter.CategoryAdapter

class CategoryDialog : BottomSheetDialogFragment(), CategoryAdapter.ClickListener {
        private lateinit var categoryAdapter: CategoryAdapter
        private var rvCategory: RecyclerView? = null
        private var view1: View? = null
        /**
         * Stays null when the host activity does not implement the interface. A tap then only
         * dismisses the sheet and reports nothing.
         */
        private var selectedCategoryInterface: SelectedCategoryInterface? = null

        interface SelectedCategoryInterface {
                fun selectedCategory(title: String, colorCode: Int, iconName: String)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setStyle(STYLE_NORMAL, R.style.DialogStyle)
        }

        override fun onAttach(activity: Activity) {
                super.onAttach(activity)
                // A host that cannot be cast is not an error here. The ClassCastException is
                // swallowed, so the dialog still opens but has no listener.
                selectedCategoryInterface = try {
                        activity as SelectedCategoryInterface
                } catch (e: ClassCastException) {
                        null
                }
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
                // Inflate the layout for this fragment
                view1 = inflater.inflate(R.layout.category, container, false)
                rvCategory = view1!!.findViewById(R.id.rvCategory)
                val categoryList: ArrayList<Category>
                // requireArguments throws if no bundle was set. Any value other than "cash_in",
                // including a missing key or null, falls to the cash-out list.
                val categoryType = requireArguments().getString("type")
                categoryList = if (categoryType == "cash_in") {
                        BaseViewModel.cashInCategory()
                } else {
                        BaseViewModel.cashOutCategory()
                }
                rvCategory!!.layoutManager = GridLayoutManager(requireContext(), 3)
                categoryAdapter = CategoryAdapter(requireContext(), categoryList, this)
                rvCategory!!.adapter = categoryAdapter
                return view1!!
        }

        /**
         * The listener is called before dismiss, so the category is delivered while this fragment
         * is still attached.
         */
        override fun onItemClick(category: Category) {
                selectedCategoryInterface?.selectedCategory(
                        category.title,
                        category.colorCode,
                        category.iconName
                )
                dismiss()
        }

}
