/*
 * Shows and edits the settings of one selected book: its name, currency, colour theme and members,
 * with delete, leave, remove and invite actions. onCreate reads the UserKBs passed in the intent
 * extras, posts it to KbSettingViewModel and wires the click handlers. It then calls bindData,
 * whose observers fill the views and unlock editing only when the signed-in Firebase uid equals
 * kbAdminId. Member rows call back through MembersAdapter.ClickListener, and confirmed actions go
 * to the view model. The AdUtils instance follows this screen's pause, resume and destroy.
 */
package com.dalronia.kharchabook.views.activities

import android.content.Intent
import android.os.Bundle
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.mynameismidori.currencypicker.CurrencyPicker
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityKbSettingBinding
import com.dalronia.kharchabook.models.MemberModel
import com.dalronia.kharchabook.models.UserKBs
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.AlertDialog
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.KbSettingViewModel
import com.dalronia.kharchabook.views.adapter.MembersAdapter

class KbSettingActivity : AppCompatActivity(), MembersAdapter.ClickListener {
    lateinit var binding: ActivityKbSettingBinding
    private lateinit var userSelectedKB: UserKBs
    private lateinit var memberAdapter: MembersAdapter
    lateinit var viewModel: KbSettingViewModel
    /**
     * Built in onCreate, before any lifecycle callback below uses it.
     */
    private lateinit var adUtils: AdUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kb_setting)
        viewModel = ViewModelProvider(this).get(KbSettingViewModel::class.java)

        //Read the selected KB passed in the intent.
        if (intent.extras != null) {
            userSelectedKB = intent.extras?.get("userSelectedKbLiveData") as UserKBs
            // postValue hands the book over on the main thread, and LiveData gives its latest
            // value to observers added later, so the observers registered in bindData at the end
            // of onCreate still receive it.
            viewModel.userSelectedKharchaBookLiveData.postValue(userSelectedKB)
        }

        //Add Ad.
        adUtils = AdUtils(this, binding.adView, resources.getString(R.string.ad_other))

        // Asks for confirmation first. On yes it hides the button, asks the view model to delete,
        // opens MainActivity, and finish takes this screen off the back stack.
        binding.btnDeleteKb.setOnClickListener {
            AlertDialog(
                this, object : AlertDialog.PopupAction {
                    override fun onYes() {
                        Util.addEventsLog(this@KbSettingActivity, "kb_deleted")
                        binding.btnDeleteKb.visibility = View.GONE
                        viewModel.deleteKb()
                        val homeIntent = Intent(this@KbSettingActivity, MainActivity::class.java)
                        startActivity(homeIntent)
                        finish()
                    }

                    override fun onNo() {}
                }).openPopup(
                ApplicationController.delete_kb_heading,
                ApplicationController.delete_kb_detail,
                "CANCEL",
                "DELETE"
            )
        }

        // Toggles the delete button. ivSetting itself is shown only to the admin by the book
        // observer.
        binding.ivSetting.setOnClickListener {
            if (binding.btnDeleteKb.visibility == View.GONE)
                binding.btnDeleteKb.visibility = View.VISIBLE
            else
                binding.btnDeleteKb.visibility = View.GONE
        }

        binding.rlSelectCurrency.setOnClickListener {
            currencyPicker()
        }


        // Each swatch passes its own index three times, and it must equal the swatch's child index
        // in llThemes because themeSelection places the check mark by index. editKbColor stores
        // that index as a string under "colorID".
        binding.iv1.setOnClickListener {
            themeSelection(0)
            viewModel.editKbColor("colorID", "0")
            selectedColorCode(0)
        }

        binding.iv2.setOnClickListener {
            themeSelection(1)
            viewModel.editKbColor("colorID", "1")
            selectedColorCode(1)
        }

        binding.iv3.setOnClickListener {
            themeSelection(2)
            viewModel.editKbColor("colorID", "2")
            selectedColorCode(2)
        }

        binding.iv4.setOnClickListener {
            themeSelection(3)
            viewModel.editKbColor("colorID", "3")
            selectedColorCode(3)
        }

        binding.iv5.setOnClickListener {
            themeSelection(4)
            viewModel.editKbColor("colorID", "4")
            selectedColorCode(4)
        }

        // Unlocks the name field for typing. ivEditLock is enabled only for the admin.
        binding.ivEditLock.setOnClickListener {
            binding.etName.isEnabled = true
            binding.etName.requestFocus(View.FOCUS_BACKWARD)
            Util.showKeyboard(this)
        }

        // On Done the field is locked again and the text is saved under "kbName". Returning true
        // consumes the action, while other actions return false and keep their default handling.
        binding.etName.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Util.addEventsLog(this, "edit_kb_name")
                binding.etName.isEnabled = false
                viewModel.editKbName("kbName", binding.etName.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.ivBack.setOnClickListener {
            super.onBackPressed()
        }
        binding.rlInvite.setOnClickListener {
            Util.addEventsLog(this, "click_invite_member")
            val i = Intent(this, InviteKbActivity::class.java)
            // Reads the joining link and colour from the current LiveData value, which is present
            // once the intent's book has been posted.
            i.putExtra("joining_link", viewModel.userSelectedKharchaBookLiveData.value!!.joiningLink)
            i.putExtra("userSelectedColor", viewModel.userSelectedKharchaBookLiveData.value!!.colorID)
            startActivity(i)
        }

        bindData()
    }


    private fun bindData() {
        viewModel.themesLiveData.observe(
            this,
            { t ->
                binding.rlDrawer.background = t.headerImageDrawable
            }
        )

        // Runs on each new book value. Any exception inside, such as a null members list at the
        // !!, ends this update at that step with nothing reported.
        viewModel.userSelectedKharchaBookLiveData.observe(
            this,
            { t ->
                try {
                    viewModel.getAllMembers(t.members!!)
                    binding.etName.setText(t.kbName)
                    binding.tvCurrency.text = t.kbCurrency.toString()
                    themeSelection(t.colorID)
                    viewModel.setThemes(t.colorID)
                    selectedColorCode(t.colorID)
                    // For a non-admin, every edit control is disabled and the swatches are dimmed
                    // to alpha 0.53. The admin branch enables the same controls but does not set
                    // alpha back.
                    if (t.kbAdminId == FirebaseAuth.getInstance().uid) {
                        binding.ivEditLock.isEnabled = true
                        binding.ivEditLock.setImageResource(R.drawable.ic_icon_edit_black_24)
                        binding.ivLock.visibility = View.GONE
                        binding.ivDetail.setImageResource(R.drawable.ic_icon_forward_24)
                        binding.rlSelectCurrency.isEnabled = true
                        binding.iv1.isEnabled = true
                        binding.iv2.isEnabled = true
                        binding.iv3.isEnabled = true
                        binding.iv4.isEnabled = true
                        binding.iv5.isEnabled = true
                    } else {
                        binding.ivEditLock.isEnabled = false
                        binding.ivEditLock.setImageResource(R.drawable.ic_lock)
                        binding.ivLock.visibility = View.VISIBLE
                        binding.ivDetail.setImageResource(R.drawable.ic_lock)
                        binding.rlSelectCurrency.isEnabled = false
                        binding.iv1.isEnabled = false
                        binding.iv2.isEnabled = false
                        binding.iv3.isEnabled = false
                        binding.iv4.isEnabled = false
                        binding.iv5.isEnabled = false

                        binding.iv1.alpha = 0.53f
                        binding.iv2.alpha = 0.53f
                        binding.iv3.alpha = 0.53f
                        binding.iv4.alpha = 0.53f
                        binding.iv5.alpha = 0.53f
                    }

                    if (FirebaseAuth.getInstance().uid == t.kbAdminId) {
                        binding.ivSetting.visibility = View.VISIBLE
                    } else {
                        binding.ivSetting.visibility = View.GONE
                    }

                } catch (e: Exception) {
                }
            }
        )

        // Picks the singular label only for exactly one, so 0 gives "0 Members" and 1 gives "1
        // Member". A new layout manager and adapter are built on every emission, and the adapter
        // receives kbAdminId.
        viewModel.kbMembersLivedata.observe(
            this,
            { t ->
                if (t.size == 1)
                    binding.tvMembers.text = "${t.size} Member"
                else
                    binding.tvMembers.text = "${t.size} Members"
                binding.rvInvite.layoutManager = LinearLayoutManager(
                    this, RecyclerView.VERTICAL, false
                )
                memberAdapter = MembersAdapter(
                    this, t, this, viewModel.userSelectedKharchaBookLiveData.value!!.kbAdminId
                )
                binding.rvInvite.adapter = memberAdapter
            }
        )
    }


    /**
     * Clears the image of every child, then puts the check mark on the child at position. A
     * position outside 0 to childCount-1 leaves no swatch checked. Every child must be an
     * ImageView for the cast.
     */
    private fun themeSelection(position: Int) {
        for (i in 0..( binding.llThemes.childCount - 1)) {
            val view = binding.llThemes.getChildAt(i) as ImageView
            view.setImageResource(0)
            if (position == i) {
                view.setImageResource(R.drawable.ic_icon_check_white_24)
            }
        }
    }


    /**
     * When a currency is picked, the dialog closes and the label shows name and code joined, e.g.
     * "Euro" and "EUR" give "Euro(EUR)". Both that text and the bare code are saved.
     */
    private fun currencyPicker() {
        Util.addEventsLog(this, "edit_kb_currency")
        val picker = CurrencyPicker.newInstance("Select Currency")
        picker.setListener { name, code, symbol, flag ->
            picker.dismiss()
            binding.tvCurrency.text = "$name($code)"
            viewModel.editKbCurrency("kbCurrency", "$name($code)", "kbCurrencyCode", code)
        }
        picker.show(supportFragmentManager, "CURRENCY_PICKER")
    }


    /**
     * rlInvite's background must be a GradientDrawable. Its stroke (width 5) and fill both take
     * the colour for position. setThemes then lets the themes observer replace the header
     * background.
     */
    private fun selectedColorCode(position: Int) {
        val bgShape: GradientDrawable = binding.rlInvite.background as GradientDrawable
        val colorCode = Util.getColorFromColorFile(this, position)
        bgShape.setStroke(5, colorCode)
        bgShape.setColor(colorCode)
        viewModel.setThemes(position)
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }


    /**
     * On yes, the row is removed from the adapter, the member's userId is removed through the view
     * model, and this screen closes because the user is no longer in the book.
     */
    override fun leaveKb(memberModel: MemberModel, position: Int) {
        AlertDialog(
            this, object : AlertDialog.PopupAction {
                override fun onYes() {
                    Util.addEventsLog(this@KbSettingActivity, "member_left")
                    memberAdapter.removeMember(position)
                    viewModel.removeMember(memberModel.userId)
                    this@KbSettingActivity.finish()
                }

                override fun onNo() {

                }
            }).openPopup(
            ApplicationController.leave_kb_heading,
            ApplicationController.leave_kb_detail,
            "CANCEL",
            "LEAVE"
        )
    }

    /**
     * Same steps as leaving, but the screen stays open so the admin can go on managing the
     * remaining members.
     */
    override fun removeMember(memberModel: MemberModel, position: Int) {
        AlertDialog(
            this, object : AlertDialog.PopupAction {
                override fun onYes() {
                    Util.addEventsLog(this@KbSettingActivity, "member_removed")
                    memberAdapter.removeMember(position)
                    viewModel.removeMember(memberModel.userId)
                }

                override fun onNo() {

                }
            }).openPopup(
            ApplicationController.remove_member_heading,
            ApplicationController.remove_member_detail,
            "CANCEL",
            "REMOVE"
        )
    }

    /**
     * The three lifecycle overrides pass the matching event to the banner ad.
     */
    override fun onDestroy() {
        super.onDestroy()
        adUtils.adDestroy()
    }

    override fun onPause() {
        super.onPause()
        adUtils.adPause()
    }

    override fun onResume() {
        super.onResume()
        adUtils.adResume()
    }
}
