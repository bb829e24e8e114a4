/*
 * Connects an activity instance to its layout. bind finds each required view in the source, casts
 * it into the matching field of the target, and hangs debounced click listeners on the four
 * clickable views, all of which forward to the target's onClick. It then fills three string fields
 * from the source context's resources. The returned InnerUnbinder holds those four views so that
 * unbind can detach their listeners and null the view fields; the string fields stay set. Unbind
 * works once per binding.
 */
package com.example.flashwhite.ui.activity;

import android.content.res.Resources;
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

public class NetAuthXuexinActivity$$ViewBinder<T extends NetAuthXuexinActivity> implements ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted description, so the layout must
   * contain every id looked up here; a view of the wrong class fails in castView.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    unbinder.backBtnView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.account_edt, "field 'mAccountEdt'");
    target.mAccountEdt = finder.castView(view, R.id.account_edt, "field 'mAccountEdt'");
    view = finder.findRequiredView(source, R.id.password_edt, "field 'mPasswordEdt'");
    target.mPasswordEdt = finder.castView(view, R.id.password_edt, "field 'mPasswordEdt'");
    view = finder.findRequiredView(source, R.id.show_password_img, "field 'mShowPasswordImg' and method 'onClick'");
    target.mShowPasswordImg = finder.castView(view, R.id.show_password_img, "field 'mShowPasswordImg'");
    unbinder.showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    unbinder.submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_divide_view, "field 'mVerifyCodeDivideView'");
    // Kept as a plain View, so no cast is needed.
    target.mVerifyCodeDivideView = view;
    view = finder.findRequiredView(source, R.id.verify_code_edt, "field 'mVerifyCodeEdt'");
    target.mVerifyCodeEdt = finder.castView(view, R.id.verify_code_edt, "field 'mVerifyCodeEdt'");
    view = finder.findRequiredView(source, R.id.verify_code_layout, "field 'mVerifyCodeLayout'");
    target.mVerifyCodeLayout = finder.castView(view, R.id.verify_code_layout, "field 'mVerifyCodeLayout'");
    view = finder.findRequiredView(source, R.id.jump_this_step_txt, "field 'mJumpThisStepTxt' and method 'onClick'");
    target.mJumpThisStepTxt = finder.castView(view, R.id.jump_this_step_txt, "field 'mJumpThisStepTxt'");
    unbinder.jumpThisStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The strings are read from the same context the views were found in.
    Resources res = finder.getContext(source).getResources();
    target.inputPasswordEmpty = res.getString(R.string.input_password_empty);
    target.headerTitle = res.getString(R.string.net_auth_xuexin);
    target.jumpThisStepTip = res.getString(R.string.jump_this_step_tip);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NetAuthXuexinActivity> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can clear their listeners; the other views need no cleanup beyond
     * nulling the field.
     */
    View backBtnView;
    View showPasswordView;
    View submitBtnView;
    View jumpThisStepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching the fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are nulled, which is what lets the check above detect a repeated
      // call.
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled; the three string fields keep their
     * values.
     */
    protected void unbind(T target) {
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;

      target.mHeaderTitleTxt = null;
      target.mAccountEdt = null;
      target.mPasswordEdt = null;
      showPasswordView.setOnClickListener(null);
      target.mShowPasswordImg = null;
      submitBtnView.setOnClickListener(null);
      target.mSubmitBtn = null;
      target.mVerifyCodeDivideView = null;
      target.mVerifyCodeEdt = null;
      target.mVerifyCodeLayout = null;
      jumpThisStepView.setOnClickListener(null);
      target.mJumpThisStepTxt = null;
    }
  }
}
