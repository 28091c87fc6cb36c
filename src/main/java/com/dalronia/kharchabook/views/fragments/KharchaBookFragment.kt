/*
 * Shows the transactions of the selected book in two modes: a list, and an overview with a pie
 * chart and totals by category and by member. onCreateView binds the layout to the view model
 * owned by MainActivity, sets up the chart and the three lists, then registers LiveData observers
 * and click listeners. Taps on the cash-in/cash-out toggles, the period arrows and the date filter
 * call view model query methods, and the results come back through the observers, which rebuild
 * adapters and view state. Shared state lives in SharedPrefData (the selected type for each
 * section, filterBy, the view mode) and in the view model's dateCount and yearCount. onResume
 * either shows an update prompt when versionCode is above 15, or shows a loader and starts loading
 * books; the allTransactionLivedata observer dismisses that loader and reapplies the saved
 * toggles.
 */
package com.dalronia.kharchabook.views.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.FragmentKharchaBookBinding
import com.dalronia.kharchabook.models.TransactionOverviewByCategory
import com.dalronia.kharchabook.utils.AlertDialog
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.MainViewModel
import com.dalronia.kharchabook.views.activities.MainActivity
import com.dalronia.kharchabook.views.adapter.TransactionAdapter
import com.dalronia.kharchabook.views.adapter.TransactionByCategoryAdapter
import com.dalronia.kharchabook.views.adapter.TransactionByMemberAdapter

/**
 * Serves as the click listener, the chart selection listener and the FilterDialog callback, so
 * every user action on this screen arrives through one instance.
 */
