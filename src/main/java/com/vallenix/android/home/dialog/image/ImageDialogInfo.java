package com.vallenix.android.home.dialog.image;

import com.vallenix.android.common.data.BaseData;

/** A promotion shown as an image: the image and the link it opens. */
public class ImageDialogInfo extends BaseData {
    public String backgroundImage;
    public String link;
}
