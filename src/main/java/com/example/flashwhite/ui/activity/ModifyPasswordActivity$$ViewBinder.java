/*
 * Binds the change-password screen's views and three string resources into the activity. bind
 * finds each required view by id, casts and assigns it, and attaches debounced click listeners to
 * the back and submit buttons, both of which call the activity's onClick. It then reads the
 * strings from the source's resources. InnerUnbinder keeps both button views so unbind can remove
 * their listeners and null the view fields. The string fields are left as they are, and a second
 * unbind throws.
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

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // Kept so unbind can detach this view's listener.
    unbinder.backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons pass the clicked view, so the activity's single onClick tells them apart by
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.old_password_edt, "field 'mOldPasswordEdt'");
    target.mOldPasswordEdt = finder.castView(view, R.id.old_password_edt, "field 'mOldPasswordEdt'");
    view = finder.findRequiredView(source, R.id.new_password_edt, "field 'mNewPasswordEdt'");
    target.mNewPasswordEdt = finder.castView(view, R.id.new_password_edt, "field 'mNewPasswordEdt'");
    view = finder.findRequiredView(source, R.id.confirm_new_password_edt, "field 'mConfirmNewPasswordEdt'");
    target.mConfirmNewPasswordEdt = finder.castView(view, R.id.confirm_new_password_edt, "field 'mConfirmNewPasswordEdt'");
    view = finder.findRequiredView(source, R.id.modify_password_btn, "field 'mModifyPasswordBtn' and method 'onClick'");
    target.mModifyPasswordBtn = finder.castView(view, R.id.modify_password_btn, "field 'mModifyPasswordBtn'");
    unbinder.modifyPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    // Resources come from the source's context, and the strings are read once at bind time.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.inputPasswordEmpty = res.getString(R.string.input_password_empty);
    target.inputPasswordIllegal = res.getString(R.string.input_password_illegal);
    target.headerTitle = res.getString(R.string.modify_password);
    return unbinder;
  }

  /**
   * Subclasses may override this to supply a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ModifyPasswordActivity> implements Unbinder {
    private T target;

    View backBtnView;

    View modifyPasswordBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mOldPasswordEdt = null;
      target.mNewPasswordEdt = null;
      target.mConfirmNewPasswordEdt = null;
      modifyPasswordBtnView.setOnClickListener(null);
      target.mModifyPasswordBtn = null;
      target.mHeaderTitleTxt = null;
    }
  }
}