class KharchaBookFragment : Fragment(), View.OnClickListener, OnChartValueSelectedListener,
    FilterDialog.SelectedFilterInterface {
    private lateinit var binding: FragmentKharchaBookBinding
    /**
     * Replaced with a new adapter on every transactionMainLiveData emission rather than updated in
     * place.
     */
    private lateinit var transitionAdapter: TransactionAdapter
    /**
     * Assigned only in the transactionOverLiveData observer, which also controls when tvViewAll is
     * visible; the tvViewAll click handler reads it, so it must be assigned before that view can
     * be tapped.
     */
    private lateinit var transactionByOverviewAdapter: TransactionByCategoryAdapter
    /**
     * Taken from MainActivity rather than created here, so this fragment reads and writes the same
     * counters and observable as the activity; many calls use !! and rely on onCreateView having
     * set it.
     */
    var viewModel: MainViewModel? = null
    private lateinit var pieChart: PieChart
    /**
     * Updated from the selected book's kbCurrencyCode each time userSelectedKharchaBookLiveData
     * emits.
     */
    var currency: String = ""
    /**
     * Created only in the non-update branch of onResume; it is dismissed by the
     * allTransactionLivedata observer or at the start of the next onResume.
     */
    private var loader: LoaderDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_kharcha_book, container, false)
        viewModel = (activity as MainActivity?)?.viewModel
        // Called before setObserver, so the observers below are registered after this reset.
        viewModel!!.reinitilizeLivedata()
        // Gives the layout's data binding expressions access to the view model.
        binding.viewModel = viewModel
        pieChart = binding.overviewSection.chart1
        // Slice taps are delivered to onValueSelected below, which rewrites the centre text.
        pieChart.setOnChartValueSelectedListener(this)
        // Each RecyclerView needs a layout manager before the observers attach adapters to it.
        binding.listviewSection.rvTransactions.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.overviewSection.rvCategories.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.overviewSection.rvMember.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Styles the chart before any observer can call showPieChart with data.
        initPieChart()

        setObserver()
        binding.ivNext.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.tvDate.setOnClickListener(this)
        binding.overviewSection.rlCashOut.setOnClickListener(this)
        binding.overviewSection.rlCashIn.setOnClickListener(this)
        binding.overviewSection.rlCashOutMember.setOnClickListener(this)
        binding.overviewSection.rlCashInMember.setOnClickListener(this)
        // The button hides itself and expands the category list; the transactionOverLiveData
        // observer shows it again only when there are more than five categories.
        binding.overviewSection.tvViewAll.setOnClickListener {
            binding.overviewSection.tvViewAll.visibility = View.GONE
            transactionByOverviewAdapter.expandAll()
        }

        return binding.root
    }

    /**
     * Builds one PieEntry and one colour per category in list order, so entry i always lines up
     * with colour i. With an empty list the centre text stays as the observer cleared it and the
     * chart gets an empty data set.
     */
    private fun showPieChart(overviewMainTransactionList: ArrayList<TransactionOverviewByCategory>) {
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        // the first category is shown in the chart centre
        var isFirst = true
        for (data in overviewMainTransactionList) {
            if (isFirst) {
                pieChart.setCenterText(
                    Util.getCommaInAmount(data.amount.toString()).toString() + "\n" + data.category.toString()
                )
                isFirst = false
            }
            entries.add(
                PieEntry(
                    data.amount.toFloat(),
                    data.category
                )
            )
            // The mask drops the alpha byte so the format always yields six hex digits and an
            // opaque colour; for example, colorCode 0xFF4CAF50 as an Int becomes 0x4CAF50 and then
            // "#4CAF50".
            colors.add(Color.parseColor(String.format("#%06X", 0xFFFFFF and data.colorCode)))
        }
        // The "type" label is never displayed, because initPieChart turns the legend off.
        val dataSet = PieDataSet(entries, "type")
        dataSet.valueTextSize = 12f
        dataSet.colors = colors
        val pieData = PieData(dataSet)
        // With slice text also disabled in initPieChart, slices carry no labels; amounts appear
        // only in the centre text.
        pieData.setDrawValues(false)
        pieChart.data = pieData
        // Forces a redraw with the new data.
        pieChart.invalidate()
    }

    /**
     * Applies one-time chart styling. Highlight-per-tap is what makes slice taps reach
     * onValueSelected, and the Y animation runs once here at setup.
     */
    private fun initPieChart() {
        pieChart.description.text = ""
        pieChart.setCenterTextSize(16f)
        pieChart.legend.setDrawInside(false)
        pieChart.isRotationEnabled = false
        pieChart.dragDecelerationFrictionCoef = 0.9f
        pieChart.rotationAngle = 0F
        pieChart.legend.isEnabled = false
        pieChart.setDrawSliceText(false)
        pieChart.setDrawCenterText(true)
        pieChart.isHighlightPerTapEnabled = true
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad)
        pieChart.setHoleColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Saves "expense" so the allTransactionLivedata observer and the arrow handlers reuse this
     * choice, styles cash-out as selected and cash-in as greyed out, then requests category data;
     * the result arrives through transactionOverLiveData.
     */
    fun setCashOut() {
        SharedPrefData.getInstance().selecteD_OVERVIEW_BY_CATEGORY = "expense"
        binding.overviewSection.rlCashOut.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.selected_cash_out
            )
        binding.overviewSection.ivCashout.setImageResource(R.drawable.ic_icon_expense_red_24)
        binding.overviewSection.tvCashoutLbl.setTextAppearance(R.style.h4_red)
        binding.overviewSection.tvCashout.setTextAppearance(R.style.small_red)


        binding.overviewSection.rlCashIn.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.non_selected_cash_in_out
            )
        binding.overviewSection.ivCashin.setImageResource(R.drawable.ic_icon_cashout_grey_24)
        binding.overviewSection.tvCashinLbl.setTextAppearance(R.style.h4_inactive_color)
        binding.overviewSection.tvCashin.setTextAppearance(R.style.small_inactive_color)
        viewModel?.getFilteredTransactionByOverview("expense")
    }

    /**
     * Member-section counterpart of setCashOut: saves the choice under selecteD_OVERVIEW_BY_MEMBER
     * and requests member data, which arrives through transactionOverviewMemberLiveData.
     */
    fun setCashOutByMember() {
        SharedPrefData.getInstance().selecteD_OVERVIEW_BY_MEMBER = "expense"
        binding.overviewSection.rlCashOutMember.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.selected_cash_out
            )
        binding.overviewSection.ivCashoutMember.setImageResource(R.drawable.ic_icon_expense_red_24)
        binding.overviewSection.tvCashoutLblMember.setTextAppearance(R.style.h4_red)
        binding.overviewSection.tvCashoutMember.setTextAppearance(R.style.small_red)


        binding.overviewSection.rlCashInMember.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.non_selected_cash_in_out
            )
        binding.overviewSection.ivCashinMember.setImageResource(R.drawable.ic_icon_cashout_grey_24)
        binding.overviewSection.tvCashinLblMember.setTextAppearance(R.style.h4_inactive_color)
        binding.overviewSection.tvCashinMember.setTextAppearance(R.style.small_inactive_color)
        viewModel!!.getFilteredTransactionByMember("expense")

    }

    /**
     * Mirror of setCashOut: saves "income", swaps the selected and grey styling, and requests
     * income category data.
     */
    fun setCashIn() {
        SharedPrefData.getInstance().selecteD_OVERVIEW_BY_CATEGORY = "income"
        binding.overviewSection.rlCashOut.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.non_selected_cash_in_out
            )

        binding.overviewSection.ivCashout.setImageResource(R.drawable.ic_icon_cashout_grey_24)
        binding.overviewSection.tvCashoutLbl.setTextAppearance(R.style.h4_inactive_color)
        binding.overviewSection.tvCashout.setTextAppearance(R.style.small_inactive_color)
        binding.overviewSection.rlCashIn.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.selected_cash_in
            )
        binding.overviewSection.ivCashin.setImageResource(R.drawable.ic_icon_income_green_24)
        binding.overviewSection.tvCashinLbl.setTextAppearance(R.style.h4_green)
        binding.overviewSection.tvCashin.setTextAppearance(R.style.small_green)
        viewModel?.getFilteredTransactionByOverview("income")
    }

    /**
     * Mirror of setCashOutByMember for income; the saved value is read back by the
     * allTransactionLivedata observer and the arrow handlers.
     */
    fun setCashInByMember() {
        SharedPrefData.getInstance().selecteD_OVERVIEW_BY_MEMBER = "income"
        binding.overviewSection.rlCashOutMember.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.non_selected_cash_in_out
            )
        binding.overviewSection.ivCashoutMember.setImageResource(R.drawable.ic_icon_cashout_grey_24)
        binding.overviewSection.tvCashoutLblMember.setTextAppearance(R.style.h4_inactive_color)
        binding.overviewSection.tvCashoutMember.setTextAppearance(R.style.small_inactive_color)
        binding.overviewSection.rlCashInMember.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.selected_cash_in
            )
        binding.overviewSection.ivCashinMember.setImageResource(R.drawable.ic_icon_income_green_24)
        binding.overviewSection.tvCashinLblMember.setTextAppearance(R.style.h4_green)
        binding.overviewSection.tvCashinMember.setTextAppearance(R.style.small_green)
        viewModel!!.getFilteredTransactionByMember("income")
    }

    private fun setObserver() {
        // These observers are tied to the fragment view's lifecycle, so they go with this view and
        // each onCreateView call registers a fresh set.
        viewModel?.transactionOverLiveData?.observe(viewLifecycleOwner, Observer {
            // Clears the centre text first so it is reset even when the list is empty;
            // showPieChart then fills it from the first category.
            pieChart.setCenterText("")
            val totalOverviewTransactionList = it.overviewMainTransactionList!!
            // For example, six categories make "View all" visible and five hide it; this is
            // recomputed on each emission, which undoes an earlier expand tap.
            if (totalOverviewTransactionList.size > 5)
                binding.overviewSection.tvViewAll.visibility = View.VISIBLE
            else
                binding.overviewSection.tvViewAll.visibility = View.GONE
            transactionByOverviewAdapter = TransactionByCategoryAdapter(
                requireContext(), it.overviewMainTransactionList!!,
                viewModel
            )
            binding.overviewSection.rvCategories.adapter = transactionByOverviewAdapter
            showPieChart(it.overviewMainTransactionList!!)
        })

        // Rebuilds the member adapter from each emission; emissions follow getTransactionMember
        // calls made in the observer further down.
        viewModel?.memberTransactionLivedata?.observe(viewLifecycleOwner, Observer {
            binding.overviewSection.rvMember.adapter =
                TransactionByMemberAdapter(requireContext(), it, viewModel!!)
        })

        viewModel?.allTransactionLivedata?.observe(viewLifecycleOwner, Observer {
            // This emission marks the end of loading, so the loader from onResume is dismissed
            // here. The filtered list is then re-queried and each section's saved toggle is
            // reapplied; each setter issues its own query. Any saved value other than "expense",
            // including an unset one, selects income.
            loader?.dismiss()
            viewModel?.getFilteredTransaction()
            if (SharedPrefData.getInstance().selecteD_OVERVIEW_BY_CATEGORY == "expense")
                setCashOut()
            else
                setCashIn()

            if (SharedPrefData.getInstance().selecteD_OVERVIEW_BY_MEMBER == "expense")
                setCashOutByMember()
            else
                setCashInByMember()
        })

        viewModel!!.userSelectedKharchaBookLiveData.observe(viewLifecycleOwner, Observer {
            // Only the currency code is kept in this observer; the transaction observer reads the
            // rest of the selected book straight from the LiveData's value.
            currency = it.kbCurrencyCode
        })
        viewModel?.transactionMainLiveData?.observe(viewLifecycleOwner, Observer {
            // With filterBy "all" there is no period to step through, so both arrows are hidden.
            if (SharedPrefData.getInstance().filterBy == "all") {
                binding.ivBack.visibility = View.GONE
                binding.ivNext.visibility = View.GONE
            } else {
                binding.ivBack.visibility = View.VISIBLE
                binding.ivNext.visibility = View.VISIBLE
            }
            // With no transactions, both views show their no-data layouts and the category and
            // member sections are hidden.
            if (it.mainTransactionList!!.isEmpty()) {
                binding.listviewSection.rlNoData.visibility = View.VISIBLE
                binding.overviewSection.rlNoData.visibility = View.VISIBLE
                binding.overviewSection.byCategory.visibility = View.GONE
                binding.overviewSection.rlCategory.visibility = View.GONE
                binding.overviewSection.byMember.visibility = View.GONE
                binding.overviewSection.rlMember.visibility = View.GONE
            } else {
                binding.listviewSection.rlNoData.visibility = View.GONE
                binding.overviewSection.rlNoData.visibility = View.GONE
                binding.overviewSection.byCategory.visibility = View.VISIBLE
                binding.overviewSection.rlCategory.visibility = View.VISIBLE
                binding.overviewSection.byMember.visibility = View.VISIBLE
                binding.overviewSection.rlMember.visibility = View.VISIBLE
            }
            binding.overviewSection.tvCashin.text = Util.getCommaInAmount(it.cashIn.toString())
            binding.overviewSection.tvCashout.text = Util.getCommaInAmount(it.cashOut.toString())

            binding.overviewSection.tvCashinMember.text = Util.getCommaInAmount(it.cashIn.toString())
            binding.overviewSection.tvCashoutMember.text = Util.getCommaInAmount(it.cashOut.toString())

            // Totals are written to the shared observable as formatted strings; total is cashIn
            // minus cashOut, so 1500 in and 2000 out gives -500 before formatting.
            viewModel!!.kharchaBookObservable.cashIn = Util.getCommaInAmount(it.cashIn.toString())
            viewModel!!.kharchaBookObservable.cashOut = Util.getCommaInAmount(it.cashOut.toString())
            viewModel!!.kharchaBookObservable.total = (
                Util.getCommaInAmount((it.cashIn - it.cashOut).toString())
            )
            // kbAdminId is read with !! from userSelectedKharchaBookLiveData, so that LiveData
            // must already hold a value when this emission arrives.
            transitionAdapter = TransactionAdapter(requireContext(),
                it.mainTransactionList!!,viewModel!!.userSelectedKharchaBookLiveData.value!!.kbAdminId)
            binding.listviewSection.rvTransactions.adapter = transitionAdapter
        })
        viewModel?.themesLiveData?.observe(viewLifecycleOwner) {
            try {
                // The saved view mode decides which section is visible: "list" shows the list, and
                // any other value shows the overview. The activity's button icon is set to the
                // section that is not showing.
                binding.header.background = it.headerImageDrawable
                if (SharedPrefData.getInstance().selecteD_OVERVIEW == "list") {
                    (activity as MainActivity).binding.btnViewType.setImageResource(R.drawable.over_view)
                    binding.listviewSection.root.visibility = View.VISIBLE
                    binding.overviewSection.root.visibility = View.GONE
                } else {
                    (activity as MainActivity).binding.btnViewType.setImageResource(R.drawable.list_view)
                    binding.listviewSection.root.visibility = View.GONE
                    binding.overviewSection.root.visibility = View.VISIBLE
                }
            } catch (e: IllegalStateException) {
            }
        }

        viewModel?.transactionOverviewMemberLiveData?.observe(viewLifecycleOwner) {
            // A non-empty list resets membersCount to 0 before getTransactionMember, whose result
            // reaches the memberTransactionLivedata observer; an empty list detaches the adapter
            // so no stale members remain.
            if (it.overviewMainTransactionList!!.size > 0) {
                viewModel!!.membersCount = 0
                viewModel!!.getTransactionMember(it.overviewMainTransactionList!!)
            } else
                binding.overviewSection.rvMember.adapter = null
        }
    }

    override fun onClick(v: View?) {
        // Listeners are registered only on real views in onCreateView, so v is not null here.
        when (v!!.id) {
            R.id.rlCashIn -> setCashIn()
            R.id.rlCashOut -> setCashOut()
            R.id.rlCashOutMember -> setCashOutByMember()
            R.id.rlCashInMember -> {
                try {
                    setCashInByMember()
                } catch (e: Exception) {

                }
            }
            // next steps to the previous period index
            R.id.ivNext -> {
                // dateCount never goes below 0; for example, 2 becomes 1, and at 0 the tap does
                // nothing. After a change, the list, category and member data are all re-queried
                // for the new index.
                if (SharedPrefData.getInstance().filterBy == "monthly") {
                    if (viewModel!!.dateCount - 1 != -1) {
                        viewModel!!.dateCount = viewModel!!.dateCount - 1
                        viewModel!!.getFilteredTransaction()
                        viewModel!!.getFilteredTransactionByOverview(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_CATEGORY)
                        viewModel!!.getFilteredTransactionByMember(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_MEMBER)
                    }
                } else if (SharedPrefData.getInstance().filterBy == "yearly") {
                    // Same lower bound at 0 for yearCount.
                    if (viewModel!!.yearCount - 1 != -1) {
                        viewModel!!.yearCount = viewModel!!.yearCount - 1
                        viewModel!!.getFilteredTransaction()
                        viewModel!!.getFilteredTransactionByOverview(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_CATEGORY)
                        viewModel!!.getFilteredTransactionByMember(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_MEMBER)
                    }
                } else {
                    // For any other filter value no counter changes; the three queries simply run
                    // again.
                    viewModel!!.getFilteredTransaction()
                    viewModel!!.getFilteredTransactionByOverview(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_CATEGORY)
                    viewModel!!.getFilteredTransactionByMember(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_MEMBER)
                }
            }
            // back steps to the next period index
            R.id.ivBack -> {
                if (SharedPrefData.getInstance().filterBy == "monthly") {
                    // Upper bound is the number of available dates: with 3 dates dateCount can
                    // reach 2, and at 2 the check 3 > 3 fails. allDatesLiveData must already hold
                    // a value because of !!.
                    if (viewModel!!.allDatesLiveData.value!!.size > viewModel!!.dateCount + 1) {
                        viewModel!!.dateCount = viewModel!!.dateCount + 1
                        viewModel!!.getFilteredTransaction()
                        viewModel!!.getFilteredTransactionByOverview(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_CATEGORY)
                        viewModel!!.getFilteredTransactionByMember(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_MEMBER)
                    }
                } else if (SharedPrefData.getInstance().filterBy == "yearly") {
                    // Same upper bound for years, taken from allYearsLiveData.
                    if (viewModel!!.allYearsLiveData.value!!.size > viewModel!!.yearCount + 1) {
                        viewModel!!.yearCount = viewModel!!.yearCount + 1
                        viewModel!!.getFilteredTransaction()
                        viewModel!!.getFilteredTransactionByOverview(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_CATEGORY)
                        viewModel!!.getFilteredTransactionByMember(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_MEMBER)
                    }
                } else {
                    viewModel!!.getFilteredTransaction()
                    viewModel!!.getFilteredTransactionByOverview(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_CATEGORY)
                    viewModel!!.getFilteredTransactionByMember(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_MEMBER)
                }
            }
            R.id.tvDate -> {
                // The dialog gets the current filter and this fragment as its callback, so the
                // choice comes back through selectedFilter; childFragmentManager ties the dialog
                // to this fragment.
                FilterDialog.newInstance(this, SharedPrefData.getInstance().filterBy).show(
                    childFragmentManager,
                    "filterDialogTag"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Dismisses a loader left from an earlier resume so a second one is not stacked on top.
        if (loader != null) {
            if (loader!!.isShowing)
                loader?.dismiss()
        }
        // When versionCode is above 15, only the update prompt is shown and no data load starts on
        // this resume.
        if (ApplicationController.versionCode > 15) {
            AlertDialog(requireContext(), object : AlertDialog.PopupAction {
                override fun onYes() {
                    try {
                        // Tries the store app's market URI first; if no activity handles it,
                        // ActivityNotFoundException leads to the web page for the same package.
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + requireContext().packageName)
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id=" + requireContext().packageName
                                )
                            )
                        )
                    }
                }

                override fun onNo() {

                }

            }).openPopup(
                "Kharcha Book Update",
                "Kharcha book recommends you to update the latest version for a seamless & enhanced performance of the app.",
                "CANCEL",
                "UPDATE"
            )
        } else {
            // The loader stays up until the allTransactionLivedata observer dismisses it.
            loader = LoaderDialog(requireContext())
            loader?.show()
            // A saved non-empty joining link takes priority: the book is joined through it instead
            // of loading all books.
            if (SharedPrefData.getInstance().joiningLinkKb != "") {
                viewModel?.joinKbWithLinkId(SharedPrefData.getInstance().joiningLinkKb)
            } else
                viewModel?.getAllKharchabooks()
        }
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // The cast holds because showPieChart only ever adds PieEntry objects. pe.value is a
        // Float, so 1500 reaches getCommaInAmount as "1500.0".
        val pe: PieEntry = e as PieEntry
        pieChart.setCenterText(
            Util.getCommaInAmount(pe.value.toString()).toString() + "\n" + pe.label.toString()
        )
    }

    /**
     * The centre text keeps the last tapped slice's value when the selection is cleared.
     */
    override fun onNothingSelected() {
    }

    override fun selectedFilter(filter: String) {
        // The filter is stored before querying, because the arrow handlers read filterBy from
        // SharedPrefData. A new filter starts at the current period and, as with the arrows, also
        // refreshes the overview and member data; getFilteredTransaction runs last, so its date
        // label is the one shown.
        SharedPrefData.getInstance().filterBy = filter
        // Both counters are reset whichever filter is chosen, so switching from monthly to yearly
        // and back also returns monthly to index 0.
        viewModel?.dateCount = 0
        viewModel?.yearCount = 0
        viewModel?.getFilteredTransactionByOverview(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_CATEGORY)
        viewModel?.getFilteredTransactionByMember(SharedPrefData.getInstance().selecteD_OVERVIEW_BY_MEMBER)
        viewModel?.getFilteredTransaction()
    }

}
