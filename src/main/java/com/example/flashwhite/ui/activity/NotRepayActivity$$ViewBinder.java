/*
 * Connects NotRepayActivity to its layout for Butterknife. bind finds the back button, header
 * title and to-borrow button in source and casts each into the matching field of target. Both
 * buttons get debounced click listeners that forward to target.onClick(View), and the repay string
 * is loaded into headerTitle. The returned InnerUnbinder keeps the two clickable views so that
 * unbind can detach their listeners and clear the fields, and it may be used once.
 */
package com.example.flashwhite.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class NotRepayActivity$$ViewBinder<T extends NotRepayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be recorded on it as soon as it
    // is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain all three ids.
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
    view = finder.findRequiredView(source, R.id.to_borrow_btn, "field 'mToBorrowBtn' and method 'onClick'");
    target.mToBorrowBtn = finder.castView(view, R.id.to_borrow_btn, "field 'mToBorrowBtn'");
    unbinder.toBorrowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = finder.getContext(source);
    target.headerTitle = context.getResources().getString(R.string.repay);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NotRepayActivity> implements Unbinder {
    private T target;

    View backBtnView;

    View toBorrowBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listeners drops the anonymous classes' hold on target; the views are kept on
      // the unbinder because target's fields are cleared in this same method.
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      toBorrowBtnView.setOnClickListener(null);
      target.mToBorrowBtn = null;
    }
  }
}
