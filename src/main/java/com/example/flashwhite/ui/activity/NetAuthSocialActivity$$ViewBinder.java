/*
 * Binds NetAuthSocialActivity's view fields to the views found by id under a source, attaches
 * debounced click handlers that send four of those views to the activity's single onClick, and
 * loads one string resource into the activity. bind returns an InnerUnbinder that keeps the four
 * clickable views and the target. Its unbind later removes their listeners and nulls every bound
 * field. bind has to run before any bound field is read, and each InnerUnbinder can be unbound
 * only once.
 */
package com.example.flashwhite.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

/**
 * Generic over T so a subclass of the activity can be bound with the same assignments; T only
 * needs the package-visible view fields, jumpThisStepTip and onClick declared on
 * NetAuthSocialActivity.
 */
public class NetAuthSocialActivity$$ViewBinder<T extends NetAuthSocialActivity> implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which in Butter Knife fails when the id is missing
   * from the source and uses the description string to name the field or method in that error.
   * castView then converts the view to the field's declared type. The single local view is reused
   * for every id in turn.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so each clickable view can be stored on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
    // Only views that get a click handler have a slot on the unbinder, because unbind needs them
    // to detach the listeners.
    unbinder.backBtnView = view;
    // Butter Knife's debouncing listener ignores a tap that arrives while an earlier tap on any
    // bound view is still being dispatched. All four handlers call the same target.onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    target.mHeaderTitleTxt = finder.castView(view, R.id.header_title_txt, "field 'mHeaderTitleTxt'");
    view = finder.findRequiredView(source, R.id.area_txt, "field 'mAreaTxt' and method 'onClick'");
    target.mAreaTxt = finder.castView(view, R.id.area_txt, "field 'mAreaTxt'");
    unbinder.areaTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.si_title_txt, "field 'mSiTitleTxt'");
    target.mSiTitleTxt = finder.castView(view, R.id.si_title_txt, "field 'mSiTitleTxt'");
    view = finder.findRequiredView(source, R.id.name_layout, "field 'mNameLayout'");
    target.mNameLayout = finder.castView(view, R.id.name_layout, "field 'mNameLayout'");
    view = finder.findRequiredView(source, R.id.idcard_layout, "field 'mIdcardLayout'");
    target.mIdcardLayout = finder.castView(view, R.id.idcard_layout, "field 'mIdcardLayout'");
    view = finder.findRequiredView(source, R.id.phone_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = finder.castView(view, R.id.phone_edt, "field 'mPhoneEdt'");
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'mPhoneLayout'");
    target.mPhoneLayout = finder.castView(view, R.id.phone_layout, "field 'mPhoneLayout'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    unbinder.submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_info_layout, "field 'mDetailInfoLayout'");
    target.mDetailInfoLayout = finder.castView(view, R.id.detail_info_layout, "field 'mDetailInfoLayout'");
    view = finder.findRequiredView(source, R.id.si_text1_txt, "field 'mSiText1Txt'");
    target.mSiText1Txt = finder.castView(view, R.id.si_text1_txt, "field 'mSiText1Txt'");
    view = finder.findRequiredView(source, R.id.si_text1_edt, "field 'mSiText1Edt'");
    target.mSiText1Edt = finder.castView(view, R.id.si_text1_edt, "field 'mSiText1Edt'");
    view = finder.findRequiredView(source, R.id.si_text1_layout, "field 'mSiText1Layout'");
    target.mSiText1Layout = finder.castView(view, R.id.si_text1_layout, "field 'mSiText1Layout'");
    view = finder.findRequiredView(source, R.id.si_text2_txt, "field 'mSiText2Txt'");
    target.mSiText2Txt = finder.castView(view, R.id.si_text2_txt, "field 'mSiText2Txt'");
    view = finder.findRequiredView(source, R.id.si_text2_edt, "field 'mSiText2Edt'");
    target.mSiText2Edt = finder.castView(view, R.id.si_text2_edt, "field 'mSiText2Edt'");
    view = finder.findRequiredView(source, R.id.si_text2_layout, "field 'mSiText2Layout'");
    target.mSiText2Layout = finder.castView(view, R.id.si_text2_layout, "field 'mSiText2Layout'");
    view = finder.findRequiredView(source, R.id.si_text3_txt, "field 'mSiText3Txt'");
    target.mSiText3Txt = finder.castView(view, R.id.si_text3_txt, "field 'mSiText3Txt'");
    view = finder.findRequiredView(source, R.id.si_text3_edt, "field 'mSiText3Edt'");
    target.mSiText3Edt = finder.castView(view, R.id.si_text3_edt, "field 'mSiText3Edt'");
    view = finder.findRequiredView(source, R.id.si_text3_layout, "field 'mSiText3Layout'");
    target.mSiText3Layout = finder.castView(view, R.id.si_text3_layout, "field 'mSiText3Layout'");
    view = finder.findRequiredView(source, R.id.si_text4_txt, "field 'mSiText4Txt'");
    target.mSiText4Txt = finder.castView(view, R.id.si_text4_txt, "field 'mSiText4Txt'");
    view = finder.findRequiredView(source, R.id.si_text4_edt, "field 'mSiText4Edt'");
    target.mSiText4Edt = finder.castView(view, R.id.si_text4_edt, "field 'mSiText4Edt'");
    view = finder.findRequiredView(source, R.id.si_text4_layout, "field 'mSiText4Layout'");
    target.mSiText4Layout = finder.castView(view, R.id.si_text4_layout, "field 'mSiText4Layout'");
    view = finder.findRequiredView(source, R.id.si_password1_txt, "field 'mSiPassword1Txt'");
    target.mSiPassword1Txt = finder.castView(view, R.id.si_password1_txt, "field 'mSiPassword1Txt'");
    view = finder.findRequiredView(source, R.id.si_password1_edt, "field 'mSiPassword1Edt'");
    target.mSiPassword1Edt = finder.castView(view, R.id.si_password1_edt, "field 'mSiPassword1Edt'");
    view = finder.findRequiredView(source, R.id.si_password1_layout, "field 'mSiPassword1Layout'");
    target.mSiPassword1Layout = finder.castView(view, R.id.si_password1_layout, "field 'mSiPassword1Layout'");
    view = finder.findRequiredView(source, R.id.si_password2_txt, "field 'mSiPassword2Txt'");
    target.mSiPassword2Txt = finder.castView(view, R.id.si_password2_txt, "field 'mSiPassword2Txt'");
    view = finder.findRequiredView(source, R.id.si_password2_edt, "field 'mSiPassword2Edt'");
    target.mSiPassword2Edt = finder.castView(view, R.id.si_password2_edt, "field 'mSiPassword2Edt'");
    view = finder.findRequiredView(source, R.id.si_password2_layout, "field 'mSiPassword2Layout'");
    target.mSiPassword2Layout = finder.castView(view, R.id.si_password2_layout, "field 'mSiPassword2Layout'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.id_number_txt, "field 'mIdNumberTxt'");
    target.mIdNumberTxt = finder.castView(view, R.id.id_number_txt, "field 'mIdNumberTxt'");
    view = finder.findRequiredView(source, R.id.jump_this_step_txt, "field 'mJumpThisStepTxt' and method 'onClick'");
    target.mJumpThisStepTxt = finder.castView(view, R.id.jump_this_step_txt, "field 'mJumpThisStepTxt'");
    unbinder.jumpThisStepTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Read from the resources of the source's context when bind runs. unbind does not clear this
    // field.
    target.jumpThisStepTip = finder.getContext(source).getResources().getString(R.string.jump_this_step_tip);
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The four View fields are package-visible so bind can fill them directly while it finds each
   * clickable view.
   */
  protected static class InnerUnbinder<T extends NetAuthSocialActivity> implements Unbinder {
    /**
     * Set to null by unbind and then used as the already-unbound marker.
     */
    private T target;

    View backBtnView;

    View areaTxtView;

    View submitBtnView;

    View jumpThisStepTxtView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only check and the release of target cannot be bypassed. A subclass
     * extends unbind(T) instead.
     */
    @Override public final void unbind() {
      // A second call on the same unbinder reaches this throw because the first call nulled
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each stored clickable view gets its listener set to null before its field is cleared. Those
     * listeners capture the target, so the views stop holding the activity. The order follows
     * bind's order. It relies on bind having run, since the stored views would otherwise be null.
     */
    protected void unbind(T target) {
      backBtnView.setOnClickListener(null);
      target.mBackBtn = null;
      target.mHeaderTitleTxt = null;
      areaTxtView.setOnClickListener(null);
      target.mAreaTxt = null;
      target.mSiTitleTxt = null;
      target.mNameLayout = null;
      target.mIdcardLayout = null;
      target.mPhoneEdt = null;
      target.mPhoneLayout = null;
      submitBtnView.setOnClickListener(null);
      target.mSubmitBtn = null;
      target.mDetailInfoLayout = null;
      target.mSiText1Txt = null;
      target.mSiText1Edt = null;
      target.mSiText1Layout = null;
      target.mSiText2Txt = null;
      target.mSiText2Edt = null;
      target.mSiText2Layout = null;
      target.mSiText3Txt = null;
      target.mSiText3Edt = null;
      target.mSiText3Layout = null;
      target.mSiText4Txt = null;
      target.mSiText4Edt = null;
      target.mSiText4Layout = null;
      target.mSiPassword1Txt = null;
      target.mSiPassword1Edt = null;
      target.mSiPassword1Layout = null;
      target.mSiPassword2Txt = null;
      target.mSiPassword2Edt = null;
      target.mSiPassword2Layout = null;
      target.mNameTxt = null;
      target.mIdNumberTxt = null;
      jumpThisStepTxtView.setOnClickListener(null);
      target.mJumpThisStepTxt = null;
    }
  }
}
