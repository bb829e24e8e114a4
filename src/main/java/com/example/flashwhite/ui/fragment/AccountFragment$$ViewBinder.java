/*
 * Connects AccountFragment to its inflated layout. bind looks up eleven views by id and stores
 * each in the matching fragment field. It wires seven of them to the fragment's onClick through
 * debouncing listeners and copies two string resources into fields. The returned InnerUnbinder
 * keeps the seven clickable views so that a later unbind can detach their listeners and null the
 * fragment's view fields. It works once; a second unbind throws.
 */
package com.example.flashwhite.ui.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.flashwhite.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ViewBinder<T> {
  /**
   * source is the object views are searched in, here the root view the fragment passes to
   * ButterKnife.bind; finder performs that lookup and also supplies the Context used for the
   * string resources at the end.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, quoting the description string, when the layout has no view with
    // this id, so a removed or renamed id fails at bind time instead of leaving a null field
    // behind.
    view = finder.findRequiredView(source, R.id.avatar_img, "field 'mAvatarImg'");
    // castView converts the View to the field's declared type, TextView or ImageView; a view of an
    // incompatible class in the layout fails here with the same description.
    target.mAvatarImg = finder.castView(view, R.id.avatar_img, "field 'mAvatarImg'");
    view = finder.findRequiredView(source, R.id.account_txt, "field 'mAccountTxt'");
    target.mAccountTxt = finder.castView(view, R.id.account_txt, "field 'mAccountTxt'");
    view = finder.findRequiredView(source, R.id.account_amount_txt, "field 'mAccountAmountTxt'");
    target.mAccountAmountTxt = finder.castView(view, R.id.account_amount_txt, "field 'mAccountAmountTxt'");
    view = finder.findRequiredView(source, R.id.recommend_award_txt, "field 'mRecommendAwardTxt'");
    target.mRecommendAwardTxt = finder.castView(view, R.id.recommend_award_txt, "field 'mRecommendAwardTxt'");
    // The description names both the field and onClick because this one view serves both; the text
    // appears only in failure messages.
    view = finder.findRequiredView(source, R.id.show_account_info_img, "field 'mShowAccountInfoImg' and method 'onClick'");
    target.mShowAccountInfoImg = finder.castView(view, R.id.show_account_info_img, "field 'mShowAccountInfoImg'");
    // Kept in the unbinder so unbind can remove the listener from this exact view without reading
    // the fragment field, which it sets to null.
    unbinder.showAccountInfoImgView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run the
    // reset it posts after a click, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.account_info_img, "field 'mAccountInfoImg' and method 'onClick'");
    target.mAccountInfoImg = finder.castView(view, R.id.account_info_img, "field 'mAccountInfoImg'");
    unbinder.accountInfoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_card_img, "field 'mBankCardImg' and method 'onClick'");
    target.mBankCardImg = finder.castView(view, R.id.bank_card_img, "field 'mBankCardImg'");
    unbinder.bankCardImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_query_img, "field 'mProgressQueryImg' and method 'onClick'");
    target.mProgressQueryImg = finder.castView(view, R.id.progress_query_img, "field 'mProgressQueryImg'");
    unbinder.progressQueryImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.history_img, "field 'mHistoryImg' and method 'onClick'");
    target.mHistoryImg = finder.castView(view, R.id.history_img, "field 'mHistoryImg'");
    unbinder.historyImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.message_center_img, "field 'mMessageCenterImg' and method 'onClick'");
    target.mMessageCenterImg = finder.castView(view, R.id.message_center_img, "field 'mMessageCenterImg'");
    unbinder.messageCenterImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_friend_img, "field 'mInviteFriendImg' and method 'onClick'");
    target.mInviteFriendImg = finder.castView(view, R.id.invite_friend_img, "field 'mInviteFriendImg'");
    unbinder.inviteFriendImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Strings are read once at bind time from the source's Context; unbind leaves appName and
    // shareContent set.
    Resources res = finder.getContext(source).getResources();
    target.appName = res.getString(R.string.app_name);
    target.shareContent = res.getString(R.string.shareContent);
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can return its own unbinder type; bind calls it before
   * any view lookup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, plus the clickable views whose listeners bind installed.
   */
  protected static class InnerUnbinder<T extends AccountFragment> implements Unbinder {
    private T target;

    View showAccountInfoImgView;

    View accountInfoImgView;

    View bankCardImgView;

    View progressQueryImgView;

    View historyImgView;

    View messageCenterImgView;

    View inviteFriendImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the per-field work so the check above rejects any later call.
      target = null;
    }

    /**
     * Each clickable view loses its listener before its field is nulled; the anonymous listeners
     * capture the fragment, so clearing them stops the views from keeping it reachable.
     */
    protected void unbind(T target) {
      target.mAvatarImg = null;
      target.mAccountTxt = null;
      target.mAccountAmountTxt = null;
      target.mRecommendAwardTxt = null;
      showAccountInfoImgView.setOnClickListener(null);
      target.mShowAccountInfoImg = null;
      accountInfoImgView.setOnClickListener(null);
      target.mAccountInfoImg = null;
      bankCardImgView.setOnClickListener(null);
      target.mBankCardImg = null;
      progressQueryImgView.setOnClickListener(null);
      target.mProgressQueryImg = null;
      historyImgView.setOnClickListener(null);
      target.mHistoryImg = null;
      messageCenterImgView.setOnClickListener(null);
      target.mMessageCenterImg = null;
      inviteFriendImgView.setOnClickListener(null);
      target.mInviteFriendImg = null;
    }
  }
}
