// Stand-in for the instant-messaging SDK (no registry serves it): the sizes an image is kept in.
package com.tencent.imsdk;

public enum TIMImageType {
    Original, Thumb, Large
}
