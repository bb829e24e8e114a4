/*
 * Wires NetResetMobilePwdActivity to its layout. bind looks up each required view and stores it in
 * the target's field. It routes clicks on back, send and confirm through debounced listeners to
 * the target's onClick, then loads four strings from the source context. The InnerUnbinder keeps
 * those three clickable views; its unbind removes their listeners and nulls the view fields, and
 * it works only once.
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

public class NetResetMobilePwdActivity$$ViewBinder<T extends NetResetMobilePwdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Made before the look-ups so each clickable view can be stored on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails with the quoted description if the layout lacks back_btn; the same holds for every id
    // looked up here.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    unbinder.backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.mobile_edt, "field 'mMobileEdt'");
    target.mMobileEdt = finder.castView(view, R.id.mobile_edt, "field 'mMobileEdt'");
    view = finder.findRequiredView(source, R.id.valide_code_edt, "field 'mValideCodeEdt'");
    target.mValideCodeEdt = finder.castView(view, R.id.valide_code_edt, "field 'mValideCodeEdt'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = finder.castView(view, R.id.send_btn, "field 'mSendBtn'");
    unbinder.sendBtnView = view;
    // Debounced, so taps in quick succession on send collapse into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_password_edt, "field 'mNewPasswordEdt'");
    target.mNewPasswordEdt = finder.castView(view, R.id.new_password_edt, "field 'mNewPasswordEdt'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four strings come from the resources of the same context the views were found in.
    Resources res = finder.getContext(source).getResources();
    target.inputMobileEmpty = res.getString(R.string.input_mobile_empty);
    target.inputMobileIllegal = res.getString(R.string.input_mobile_illegal);
    target.inputPasswordEmpty = res.getString(R.string.input_password_empty);
    target.headerTitle = res.getString(R.string.net_auth_reset_server_pwd);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NetResetMobilePwdActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    View backBtnView;
    View sendBtnView;
    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise run on already cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached before the fields are nulled; the string fields are left as they are.
     */
    protected void unbind(T target) {
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;

      target.mHeaderTitleTxt = null;
      target.mMobileEdt = null;
      target.mValideCodeEdt = null;
      sendBtnView.setOnClickListener(null);
      target.mSendBtn = null;
      target.mNewPasswordEdt = null;
      confirmBtnView.setOnClickListener(null);
      target.mConfirmBtn = null;
    }
  }
}
