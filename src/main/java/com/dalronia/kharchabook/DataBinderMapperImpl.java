/*
 * Connects layout resources to the classes that bind their views, on top of the androidx data
 * binding library's DataBinderMapper. getDataBinder turns an R.layout id into a local code from 1
 * to 20 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * string and builds the matching binding implementation. getLayoutId goes the other way, from a
 * tag string to an R.layout id, and convertBrIdToString turns a numeric binding-variable id into
 * its name. The three lookup tables are filled in static initializers and only read afterwards, so
 * callers need no setup before calling any method.
 */
package com.dalronia.kharchabook;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalronia.kharchabook.databinding.ActivityBoardingBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityCashInBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityCashOutBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityCategoryTransactionListBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityChangeAvatarBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityCreateKbBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityEditDeleteCashOutTransactionBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityEditDeleteTransactionBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityKbSettingBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityLoginBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityMainBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityProfileCompletionOneBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityProfileCompletionTwoBindingImpl;
import com.dalronia.kharchabook.databinding.ActivityProfileSettingBindingImpl;
import com.dalronia.kharchabook.databinding.AuthenticationDialogBindingImpl;
import com.dalronia.kharchabook.databinding.DrawerContentBindingImpl;
import com.dalronia.kharchabook.databinding.FragmentKharchaBookBindingImpl;
import com.dalronia.kharchabook.databinding.FragmentSettingBindingImpl;
import com.dalronia.kharchabook.databinding.ListviewSectionBindingImpl;
import com.dalronia.kharchabook.databinding.OverviewSectionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plugs into the data binding library as a DataBinderMapper; every method answers from fixed
 * tables or from the tag of the view it is handed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes run from 1 to 20 with none equal to zero, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder treats 0 as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYBOARDING = 1;

  private static final int LAYOUT_ACTIVITYCASHIN = 2;

  private static final int LAYOUT_ACTIVITYCASHOUT = 3;

  private static final int LAYOUT_ACTIVITYCATEGORYTRANSACTIONLIST = 4;

  private static final int LAYOUT_ACTIVITYCHANGEAVATAR = 5;

  private static final int LAYOUT_ACTIVITYCREATEKB = 6;

  private static final int LAYOUT_ACTIVITYEDITDELETECASHOUTTRANSACTION = 7;

  private static final int LAYOUT_ACTIVITYEDITDELETETRANSACTION = 8;

  private static final int LAYOUT_ACTIVITYKBSETTING = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYPROFILECOMPLETIONONE = 12;

  private static final int LAYOUT_ACTIVITYPROFILECOMPLETIONTWO = 13;

  private static final int LAYOUT_ACTIVITYPROFILESETTING = 14;

  private static final int LAYOUT_AUTHENTICATIONDIALOG = 15;

  private static final int LAYOUT_DRAWERCONTENT = 16;

  private static final int LAYOUT_FRAGMENTKHARCHABOOK = 17;

  private static final int LAYOUT_FRAGMENTSETTING = 18;

  private static final int LAYOUT_LISTVIEWSECTION = 19;

  private static final int LAYOUT_OVERVIEWSECTION = 20;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants; the initial capacity of
   * 20 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // The table is filled once, when the class is loaded, before any getDataBinder call can read
    // it. Adding a layout means adding a put here, a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boarding, LAYOUT_ACTIVITYBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_in, LAYOUT_ACTIVITYCASHIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_out, LAYOUT_ACTIVITYCASHOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_transaction_list, LAYOUT_ACTIVITYCATEGORYTRANSACTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_avatar, LAYOUT_ACTIVITYCHANGEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_kb, LAYOUT_ACTIVITYCREATEKB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_delete_cash_out_transaction, LAYOUT_ACTIVITYEDITDELETECASHOUTTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_delete_transaction, LAYOUT_ACTIVITYEDITDELETETRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kb_setting, LAYOUT_ACTIVITYKBSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_completion_one, LAYOUT_ACTIVITYPROFILECOMPLETIONONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_completion_two, LAYOUT_ACTIVITYPROFILECOMPLETIONTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_setting, LAYOUT_ACTIVITYPROFILESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_dialog, LAYOUT_AUTHENTICATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_content, LAYOUT_DRAWERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kharcha_book, LAYOUT_FRAGMENTKHARCHABOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listview_section, LAYOUT_LISTVIEWSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overview_section, LAYOUT_OVERVIEWSECTION);
  }

  /**
   * Gives back null when the layout is not one of these twenty, and throws when it is known but
   * the view's tag is missing or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login maps to 10, which selects case LAYOUT_ACTIVITYLOGIN; an
    // unknown id maps to 0 and falls straight through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled, so a view without a tag
      // raises an error only for the twenty layouts listed above.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string. Calling equals on the string literal
      // means a tag that is not a String, such as an Integer, also ends in the
      // IllegalArgumentException instead of a ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOARDING: {
          // Tag "layout/activity_boarding_0" yields an ActivityBoardingBindingImpl over this view;
          // any other non-null tag throws and reports the value it received.
          if ("layout/activity_boarding_0".equals(tag)) {
            return new ActivityBoardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHIN: {
          if ("layout/activity_cash_in_0".equals(tag)) {
            return new ActivityCashInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHOUT: {
          if ("layout/activity_cash_out_0".equals(tag)) {
            return new ActivityCashOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORYTRANSACTIONLIST: {
          if ("layout/activity_category_transaction_list_0".equals(tag)) {
            return new ActivityCategoryTransactionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_transaction_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEAVATAR: {
          if ("layout/activity_change_avatar_0".equals(tag)) {
            return new ActivityChangeAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEKB: {
          if ("layout/activity_create_kb_0".equals(tag)) {
            return new ActivityCreateKbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_kb is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITDELETECASHOUTTRANSACTION: {
          if ("layout/activity_edit_delete_cash_out_transaction_0".equals(tag)) {
            return new ActivityEditDeleteCashOutTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_delete_cash_out_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITDELETETRANSACTION: {
          if ("layout/activity_edit_delete_transaction_0".equals(tag)) {
            return new ActivityEditDeleteTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_delete_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKBSETTING: {
          if ("layout/activity_kb_setting_0".equals(tag)) {
            return new ActivityKbSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kb_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILECOMPLETIONONE: {
          if ("layout/activity_profile_completion_one_0".equals(tag)) {
            return new ActivityProfileCompletionOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_completion_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILECOMPLETIONTWO: {
          if ("layout/activity_profile_completion_two_0".equals(tag)) {
            return new ActivityProfileCompletionTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_completion_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILESETTING: {
          if ("layout/activity_profile_setting_0".equals(tag)) {
            return new ActivityProfileSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONDIALOG: {
          if ("layout/authentication_dialog_0".equals(tag)) {
            return new AuthenticationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERCONTENT: {
          if ("layout/drawer_content_0".equals(tag)) {
            return new DrawerContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKHARCHABOOK: {
          if ("layout/fragment_kharcha_book_0".equals(tag)) {
            return new FragmentKharchaBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kharcha_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTVIEWSECTION: {
          if ("layout/listview_section_0".equals(tag)) {
            return new ListviewSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listview_section is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERVIEWSECTION: {
          if ("layout/overview_section_0".equals(tag)) {
            return new OverviewSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overview_section is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because each code from 1 to 20 has a case that either
    // returns or throws.
    return null;
  }

  /**
   * For a layout given as several root views, only the first view's tag is examined. A null or
   * empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose first view has no tag still throws here, before the switch is
      // reached.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view yields null, just as
      // an unknown layout does.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag back into its layout resource id, returning 0 for a null tag or a tag
   * not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers and get returns null on a miss; checking for null before the
    // ternary unboxes avoids a NullPointerException. For example, "layout/activity_main_0" gives
    // R.layout.activity_main, while "layout/unknown_0" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding-variable id; SparseArray.get returns null for ids outside 0 to
   * 10. For example, 8 returns "kbName".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, holding a fresh instance of the library's
   * base-adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so Java fills its table only the first time it is used, which is the
   * first convertBrIdToString call, rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 11 matches the ids 0 through 10 put below, one name per id with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // The ids are consecutive from 0; a new name must take an id that is not already in use, or
      // put will replace the existing entry.
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "cashIn");
      sKeys.put(3, "cashOut");
      sKeys.put(4, "category");
      sKeys.put(5, "currency");
      sKeys.put(6, "date");
      sKeys.put(7, "description");
      sKeys.put(8, "kbName");
      sKeys.put(9, "total");
      sKeys.put(10, "viewModel");
    }
  }

  /**
   * Holder for the inverse mapping used by getLayoutId, filled the first time that method reads
   * sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys must equal, character for character, the tag literals tested in getDataBinder, or a
     * tag that getDataBinder accepts would map to 0 here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each value is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so passing
      // getLayoutId's result to getDataBinder reaches the matching case.
      sKeys.put("layout/activity_boarding_0", com.dalronia.kharchabook.R.layout.activity_boarding);
      sKeys.put("layout/activity_cash_in_0", com.dalronia.kharchabook.R.layout.activity_cash_in);
      sKeys.put("layout/activity_cash_out_0", com.dalronia.kharchabook.R.layout.activity_cash_out);
      sKeys.put("layout/activity_category_transaction_list_0", com.dalronia.kharchabook.R.layout.activity_category_transaction_list);
      sKeys.put("layout/activity_change_avatar_0", com.dalronia.kharchabook.R.layout.activity_change_avatar);
      sKeys.put("layout/activity_create_kb_0", com.dalronia.kharchabook.R.layout.activity_create_kb);
      sKeys.put("layout/activity_edit_delete_cash_out_transaction_0", com.dalronia.kharchabook.R.layout.activity_edit_delete_cash_out_transaction);
      sKeys.put("layout/activity_edit_delete_transaction_0", com.dalronia.kharchabook.R.layout.activity_edit_delete_transaction);
      sKeys.put("layout/activity_kb_setting_0", com.dalronia.kharchabook.R.layout.activity_kb_setting);
      sKeys.put("layout/activity_login_0", com.dalronia.kharchabook.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.dalronia.kharchabook.R.layout.activity_main);
      sKeys.put("layout/activity_profile_completion_one_0", com.dalronia.kharchabook.R.layout.activity_profile_completion_one);
      sKeys.put("layout/activity_profile_completion_two_0", com.dalronia.kharchabook.R.layout.activity_profile_completion_two);
      sKeys.put("layout/activity_profile_setting_0", com.dalronia.kharchabook.R.layout.activity_profile_setting);
      sKeys.put("layout/authentication_dialog_0", com.dalronia.kharchabook.R.layout.authentication_dialog);
      sKeys.put("layout/drawer_content_0", com.dalronia.kharchabook.R.layout.drawer_content);
      sKeys.put("layout/fragment_kharcha_book_0", com.dalronia.kharchabook.R.layout.fragment_kharcha_book);
      sKeys.put("layout/fragment_setting_0", com.dalronia.kharchabook.R.layout.fragment_setting);
      sKeys.put("layout/listview_section_0", com.dalronia.kharchabook.R.layout.listview_section);
      sKeys.put("layout/overview_section_0", com.dalronia.kharchabook.R.layout.overview_section);
    }
  }
}
