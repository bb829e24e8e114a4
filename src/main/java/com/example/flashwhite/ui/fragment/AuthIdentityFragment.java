/*
 * Step page for the identity check. Unlike the other step pages, it needs no host callback and
 * starts IdentityAuthActivity itself on tap, with the host activity as context.
 */
package com.example.flashwhite.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.flashwhite.ui.activity.IdentityAuthActivity;

/**
 * 身份认证 page of InfoAuthActivity: opens IdentityAuthActivity.
 */
public class AuthIdentityFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAuthStep(inflater, container, "身份认证", "填写真实姓名、身份证号及工作信息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IdentityAuthActivity.class));
            }
        });
    }
}
