// Stand-in for the carrier one-tap login SDK (sign-in service, not rebuilt): the delegate that
// fills the custom layout of the SDK's auth page.
package com.mobile.auth.gatewayauth.ui;

import android.content.Context;
import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView.getContext();
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public abstract void onViewCreated(View view);
}
