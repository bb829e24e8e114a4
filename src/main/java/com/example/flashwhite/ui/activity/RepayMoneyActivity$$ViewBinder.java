/*
 * Generated ButterKnife binder for RepayMoneyActivity. bind looks up each view in source and
 * stores it in the target's field. The back and confirm buttons get listeners that call
 * target.onClick. It returns an InnerUnbinder that keeps those two buttons so it can later remove
 * their listeners and clear every bound field. A binding can be unbound once; a second unbind call
 * throws IllegalStateException.
 */
package com.example.flashwhite.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class RepayMoneyActivity$$ViewBinder<T extends RepayMoneyActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error that includes this description string when the layout has
    // no view with the id, so every field bound here must exist in activity_repay_money.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    unbinder.backBtnView = view;
    // DebouncingOnClickListener lets one click through and drops further ones until the main
    // thread has run its re-enable step, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.repay_amount_txt, "field 'mRepayAmountTxt'");
    target.mRepayAmountTxt = finder.castView(view, R.id.repay_amount_txt, "field 'mRepayAmountTxt'");
    view = finder.findRequiredView(source, R.id.bunding_btn, "field 'mBundingBtn'");
    target.mBundingBtn = finder.castView(view, R.id.bunding_btn, "field 'mBundingBtn'");
    view = finder.findRequiredView(source, R.id.bankcard_info_txt, "field 'mBankcardInfoTxt'");
    target.mBankcardInfoTxt = finder.castView(view, R.id.bankcard_info_txt, "field 'mBankcardInfoTxt'");
    view = finder.findRequiredView(source, R.id.bankcard_bind_txt, "field 'mBankcardBindTxt'");
    target.mBankcardBindTxt = finder.castView(view, R.id.bankcard_bind_txt, "field 'mBankcardBindTxt'");
    view = finder.findRequiredView(source, R.id.rest_money_txt, "field 'mRestMoneyTxt'");
    target.mRestMoneyTxt = finder.castView(view, R.id.rest_money_txt, "field 'mRestMoneyTxt'");
    view = finder.findRequiredView(source, R.id.repay_money_edt, "field 'mRepayMoneyEdt'");
    target.mRepayMoneyEdt = finder.castView(view, R.id.repay_money_edt, "field 'mRepayMoneyEdt'");
    view = finder.findRequiredView(source, R.id.repay_money_txt, "field 'mRepayMoneyTxt'");
    target.mRepayMoneyTxt = finder.castView(view, R.id.repay_money_txt, "field 'mRepayMoneyTxt'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RepayMoneyActivity> implements Unbinder {
    private T target;

    View backBtnView;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check turns a repeated call into an
      // explicit error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected hook that does the clearing; the final unbind() above guards it and clears target
     * afterwards.
     */
    protected void unbind(T target) {
      // The listener is removed through the saved view, so this step does not depend on
      // target.mBackBtn, which is cleared next.
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      target.mRepayAmountTxt = null;
      target.mBundingBtn = null;
      target.mBankcardInfoTxt = null;
      target.mBankcardBindTxt = null;
      target.mRestMoneyTxt = null;
      target.mRepayMoneyEdt = null;
      target.mRepayMoneyTxt = null;
      confirmBtnView.setOnClickListener(null);
      target.mConfirmBtn = null;
    }
  }
}
