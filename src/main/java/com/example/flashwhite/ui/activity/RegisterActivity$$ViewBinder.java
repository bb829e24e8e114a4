/*
 * Connects a RegisterActivity to its layout and resources. bind finds each required view by id in
 * the source, casts it into the matching field on the target, and gives the five clickable views a
 * debouncing listener that forwards to target.onClick. It then fills eight string fields from the
 * source context's resources. The returned InnerUnbinder keeps those five views so that unbind can
 * detach their listeners and null every view field. bind must run before unbind, and unbind works
 * only once.
 */
package com.example.flashwhite.ui.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  /**
   * The text passed with each lookup names the field, or the field and method, that needs the
   * view, so a missing id can be reported by name. The single view variable is reused for every
   * lookup, so each reference the unbinder needs must be stored before the next lookup reassigns
   * it.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.mobile_edt, "field 'mMobileEdt'");
    target.mMobileEdt = finder.castView(view, R.id.mobile_edt, "field 'mMobileEdt'");
    view = finder.findRequiredView(source, R.id.verify_code_edt, "field 'mVerifyCodeEdt'");
    target.mVerifyCodeEdt = finder.castView(view, R.id.verify_code_edt, "field 'mVerifyCodeEdt'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = finder.castView(view, R.id.send_btn, "field 'mSendBtn'");
    // This reference must be stored here because unbind later calls setOnClickListener(null) on
    // it. Without it, that call would fail on a null view.
    unbinder.sendBtnView = view;
    // Each of the five listeners passes the clicked view to target.onClick, which chooses its
    // action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_edt, "field 'mPasswordEdt'");
    target.mPasswordEdt = finder.castView(view, R.id.password_edt, "field 'mPasswordEdt'");
    view = finder.findRequiredView(source, R.id.invite_code_edt, "field 'mInviteCodeEdt'");
    target.mInviteCodeEdt = finder.castView(view, R.id.invite_code_edt, "field 'mInviteCodeEdt'");
    view = finder.findRequiredView(source, R.id.register_service_agree_txt, "field 'mRegisterServiceAgreeTxt' and method 'onClick'");
    target.mRegisterServiceAgreeTxt = finder.castView(view, R.id.register_service_agree_txt, "field 'mRegisterServiceAgreeTxt'");
    unbinder.registerServiceAgreeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_policy_txt, "field 'mPrivacyPolicyTxt' and method 'onClick'");
    target.mPrivacyPolicyTxt = finder.castView(view, R.id.privacy_policy_txt, "field 'mPrivacyPolicyTxt'");
    unbinder.privacyPolicyTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onClick'");
    target.mRegisterBtn = finder.castView(view, R.id.register_btn, "field 'mRegisterBtn'");
    unbinder.registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_to_login_btn, "field 'mBackToLoginBtn' and method 'onClick'");
    target.mBackToLoginBtn = finder.castView(view, R.id.back_to_login_btn, "field 'mBackToLoginBtn'");
    unbinder.backToLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is only read as a field and gets no listener, so the unbinder keeps no
    // reference to it.
    view = finder.findRequiredView(source, R.id.agree_cb, "field 'mAgreeCb'");
    target.mAgreeCb = finder.castView(view, R.id.agree_cb, "field 'mAgreeCb'");
    // The strings are read once, at bind time, from the source's context. unbind never clears
    // them, unlike the view fields.
    Resources res = finder.getContext(source).getResources();
    target.noNetWorkTip = res.getString(R.string.no_network_tip);
    target.inputMobileEmpty = res.getString(R.string.input_mobile_empty);
    target.inputPasswordEmpty = res.getString(R.string.input_password_empty);
    target.inputPasswordIllegal = res.getString(R.string.input_password_illegal);
    target.inputVerifyCodeEmpty = res.getString(R.string.input_code_empty);
    target.inputMobileIllegal = res.getString(R.string.input_mobile_illegal);
    target.inputVerifyCodeIllegal = res.getString(R.string.input_verify_code_illegal);
    target.headerTitle = res.getString(R.string.register);
    return unbinder;
  }

  /**
   * It is protected, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * It holds the target until the first unbind, plus the five views that received click listeners
   * in bind.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View sendBtnView;

    View registerServiceAgreeTxtView;

    View privacyPolicyTxtView;

    View registerBtnView;

    View backToLoginBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is set to null after the first unbind, so it acts as a one-time guard: a second
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored at bind time rather than through the target's
     * fields. This matters because those fields are nulled alongside.
     */
    protected void unbind(T target) {
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      target.mMobileEdt = null;
      target.mVerifyCodeEdt = null;
      sendBtnView.setOnClickListener(null);
      target.mSendBtn = null;
      target.mPasswordEdt = null;
      target.mInviteCodeEdt = null;
      registerServiceAgreeTxtView.setOnClickListener(null);
      target.mRegisterServiceAgreeTxt = null;
      privacyPolicyTxtView.setOnClickListener(null);
      target.mPrivacyPolicyTxt = null;
      registerBtnView.setOnClickListener(null);
      target.mRegisterBtn = null;
      backToLoginBtnView.setOnClickListener(null);
      target.mBackToLoginBtn = null;
      target.mAgreeCb = null;
    }
  }
}
