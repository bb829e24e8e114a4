/*
 * Connects BankcardInfoActivity's view fields and click handler to the inflated layout, and undoes
 * that connection later. bind looks up each required view by id through the Finder and casts it
 * into the matching field of the target. For the five clickable views it also stores the view in
 * the InnerUnbinder and installs a DebouncingOnClickListener that forwards to target.onClick. It
 * then reads the header string from resources. The returned InnerUnbinder keeps the target and
 * those five views so that unbind can clear the listeners and null the fields, and it can run only
 * once.
 */
package com.example.flashwhite.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class BankcardInfoActivity$$ViewBinder<T extends com.example.flashwhite.ui.activity.BankcardInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method, so a layout without this id fails with a
    // message that points at mBackBtn and onClick.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // The local view variable is reused for the next lookup, so this reference is kept for unbind
    // to remove the listener later.
    unbinder.view2131558676 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only text views get no listener and are not stored in the unbinder; unbind only
    // nulls their fields.
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.bank_name_txt, "field 'mBankNameTxt'");
    target.mBankNameTxt = finder.castView(view, R.id.bank_name_txt, "field 'mBankNameTxt'");
    view = finder.findRequiredView(source, R.id.bank_type_txt, "field 'mBankTypeTxt'");
    target.mBankTypeTxt = finder.castView(view, R.id.bank_type_txt, "field 'mBankTypeTxt'");
    view = finder.findRequiredView(source, R.id.bank_card_num_txt, "field 'mBankCardNumTxt'");
    target.mBankCardNumTxt = finder.castView(view, R.id.bank_card_num_txt, "field 'mBankCardNumTxt'");
    view = finder.findRequiredView(source, R.id.set_password_layout, "field 'mSetPasswordLayout' and method 'onClick'");
    target.mSetPasswordLayout = finder.castView(view, R.id.set_password_layout, "field 'mSetPasswordLayout'");
    unbinder.view2131558508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_password_layout, "field 'mModifyPasswordLayout' and method 'onClick'");
    target.mModifyPasswordLayout = finder.castView(view, R.id.modify_password_layout, "field 'mModifyPasswordLayout'");
    unbinder.view2131558509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password_layout, "field 'mForgetPasswordLayout' and method 'onClick'");
    target.mForgetPasswordLayout = finder.castView(view, R.id.forget_password_layout, "field 'mForgetPasswordLayout'");
    unbinder.view2131558510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unbind_bankcard_layout, "field 'mUnbindBankcardLayout' and method 'onClick'");
    target.mUnbindBankcardLayout = finder.castView(view, R.id.unbind_bankcard_layout, "field 'mUnbindBankcardLayout'");
    unbinder.view2131558511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // headerTitle is a resource string, not a view, so it is resolved through the source's context
    // and is left untouched by unbind.
    target.headerTitle = finder.getContext(source).getResources().getString(R.string.identityed);
    return unbinder;
  }

  /**
   * Kept as a protected factory so that a subclass binder can return its own InnerUnbinder
   * subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.example.flashwhite.ui.activity.BankcardInfoActivity> implements Unbinder {
    private T target;

    View view2131558676;

    View view2131558508;

    View view2131558509;

    View view2131558510;

    View view2131558511;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching views
      // that are already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared before its field is nulled, because the stored view reference is
     * the only path left to that view once the field is gone.
     */
    protected void unbind(T target) {
      view2131558676.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      target.mBankNameTxt = null;
      target.mBankTypeTxt = null;
      target.mBankCardNumTxt = null;
      view2131558508.setOnClickListener(null);
      target.mSetPasswordLayout = null;
      view2131558509.setOnClickListener(null);
      target.mModifyPasswordLayout = null;
      view2131558510.setOnClickListener(null);
      target.mForgetPasswordLayout = null;
      view2131558511.setOnClickListener(null);
      target.mUnbindBankcardLayout = null;
    }
  }
}
