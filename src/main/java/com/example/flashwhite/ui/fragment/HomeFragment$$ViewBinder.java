/*
 * Binds HomeFragment's notice text, its two amount text views and its loan and repay button
 * layouts from the inflated view, and routes clicks on both buttons to the fragment's onClick.
 * bind fills the fields and returns an InnerUnbinder that keeps the two clickable views, so unbind
 * can still detach their listeners after the fragment's fields are set back to null; each binding
 * can be undone once.
 */
package com.example.flashwhite.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be saved on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every bound view must exist in it.
    view = finder.findRequiredView(source, R.id.notice_txt, "field 'mNoticeTxt'");
    target.mNoticeTxt = (TextView) finder.castView(view, R.id.notice_txt, "field 'mNoticeTxt'");
    view = finder.findRequiredView(source, R.id.my_amount_one, "field 'mMyAmountOne'");
    target.mMyAmountOne = (TextView) finder.castView(view, R.id.my_amount_one, "field 'mMyAmountOne'");
    view = finder.findRequiredView(source, R.id.my_amount_two, "field 'mMyAmountTwo'");
    target.mMyAmountTwo = (TextView) finder.castView(view, R.id.my_amount_two, "field 'mMyAmountTwo'");
    view = finder.findRequiredView(source, R.id.loan_btn, "field 'mLoanBtn' and method 'onClick'");
    target.mLoanBtn = (LinearLayout) finder.castView(view, R.id.loan_btn, "field 'mLoanBtn'");
    // Kept here because unbind sets target.mLoanBtn to null and still needs this view to remove
    // its listener.
    unbinder.loanBtnView = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables itself, so
    // a quick double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repay_btn, "field 'mRepayBtn' and method 'onClick'");
    target.mRepayBtn = (LinearLayout) finder.castView(view, R.id.repay_btn, "field 'mRepayBtn'");
    unbinder.repayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View loanBtnView;

    View repayBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled at the end of the first call, so a second unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views, since the matching fields on target are
     * cleared in the same pass.
     */
    protected void unbind(T target) {
      target.mNoticeTxt = null;
      target.mMyAmountOne = null;
      target.mMyAmountTwo = null;
      loanBtnView.setOnClickListener(null);
      target.mLoanBtn = null;
      repayBtnView.setOnClickListener(null);
      target.mRepayBtn = null;
    }
  }
}
