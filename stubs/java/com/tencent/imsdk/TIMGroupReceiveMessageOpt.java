// Stand-in for the instant-messaging SDK (no registry serves it): how a member gets a group's messages.
package com.tencent.imsdk;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify, NotReceive, ReceiveNotNotify
}
