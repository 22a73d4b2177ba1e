// Stand-in for the instant-messaging SDK (no registry serves it): the kind of a conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
