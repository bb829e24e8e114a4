/*
 * Binds the login screen's views, click handlers and string resources into a LoginActivity and
 * returns an unbinder that undoes the view bindings. bind looks up each id in source through the
 * Finder and casts it into the matching field of the target. For the four clickable views, it also
 * attaches a debouncing listener that forwards to target.onClick and records the view in the
 * unbinder. unbind later uses those recorded views to detach the listeners and nulls the view
 * fields. unbind may run only once, because a second call throws.
 */
package com.example.flashwhite.ui.activity;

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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field, and any method, in that error.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.mobile_edt, "field 'mMobileEdt'");
    target.mMobileEdt = finder.castView(view, R.id.mobile_edt, "field 'mMobileEdt'");
    view = finder.findRequiredView(source, R.id.password_edt, "field 'mPasswordEdt'");
    target.mPasswordEdt = finder.castView(view, R.id.password_edt, "field 'mPasswordEdt'");
    view = finder.findRequiredView(source, R.id.show_password_img, "field 'mShowPasswordImg' and method 'onClick'");
    target.mShowPasswordImg = finder.castView(view, R.id.show_password_img, "field 'mShowPasswordImg'");
    // The view itself is kept in the unbinder, so the listener can still be detached through it
    // even after the target's field has been nulled.
    unbinder.showPasswordImgView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password_txt, "field 'mForgetPasswordTxt' and method 'onClick'");
    target.mForgetPasswordTxt = finder.castView(view, R.id.forget_password_txt, "field 'mForgetPasswordTxt'");
    unbinder.forgetPasswordTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_account_btn, "field 'mRegisterAccountBtn' and method 'onClick'");
    target.mRegisterAccountBtn = finder.castView(view, R.id.register_account_btn, "field 'mRegisterAccountBtn'");
    unbinder.registerAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    // String resources come from the context of source rather than from a view, and unbind leaves
    // these three strings in place.
    Resources res = finder.getContext(source).getResources();
    target.inputMobileEmpty = res.getString(R.string.input_mobile_empty);
    target.inputPasswordEmpty = res.getString(R.string.input_password_empty);
    target.headerTitle = res.getString(R.string.login);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Null once unbind has run; this null value is what lets unbind detect a repeated call.
     */
    private T target;

    View showPasswordImgView;

    View loginBtnView;

    View forgetPasswordTxtView;

    View registerAccountBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Checking the target first makes a second unbind fail loudly rather than dereference
      // cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the field reset, so the overridable unbind(T) still
      // receives a live instance.
      target = null;
    }

    /**
     * Each clickable view has its listener removed before its field is nulled, so no click can
     * reach target.onClick after unbinding.
     */
    protected void unbind(T target) {
      target.mBackBtn = null;
      target.mMobileEdt = null;
      target.mPasswordEdt = null;
      showPasswordImgView.setOnClickListener(null);
      target.mShowPasswordImg = null;
      loginBtnView.setOnClickListener(null);
      target.mLoginBtn = null;
      forgetPasswordTxtView.setOnClickListener(null);
      target.mForgetPasswordTxt = null;
      registerAccountBtnView.setOnClickListener(null);
      target.mRegisterAccountBtn = null;
      target.mHeaderTitleTxt = null;
    }
  }
}
