/*
 * Step page for the network account checks. A tap first checks that a user id and token are
 * stored; without both, it sends the user to login. Otherwise it asks the server for the data
 * sources through a ProgressSubscriber and passes the result to the host activity. The host must
 * implement NetworkAuthCallBacks and decides which check opens next.
 */
package com.example.flashwhite.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.dto.remote.DataSourceData;
import com.example.flashwhite.ui.activity.LoginActivity;
import com.example.flashwhite.utils.SPUtils;

/**
 * 网络认证 page of InfoAuthActivity: fetches the data sources and hands them to the activity,
 * which picks the next check.
 */
public class AuthNetworkFragment extends BaseFragment {
    private NetworkAuthCallBacks mCallBacks;

    public interface NetworkAuthCallBacks {
        void toNetworkAuth(DataSourceData dataSourceData);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface; any other activity makes this cast throw when the
        // fragment attaches.
        mCallBacks = (NetworkAuthCallBacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAuthStep(inflater, container, "网络认证", "运营商、社保、京东、淘宝及学信网认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataSources();
            }
        });
    }

    private void getDataSources() {
        // Read from the default preferences file with empty-string defaults, so a missing key
        // counts as signed out.
        String userId = (String) SPUtils.get(getActivity(), null, "user_id", "");
        String tokenId = (String) SPUtils.get(getActivity(), null, "token_id", "");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // The host is called only from onNext, that is, once data has arrived; the progress
            // text is the third argument of the subscriber.
            UserAPI.getInstance().getDataSources(new ProgressSubscriber<>(new SubscriberOnNextListener<DataSourceData>() {
                @Override
                public void onNext(DataSourceData data) {
                    mCallBacks.toNetworkAuth(data);
                }
            }, getActivity(), "正在获取认证信息..."), userId, tokenId);
        }
    }
}
