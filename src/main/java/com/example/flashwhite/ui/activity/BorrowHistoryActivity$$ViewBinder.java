/*
 * Binds BorrowHistoryActivity's four view fields to the views with the matching ids in source, and
 * sends clicks on the back button to the activity's onClick. bind looks up each view through the
 * Finder, casts it into the target field and keeps the back button view in the unbinder it
 * returns. Calling unbind on that unbinder later removes the click listener and nulls the same
 * four fields. Calling unbind a second time throws.
 */
package com.example.flashwhite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class BorrowHistoryActivity$$ViewBinder<T extends BorrowHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the method that need this view, since the
    // back button serves as a field and as a click target.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // Kept so that unbind can remove the listener from this exact view instead of looking it up
    // again.
    unbinder.view2131558676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.history_listview, "field 'mHistoryListview'");
    target.mHistoryListview = finder.castView(view, R.id.history_listview, "field 'mHistoryListview'");
    view = finder.findRequiredView(source, R.id.back_image_layout, "field 'mBackImageLayout'");
    target.mBackImageLayout = finder.castView(view, R.id.back_image_layout, "field 'mBackImageLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the one view with a listener, which is all that unbind needs to undo
   * bind.
   */
  protected static class InnerUnbinder<T extends BorrowHistoryActivity> implements Unbinder {
    private T target;

    View view2131558676;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is set in the constructor and nulled after the first
      // unbind, so any later call ends up here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed before the fields are nulled, because this view was stored
      // separately from mBackBtn.
      view2131558676.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      target.mHistoryListview = null;
      target.mBackImageLayout = null;
    }
  }
}
