package com.vallenix.android.module.account;

import java.util.HashMap;
import java.util.Map;

/**
 * Result codes of the one-tap login SDK and the reason logged for each failure.
 */
public class Const {
    public static final Map<String, String> codeMessages = new HashMap<>();

    static {
        codeMessages.put("600002", "唤起授权页失败");
        codeMessages.put("600004", "获取运营商配置信息失败");
        codeMessages.put("600007", "未检测到SIM卡");
        codeMessages.put("600008", "移动网络未开启");
        codeMessages.put("600011", "获取token失败");
        codeMessages.put("600015", "接口超时");
    }
}
