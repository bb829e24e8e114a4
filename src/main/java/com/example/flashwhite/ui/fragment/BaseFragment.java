/*
 * Shared base for the app's fragments. It gives the step pages one layout builder, so each
 * supplies only its title, tip and click action.
 */
package com.example.flashwhite.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.flashwhite.R;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {
    /**
     * The page of one information check: its title, a tip, and the button that starts it.
     */
    protected View inflateAuthStep(LayoutInflater inflater, ViewGroup container, String title, String tip,
                                   View.OnClickListener onAuth) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_auth_step, container, false);
        ((TextView) rootView.findViewById(R.id.step_title_txt)).setText(title);
        ((TextView) rootView.findViewById(R.id.step_tip_txt)).setText(tip);
        rootView.findViewById(R.id.to_auth_btn).setOnClickListener(onAuth);
        return rootView;
    }
}
