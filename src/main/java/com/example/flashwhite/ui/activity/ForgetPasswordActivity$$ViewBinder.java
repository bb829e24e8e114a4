/*
 * Wires ForgetPasswordActivity's views, click handlers and string resources by resource id, and
 * returns an unbinder that later undoes that wiring. bind looks up each required view in the
 * source and casts it into the matching activity field. For the four clickable views it also
 * records the view in an InnerUnbinder field and attaches a debouncing listener that forwards to
 * the activity's single onClick. Strings are read once from the source's Resources. The returned
 * InnerUnbinder shares the target and those recorded views, and its unbind may be called only
 * once, after bind, to detach the listeners and null the view fields.
 */
package com.example.flashwhite.ui.activity;

import android.content.Context;
import android.content.res.Resources;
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

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
  /**
   * Every id listed here must exist in the layout behind source with a compatible view type, or
   * the Finder call fails during binding. The quoted text names the field and method for that
   * failure message.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // Kept only so unbind can later clear this view's click listener.
    unbinder.view2131558676 = view;
    // All four clickable views forward to the same target.onClick, which tells them apart by view
    // id. The debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mobile_edt, "field 'mMobileEdt'");
    target.mMobileEdt = finder.castView(view, R.id.mobile_edt, "field 'mMobileEdt'");
    view = finder.findRequiredView(source, R.id.verify_code_edt, "field 'mVerifyCodeEdt'");
    target.mVerifyCodeEdt = finder.castView(view, R.id.verify_code_edt, "field 'mVerifyCodeEdt'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = finder.castView(view, R.id.send_btn, "field 'mSendBtn'");
    unbinder.view2131558544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_edt, "field 'mPasswordEdt'");
    target.mPasswordEdt = finder.castView(view, R.id.password_edt, "field 'mPasswordEdt'");
    view = finder.findRequiredView(source, R.id.confirm_password_edt, "field 'mConfirmPasswordEdt'");
    target.mConfirmPasswordEdt = finder.castView(view, R.id.confirm_password_edt, "field 'mConfirmPasswordEdt'");
    view = finder.findRequiredView(source, R.id.reset_password_btn, "field 'mResetPasswordBtn' and method 'onClick'");
    target.mResetPasswordBtn = finder.castView(view, R.id.reset_password_btn, "field 'mResetPasswordBtn'");
    unbinder.view2131558547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_to_login_btn, "field 'mBackToLoginBtn' and method 'onClick'");
    target.mBackToLoginBtn = finder.castView(view, R.id.back_to_login_btn, "field 'mBackToLoginBtn'");
    unbinder.view2131558548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    // Strings come from the Context behind source, so they reflect its configuration at bind time.
    // Unbind never clears them.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.noNetWorkTip = res.getString(R.string.no_network_tip);
    target.inputMobileEmpty = res.getString(R.string.input_mobile_empty);
    target.inputPasswordEmpty = res.getString(R.string.input_password_empty);
    target.inputPasswordIllegal = res.getString(R.string.input_password_illegal);
    target.inputVerifyCodeEmpty = res.getString(R.string.input_code_empty);
    target.inputMobileIllegal = res.getString(R.string.input_mobile_illegal);
    target.inputVerifyCodeIllegal = res.getString(R.string.input_verify_code_illegal);
    // The caller must keep this unbinder to undo the listeners and view fields set above.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, together with the clickable views whose listeners must be
   * detached.
   */
  protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    private T target;

    View view2131558676;

    View view2131558544;

    View view2131558547;

    View view2131558548;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because target was set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners drops the views' references to the anonymous listeners, which capture
     * the target. After that the view fields are nulled. The string fields set in bind are left as
     * they are.
     */
    protected void unbind(T target) {
      view2131558676.setOnClickListener(null);
      target.mBackBtn = null;
      target.mMobileEdt = null;
      target.mVerifyCodeEdt = null;
      view2131558544.setOnClickListener(null);
      target.mSendBtn = null;
      target.mPasswordEdt = null;
      target.mConfirmPasswordEdt = null;
      view2131558547.setOnClickListener(null);
      target.mResetPasswordBtn = null;
      view2131558548.setOnClickListener(null);
      target.mBackToLoginBtn = null;
      target.mHeaderTitleTxt = null;
    }
  }
}
