// Stand-in for the instant-messaging SDK (no registry serves it): hears messages as they arrive.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
