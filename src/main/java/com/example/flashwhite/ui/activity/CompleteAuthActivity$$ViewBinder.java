/*
 * Binds CompleteAuthActivity's back button, title text and borrow button fields to views from
 * source. Clicks on both buttons go to the single onClick(View), which tells them apart by id.
 * bind returns an unbinder that holds both button views. Its unbind clears both listeners and the
 * three fields, and it throws on a second call because target is already null by then.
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

public class CompleteAuthActivity$$ViewBinder<T extends CompleteAuthActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    unbinder.view2131558676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.to_borrow_btn, "field 'mToBorrowBtn' and method 'onClick'");
    target.mToBorrowBtn = finder.castView(view, R.id.to_borrow_btn, "field 'mToBorrowBtn'");
    // A second view is stored because unbind must remove this button's listener separately from
    // the back button's.
    unbinder.view2131558524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps one field per view with a listener, so unbind can clear each listener without another
   * lookup.
   */
  protected static class InnerUnbinder<T extends CompleteAuthActivity> implements Unbinder {
    private T target;

    View view2131558676;

    View view2131558524;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so repeated calls throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed from its stored view before the matching field on the target is
      // nulled.
      view2131558676.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      view2131558524.setOnClickListener(null);
      target.mToBorrowBtn = null;
    }
  }
}
