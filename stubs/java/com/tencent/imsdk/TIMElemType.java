// Stand-in for the instant-messaging SDK (no registry serves it): the kinds of a message's elements.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, File, GroupTips, Face, Video
}
