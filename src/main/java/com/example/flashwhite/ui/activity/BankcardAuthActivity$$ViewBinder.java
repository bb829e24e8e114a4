/*
 * Binds each view field of a BankcardAuthActivity to the view with the matching id in the given
 * source, and sends clicks on five of those views to the activity's single onClick method. bind
 * finds and casts the views one after another. It keeps the five clickable views on an
 * InnerUnbinder and returns it. A later unbind removes those click listeners and nulls every bound
 * field. The unbinder holds the target until unbind runs once; a second call throws.
 */
package com.example.flashwhite.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class BankcardAuthActivity$$ViewBinder<T extends BankcardAuthActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click-bound view can be stored on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source. Its description string names
    // the field and, for clickable views, the click method too.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // The view is kept here so that unbind can clear the listener on this exact view,
    // independently of the target's fields.
    unbinder.view2131558676 = view;
    // All five listeners forward to the same target.onClick, which tells the views apart by id.
    // The debouncing base ignores a further click until the main thread has handled the one
    // already taken.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a field but no listener, and they are not stored on the unbinder.
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.idcard_num_txt, "field 'mIdcardNumTxt'");
    target.mIdcardNumTxt = finder.castView(view, R.id.idcard_num_txt, "field 'mIdcardNumTxt'");
    view = finder.findRequiredView(source, R.id.bankcard_num_edt, "field 'mBankcardNumEdt'");
    target.mBankcardNumEdt = finder.castView(view, R.id.bankcard_num_edt, "field 'mBankcardNumEdt'");
    view = finder.findRequiredView(source, R.id.bankcard_pro_txt, "field 'mBankcardProTxt'");
    target.mBankcardProTxt = finder.castView(view, R.id.bankcard_pro_txt, "field 'mBankcardProTxt'");
    view = finder.findRequiredView(source, R.id.bankcard_city_txt, "field 'mBankcardCityTxt'");
    target.mBankcardCityTxt = finder.castView(view, R.id.bankcard_city_txt, "field 'mBankcardCityTxt'");
    view = finder.findRequiredView(source, R.id.bank_area_layout, "field 'mBankAreaLayout' and method 'onClick'");
    target.mBankAreaLayout = finder.castView(view, R.id.bank_area_layout, "field 'mBankAreaLayout'");
    unbinder.view2131558497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_name_txt, "field 'mBankNameTxt' and method 'onClick'");
    target.mBankNameTxt = finder.castView(view, R.id.bank_name_txt, "field 'mBankNameTxt'");
    unbinder.view2131558500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_branch_name_edt, "field 'mBankBranchNameEdt'");
    target.mBankBranchNameEdt = finder.castView(view, R.id.bank_branch_name_edt, "field 'mBankBranchNameEdt'");
    view = finder.findRequiredView(source, R.id.mobile_edt, "field 'mMobileEdt'");
    target.mMobileEdt = finder.castView(view, R.id.mobile_edt, "field 'mMobileEdt'");
    view = finder.findRequiredView(source, R.id.valide_code_edt, "field 'mValideCodeEdt'");
    target.mValideCodeEdt = finder.castView(view, R.id.valide_code_edt, "field 'mValideCodeEdt'");
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'mGetCodeBtn' and method 'onClick'");
    target.mGetCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'mGetCodeBtn'");
    unbinder.view2131558504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
    unbinder.view2131558505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subtype whose unbind(T) clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five click-bound views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends BankcardAuthActivity> implements Unbinder {
    private T target;

    View view2131558676;

    View view2131558497;

    View view2131558500;

    View view2131558504;

    View view2131558505;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a second unbind throws instead of
      // touching fields that were nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed from its stored view before the matching field is nulled. Nulling
     * the fields drops the activity's references to the views.
     */
    protected void unbind(T target) {
      view2131558676.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      target.mNameTxt = null;
      target.mIdcardNumTxt = null;
      target.mBankcardNumEdt = null;
      target.mBankcardProTxt = null;
      target.mBankcardCityTxt = null;
      view2131558497.setOnClickListener(null);
      target.mBankAreaLayout = null;
      view2131558500.setOnClickListener(null);
      target.mBankNameTxt = null;
      target.mBankBranchNameEdt = null;
      target.mMobileEdt = null;
      target.mValideCodeEdt = null;
      view2131558504.setOnClickListener(null);
      target.mGetCodeBtn = null;
      view2131558505.setOnClickListener(null);
      target.mConfirmBtn = null;
    }
  }
}
