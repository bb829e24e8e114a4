/*
 * One step page of the information checks. It shows a title and tip through BaseFragment and, on
 * tap, asks the host activity, which must implement PhotoAuthCallBacks, to start the photo check.
 */
package com.example.flashwhite.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 照片认证 page of InfoAuthActivity: asks the activity to open the check.
 */
public class AuthPhotoFragment extends BaseFragment {
    private PhotoAuthCallBacks mCallBacks;

    public interface PhotoAuthCallBacks {
        void toPhotoAuth();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface; any other activity makes this cast throw as soon
        // as the fragment attaches.
        mCallBacks = (PhotoAuthCallBacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAuthStep(inflater, container, "照片认证", "上传身份证及学生证照片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBacks.toPhotoAuth();
            }
        });
    }
}
