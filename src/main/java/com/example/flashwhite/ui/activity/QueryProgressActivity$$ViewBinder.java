/*
 * Binds the views of a QueryProgressActivity to its fields and click handler, and later clears
 * them. bind looks up each required view by id in source through the Finder and casts it into the
 * matching field on the target. For the back button, agreement text and cancel button it also sets
 * a DebouncingOnClickListener that forwards to target.onClick. Those three views are kept on the
 * InnerUnbinder so unbind can detach their listeners before nulling all twelve fields, and unbind
 * works only once per bind.
 */
package com.example.flashwhite.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class QueryProgressActivity$$ViewBinder<T extends QueryProgressActivity> implements ViewBinder<T> {

  @Override 
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found; subclasses can override createUnbinder to supply their own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method in the error raised when source has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    // castView turns the view into the field's type, ImageView here, so a layout with another view
    // type under this id fails at this step.
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // Kept on the unbinder so its listener can be removed in unbind even after the target's field
    // is nulled.
    unbinder.backBtnView = view;
    // The debouncing listener drops repeat clicks that come before it re-enables, so a quick
    // double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.borrow_amount_txt, "field 'mBorrowAmountTxt'");
    target.mBorrowAmountTxt = finder.castView(view, R.id.borrow_amount_txt, "field 'mBorrowAmountTxt'");
    view = finder.findRequiredView(source, R.id.borrow_start_date_txt, "field 'mBorrowStartDateTxt'");
    target.mBorrowStartDateTxt = finder.castView(view, R.id.borrow_start_date_txt, "field 'mBorrowStartDateTxt'");
    view = finder.findRequiredView(source, R.id.borrow_period_txt, "field 'mBorrowPeriodTxt'");
    target.mBorrowPeriodTxt = finder.castView(view, R.id.borrow_period_txt, "field 'mBorrowPeriodTxt'");
    view = finder.findRequiredView(source, R.id.interest_amount_txt, "field 'mInterestAmountTxt'");
    target.mInterestAmountTxt = finder.castView(view, R.id.interest_amount_txt, "field 'mInterestAmountTxt'");
    view = finder.findRequiredView(source, R.id.borrow_end_date_txt, "field 'mBorrowEndDateTxt'");
    target.mBorrowEndDateTxt = finder.castView(view, R.id.borrow_end_date_txt, "field 'mBorrowEndDateTxt'");
    view = finder.findRequiredView(source, R.id.repay_amount_txt, "field 'mRepayAmountTxt'");
    target.mRepayAmountTxt = finder.castView(view, R.id.repay_amount_txt, "field 'mRepayAmountTxt'");
    view = finder.findRequiredView(source, R.id.borrow_status_mean_txt, "field 'mBorrowStatusMeanTxt'");
    target.mBorrowStatusMeanTxt = finder.castView(view, R.id.borrow_status_mean_txt, "field 'mBorrowStatusMeanTxt'");
    // Like the back button, the agreement text is both a bound field and a click target, so it is
    // recorded and given a listener.
    view = finder.findRequiredView(source, R.id.borrow_agreement_txt, "field 'mBorrowAgreementTxt' and method 'onClick'");
    target.mBorrowAgreementTxt = finder.castView(view, R.id.borrow_agreement_txt, "field 'mBorrowAgreementTxt'");
    unbinder.borrowAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_borrow_txt, "field 'mNewBorrowTxt'");
    target.mNewBorrowTxt = finder.castView(view, R.id.new_borrow_txt, "field 'mNewBorrowTxt'");
    // The third and last click target; every click target shares the single target.onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    unbinder.cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this Unbinder and calls unbind to release the views.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the three clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends QueryProgressActivity> implements Unbinder {
    private T target;

    View backBtnView;

    View borrowAgreementView;

    View cancelBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target drops the reference to the activity and makes any later unbind call
      // throw.
      target = null;
    }

    /**
     * Listeners are detached first because each one captures the target, so leaving them on the
     * views would keep the activity reachable after its fields are nulled.
     */
    protected void unbind(T target) {
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      target.mBorrowAmountTxt = null;
      target.mBorrowStartDateTxt = null;
      target.mBorrowPeriodTxt = null;
      target.mInterestAmountTxt = null;
      target.mBorrowEndDateTxt = null;
      target.mRepayAmountTxt = null;
      target.mBorrowStatusMeanTxt = null;
      borrowAgreementView.setOnClickListener(null);
      target.mBorrowAgreementTxt = null;
      target.mNewBorrowTxt = null;
      cancelBtnView.setOnClickListener(null);
      target.mCancelBtn = null;
    }
  }
}
