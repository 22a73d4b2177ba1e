// Stand-in for the instant-messaging SDK (no registry serves it): hears messages revoked by their sender.
package com.tencent.imsdk.ext.message;

public interface TIMMessageRevokedListener {
    void onMessageRevoked(TIMMessageLocator locator);
}
