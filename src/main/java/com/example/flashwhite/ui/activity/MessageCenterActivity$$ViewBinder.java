/*
 * Binds the message center screen's views into the activity's fields and routes the back button's
 * click to its onClick. bind looks up each required view by id through the Finder, casts it to the
 * field's type, stores it on the target, and returns an InnerUnbinder. The unbinder keeps the back
 * button view so that unbind can detach its listener and null all five fields. The target is
 * cleared afterwards, so a second unbind throws.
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
import com.example.flashwhite.ui.view.RefreshLayout;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // Kept on the unbinder because the listener is attached to this view, and unbind must detach
    // it.
    unbinder.backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click reaches the activity's no-argument onClick, which finishes the screen.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.message_center_list, "field 'mMessageCenterList'");
    target.mMessageCenterList = finder.castView(view, R.id.message_center_list, "field 'mMessageCenterList'");
    view = finder.findRequiredView(source, R.id.back_image_layout, "field 'mBackImageLayout'");
    target.mBackImageLayout = finder.castView(view, R.id.back_image_layout, "field 'mBackImageLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    return unbinder;
  }

  /**
   * A subclass binder may override this to supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageCenterActivity> implements Unbinder {
    private T target;

    View backBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since the target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      target.mMessageCenterList = null;
      target.mBackImageLayout = null;
      target.mSwipeRefreshLayout = null;
    }
  }
}
