/*
 * One step page of the information checks. It shows a title and tip through BaseFragment and, on
 * tap, asks the host activity, which must implement BankAuthCallBacks, to start the bank card
 * check.
 */
package com.example.flashwhite.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 银行卡认证 page of InfoAuthActivity: asks the activity to open the check.
 */
public class AuthBankFragment extends BaseFragment {
    private BankAuthCallBacks mCallBacks;

    public interface BankAuthCallBacks {
        void toBankAuth();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface; any other activity makes this cast throw as soon
        // as the fragment attaches.
        mCallBacks = (BankAuthCallBacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAuthStep(inflater, container, "银行卡认证", "绑定本人银行卡，用于放款和还款", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBacks.toBankAuth();
            }
        });
    }
}
