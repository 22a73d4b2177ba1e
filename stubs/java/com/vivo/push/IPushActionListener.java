// Stand-in for the vivo push SDK's result listener (see PushClient).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int code);
}
