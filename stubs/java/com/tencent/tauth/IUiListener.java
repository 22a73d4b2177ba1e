// Stand-in for the QQ SDK's (com.tencent.tauth, served by no registry) answer listener of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
