/*
 * Wires BorrowActivity's layout views into its fields and routes taps on six of them to its single
 * onClick handler. bind looks up each view in the source by id and casts it into the matching
 * target field. For clickable views it also attaches a debouncing listener and remembers the view
 * in an InnerUnbinder. The returned unbinder later reverses that work: it detaches the remembered
 * listeners and nulls every bound field, and it may be used only once.
 */
package com.example.flashwhite.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

/**
 * Typed on T extends BorrowActivity so the activity's package-visible fields and its onClick
 * method can be written and called directly.
 */
public class BorrowActivity$$ViewBinder<T extends BorrowActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be stored in it as soon as that
        // view is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup is required, and the quoted description names the field and method the view
        // is meant for.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
        target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
        // Stored so unbind can later remove the listener from this same view.
        unbinder.backBtnView= view;
        // The debouncing listener drops taps that arrive in quick succession before calling
        // doClick. Every clickable view in this binder funnels into target.onClick, which switches
        // on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are cast and assigned but not kept in the unbinder, since they carry
        // no listener to remove.
        view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
        target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
        view = finder.findRequiredView(source, R.id.load_money_500_img, "field 'mLoadMoney500Img' and method 'onClick'");
        target.mLoadMoney500Img = finder.castView(view, R.id.load_money_500_img, "field 'mLoadMoney500Img'");
        unbinder.loadMoney500View= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.load_money_800_img, "field 'mLoadMoney800Img' and method 'onClick'");
        target.mLoadMoney800Img = finder.castView(view, R.id.load_money_800_img, "field 'mLoadMoney800Img'");
        unbinder.loadMoney800View= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.load_money_1000_img, "field 'mLoadMoney1000Img' and method 'onClick'");
        target.mLoadMoney1000Img = finder.castView(view, R.id.load_money_1000_img, "field 'mLoadMoney1000Img'");
        unbinder.loadMoney1000View= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a field but given no click listener, unlike the three amount images above.
        view = finder.findRequiredView(source, R.id.load_time_10_img, "field 'mLoadTime10Img'");
        target.mLoadTime10Img = finder.castView(view, R.id.load_time_10_img, "field 'mLoadTime10Img'");
        view = finder.findRequiredView(source, R.id.borrow_amount_txt, "field 'mBorrowAmountTxt'");
        target.mBorrowAmountTxt = finder.castView(view, R.id.borrow_amount_txt, "field 'mBorrowAmountTxt'");
        view = finder.findRequiredView(source, R.id.borrow_period_txt, "field 'mBorrowPeriodTxt'");
        target.mBorrowPeriodTxt = finder.castView(view, R.id.borrow_period_txt, "field 'mBorrowPeriodTxt'");
        view = finder.findRequiredView(source, R.id.interest_amount_txt, "field 'mInterestAmountTxt'");
        target.mInterestAmountTxt = finder.castView(view, R.id.interest_amount_txt, "field 'mInterestAmountTxt'");
        view = finder.findRequiredView(source, R.id.repay_amount_txt, "field 'mRepayAmountTxt'");
        target.mRepayAmountTxt = finder.castView(view, R.id.repay_amount_txt, "field 'mRepayAmountTxt'");
        view = finder.findRequiredView(source, R.id.borrow_end_date_txt, "field 'mBorrowEndDateTxt'");
        target.mBorrowEndDateTxt = finder.castView(view, R.id.borrow_end_date_txt, "field 'mBorrowEndDateTxt'");
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClick'");
        target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
        unbinder.confirmBtnView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The checkbox gets no listener here; its checked state is read only when the confirm
        // button is pressed.
        view = finder.findRequiredView(source, R.id.agree_cb, "field 'mAgreeCb'");
        target.mAgreeCb = finder.castView(view, R.id.agree_cb, "field 'mAgreeCb'");
        view = finder.findRequiredView(source, R.id.borrow_agreement_txt, "field 'mBorrowAgreementTxt' and method 'onClick'");
        target.mBorrowAgreementTxt = finder.castView(view, R.id.borrow_agreement_txt, "field 'mBorrowAgreementTxt'");
        unbinder.borrowAgreementView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable factory for the unbinder, so a subclass binder can supply an InnerUnbinder
     * subclass that does extra cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the target plus the six views that received click listeners, so those listeners can be
     * detached on unbind.
     */
    protected static class InnerUnbinder<T extends BorrowActivity> implements Unbinder {
        private T target;

        View loadMoney1000View;

        View borrowAgreementView;

        View confirmBtnView;

        View loadMoney500View;

        View loadMoney800View;

        View backBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbind that has already run, so a second call fails with
            // IllegalStateException instead of touching the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared only after the per-field work, so the guard above trips on any later call.
            this.target = null;
        }

        /**
         * Clears each listener before nulling the matching field, in the same order as bind. It
         * assumes bind completed, because every stored view is dereferenced without a null check.
         */
        protected void unbind(T target) {
            backBtnView.setOnClickListener(null);
            target.mBackBtn = null;

            target.mHeaderTitleTxt = null;
            loadMoney500View.setOnClickListener(null);
            target.mLoadMoney500Img = null;

            loadMoney800View.setOnClickListener(null);
            target.mLoadMoney800Img = null;

            loadMoney1000View.setOnClickListener(null);
            target.mLoadMoney1000Img = null;

            target.mLoadTime10Img = null;

            target.mBorrowAmountTxt = null;

            target.mBorrowPeriodTxt = null;

            target.mInterestAmountTxt = null;

            target.mRepayAmountTxt = null;

            target.mBorrowEndDateTxt = null;

            confirmBtnView.setOnClickListener(null);
            target.mConfirmBtn = null;

            target.mAgreeCb = null;

            borrowAgreementView.setOnClickListener(null);
            target.mBorrowAgreementTxt = null;

        }
    }
}
