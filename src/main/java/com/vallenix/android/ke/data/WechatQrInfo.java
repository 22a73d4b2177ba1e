package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The WeChat group of a course content: the group's QR code and the picture of the rights that
 * joining gives.
 */
public class WechatQrInfo extends BaseData {
    public String qrcodeUrl;
    public String picUrl;
}
