/*
 * One step page of the information checks. It shows a title and tip through BaseFragment and, on
 * tap, asks the host activity, which must implement ContactsAuthCallBacks, to start the contacts
 * check.
 */
package com.example.flashwhite.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 联系人认证 page of InfoAuthActivity: asks the activity to open the check.
 */
public class AuthContactsFragment extends BaseFragment {
    private ContactsAuthCallBacks mCallBacks;

    public interface ContactsAuthCallBacks {
        void toContactAuth();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface; any other activity makes this cast throw as soon
        // as the fragment attaches.
        mCallBacks = (ContactsAuthCallBacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAuthStep(inflater, container, "联系人认证", "填写三位紧急联系人", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBacks.toContactAuth();
            }
        });
    }
}
