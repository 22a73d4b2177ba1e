// Stand-in for the instant-messaging SDK (no registry serves it): where a message's sending stands.
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted, HasRevoked
}
