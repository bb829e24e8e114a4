/*
 * Binds PhotoAuthActivity to its layout for ButterKnife. bind looks up each required view by id
 * and casts it into the activity's field. For the nine clickable views it also installs a
 * debouncing listener that forwards to the activity's single onClick, and it fills headerTitle
 * from a string resource. The returned InnerUnbinder keeps the clickable views so that unbind can
 * detach their listeners when the activity's fields are cleared, and it can be unbound only once.
 */
package com.example.flashwhite.ui.activity;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class PhotoAuthActivity$$ViewBinder<T extends PhotoAuthActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be recorded on it right after
    // lookup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and its message uses the field
    // and method description passed here. A layout missing any of these ids therefore stops
    // binding at this point rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    unbinder.backBtnView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. Every listener
    // passes the clicked view to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view is bound but gets no listener, so the unbinder keeps no view for it.
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.id_card_a_img, "field 'mIdCardAImg' and method 'onClick'");
    target.mIdCardAImg = finder.castView(view, R.id.id_card_a_img, "field 'mIdCardAImg'");
    unbinder.idCardAImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_card_b_img, "field 'mIdCardBImg' and method 'onClick'");
    target.mIdCardBImg = finder.castView(view, R.id.id_card_b_img, "field 'mIdCardBImg'");
    unbinder.idCardBImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_card_c_img, "field 'mIdCardCImg' and method 'onClick'");
    target.mIdCardCImg = finder.castView(view, R.id.id_card_c_img, "field 'mIdCardCImg'");
    unbinder.idCardCImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.student_card_a_img, "field 'mStudentCardAImg' and method 'onClick'");
    target.mStudentCardAImg = finder.castView(view, R.id.student_card_a_img, "field 'mStudentCardAImg'");
    unbinder.studentCardAImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.student_card_b_img, "field 'mStudentCardBImg' and method 'onClick'");
    target.mStudentCardBImg = finder.castView(view, R.id.student_card_b_img, "field 'mStudentCardBImg'");
    unbinder.studentCardBImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.student_card_c_img, "field 'mStudentCardCImg' and method 'onClick'");
    target.mStudentCardCImg = finder.castView(view, R.id.student_card_c_img, "field 'mStudentCardCImg'");
    unbinder.studentCardCImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.student_card_d_img, "field 'mStudentCardDImg' and method 'onClick'");
    target.mStudentCardDImg = finder.castView(view, R.id.student_card_d_img, "field 'mStudentCardDImg'");
    unbinder.studentCardDImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complete_btn, "field 'mCompleteBtn' and method 'onClick'");
    target.mCompleteBtn = finder.castView(view, R.id.complete_btn, "field 'mCompleteBtn'");
    unbinder.completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header title is read from the context of source once, at bind time. onCreate copies it
    // into mHeaderTitleTxt right after binding.
    Context context = finder.getContext(source);
    target.headerTitle = context.getResources().getString(R.string.photo_auth);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, and also holds each clickable view, because unbind must still
   * reach those views after the target's own fields are nulled.
   */
  protected static class InnerUnbinder<T extends PhotoAuthActivity> implements Unbinder {
    private T target;

    View backBtnView;

    View idCardAImgView;

    View idCardBImgView;

    View idCardCImgView;

    View studentCardAImgView;

    View studentCardBImgView;

    View studentCardCImgView;

    View studentCardDImgView;

    View completeBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each unbinder can be used exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the stored view before the matching field is cleared; the
     * headerTitle string is left as it is.
     */
    protected void unbind(T target) {
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      idCardAImgView.setOnClickListener(null);
      target.mIdCardAImg = null;
      idCardBImgView.setOnClickListener(null);
      target.mIdCardBImg = null;
      idCardCImgView.setOnClickListener(null);
      target.mIdCardCImg = null;
      studentCardAImgView.setOnClickListener(null);
      target.mStudentCardAImg = null;
      studentCardBImgView.setOnClickListener(null);
      target.mStudentCardBImg = null;
      studentCardCImgView.setOnClickListener(null);
      target.mStudentCardCImg = null;
      studentCardDImgView.setOnClickListener(null);
      target.mStudentCardDImg = null;
      completeBtnView.setOnClickListener(null);
      target.mCompleteBtn = null;
    }
  }
}
