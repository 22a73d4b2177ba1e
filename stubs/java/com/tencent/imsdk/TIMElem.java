// Stand-in for the instant-messaging SDK (no registry serves it): one element of a message.
package com.tencent.imsdk;

public class TIMElem {
}
