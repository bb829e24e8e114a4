/*
 * Connects RepayActivity's annotated view fields and its click handler to the inflated layout, and
 * later undoes that connection. bind finds each required view by id and casts it into the matching
 * field. For the three buttons it also installs a click listener that forwards to target.onClick,
 * and records each button view in an InnerUnbinder. Because those views are stored there, unbind
 * can detach the listeners after the fields have been nulled. The returned unbinder may be used
 * once; a second unbind throws.
 */
package com.example.flashwhite.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class RepayActivity$$ViewBinder<T extends RepayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each button view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method in the error Butter Knife raises when this
    // id is missing or has the wrong type, so binding fails at once rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    unbinder.backBtnView = view;
    // The debouncing listener ignores further taps until the first has been handled, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.borrow_amount_txt, "field 'mBorrowAmountTxt'");
    target.mBorrowAmountTxt = finder.castView(view, R.id.borrow_amount_txt, "field 'mBorrowAmountTxt'");
    view = finder.findRequiredView(source, R.id.repay_amount_txt, "field 'mRepayAmountTxt'");
    target.mRepayAmountTxt = finder.castView(view, R.id.repay_amount_txt, "field 'mRepayAmountTxt'");
    view = finder.findRequiredView(source, R.id.sina_amount_txt, "field 'mSinaAmountTxt'");
    target.mSinaAmountTxt = finder.castView(view, R.id.sina_amount_txt, "field 'mSinaAmountTxt'");
    view = finder.findRequiredView(source, R.id.repay_date_txt, "field 'mRepayDateTxt'");
    target.mRepayDateTxt = finder.castView(view, R.id.repay_date_txt, "field 'mRepayDateTxt'");
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'mRechargeBtn' and method 'onClick'");
    target.mRechargeBtn = finder.castView(view, R.id.recharge_btn, "field 'mRechargeBtn'");
    unbinder.rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repay_btn, "field 'mRepayBtn' and method 'onClick'");
    target.mRepayBtn = finder.castView(view, R.id.repay_btn, "field 'mRepayBtn'");
    unbinder.repayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repay_web, "field 'mRepayWeb'");
    target.mRepayWeb = finder.castView(view, R.id.repay_web, "field 'mRepayWeb'");
    return unbinder;
  }

  /**
   * This protected factory is the hook a subclass binder can override to return its own
   * InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity plus the three views that carry listeners; target doubles as the
   * "still bound" flag.
   */
  protected static class InnerUnbinder<T extends RepayActivity> implements Unbinder {
    private T target;

    View backBtnView;

    View rechargeBtnView;

    View repayBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so calling unbind again raises this exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, not the activity fields, because those
     * fields are being set to null in the same pass.
     */
    protected void unbind(T target) {
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      target.mBorrowAmountTxt = null;
      target.mRepayAmountTxt = null;
      target.mSinaAmountTxt = null;
      target.mRepayDateTxt = null;
      rechargeBtnView.setOnClickListener(null);
      target.mRechargeBtn = null;
      repayBtnView.setOnClickListener(null);
      target.mRepayBtn = null;
      target.mRepayWeb = null;
    }
  }
}
