// Stand-in for the instant-messaging SDK (no registry serves it): a group's details as one answer
// of a lookup (result code 0: found).
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfoResult extends TIMGroupDetailInfo {
    private final int resultCode;

    public TIMGroupDetailInfoResult(TIMGroupDetailInfo info, int resultCode) {
        super(info.getGroupId(), info.getGroupName(), info.getGroupOwner());
        getCustom().putAll(info.getCustom());
        setAddOption(info.getAddOption());
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
