/*
 * Binds the five views of a RechargeActivity to its fields and links the back and confirm buttons
 * to its onClick. bind finds each required view by id in source through the Finder, casts it to
 * the field's type and stores it on the target. The two clickable views are recorded on the
 * InnerUnbinder so unbind can remove their debouncing listeners before nulling the fields, and a
 * second unbind throws.
 */
package com.example.flashwhite.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ViewBinder<T> {

  @Override 
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so the clickable views can be stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    unbinder.backBtnView = view;
    // The debouncing listener drops repeat clicks that come before it re-enables, so a double tap
    // reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.recharge_money_txt, "field 'mRechargeMoneyTxt'");
    target.mRechargeMoneyTxt = finder.castView(view, R.id.recharge_money_txt, "field 'mRechargeMoneyTxt'");
    // The recharge input is cast to EditText, the type RechargeActivity reads its text from.
    view = finder.findRequiredView(source, R.id.recharge_edt, "field 'mRechargeEdt'");
    target.mRechargeEdt = finder.castView(view, R.id.recharge_edt, "field 'mRechargeEdt'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
    // Kept so unbind can detach the confirm listener after mConfirmBtn itself is nulled.
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RechargeActivity> implements Unbinder {
    private T target;

    View backBtnView;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means this binding was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed first because each one holds the target activity.
     */
    protected void unbind(T target) {
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      target.mRechargeMoneyTxt = null;
      target.mRechargeEdt = null;
      confirmBtnView.setOnClickListener(null);
      target.mConfirmBtn = null;
    }
  }
}
