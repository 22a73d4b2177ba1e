package com.vallenix.android.sundries.miniapp;

import java.io.Serializable;

/** WeChat's answer to a subscribe-message request: the user's action ("confirm" or "cancel"). */
public class WechatSubscribeMsgResp implements Serializable {
    public String action;
    public String openId;
    public int scene;
    public String reserved;
}
