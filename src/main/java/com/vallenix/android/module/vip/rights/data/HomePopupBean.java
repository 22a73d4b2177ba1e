/*
 * Holds one home-screen popup: popType says which kind it is, and the body is kept as raw JSON
 * until a caller asks for it. A caller reads getPopType, compares it with TYPE_MEMBER_EXPIRED or
 * TYPE_TEACHER_ENCOURAGE, and then calls the matching getter, which decodes the stored payload
 * into MemberExpireContent or TeacherEncourage. Neither getter checks popType itself, so calling
 * the other one still decodes the same JSON into the other class.
 */
package com.vallenix.android.module.vip.rights.data;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.JsonElement;

import java.util.List;

import unnamed.JsonUtils;

public class HomePopupBean extends BaseData {
    public static final int TYPE_MEMBER_EXPIRED = 1;
    public static final int TYPE_TEACHER_ENCOURAGE = 2;

    private int popType;
    /**
     * Kept undecoded because its shape depends on popType; it may be null, which getData handles.
     */
    private JsonElement popContentPayload;

    public int getPopType() {
        return popType;
    }

    public MemberExpireContent getMemberExpireContent() {
        return getData(MemberExpireContent.class);
    }

    public TeacherEncourage getTeacherEncourage() {
        return getData(TeacherEncourage.class);
    }

    /**
     * Returns null without parsing when there is no payload; otherwise it turns the element back
     * into text and parses it into the requested class on every call.
     */
    private <T> T getData(Class<T> cls) {
        if (popContentPayload == null) {
            return null;
        }
        return JsonUtils.fromJson(popContentPayload.toString(), cls);
    }

    public static class MemberExpireContent extends BaseData{
        private int expiringDay;
        private List<Integer> expiringMemberTypes;
        private int memberSaleCenterId;

        public int getExpiringDay() {
            return expiringDay;
        }

        public List<Integer> getExpiringMemberTypes() {
            return expiringMemberTypes;
        }

        public int getMemberSaleCenterId() {
            return memberSaleCenterId;
        }

        public void setExpiringDay(int expiringDay) {
            this.expiringDay = expiringDay;
        }

        public void setExpiringMemberTypes(List<Integer> expiringMemberTypes) {
            this.expiringMemberTypes = expiringMemberTypes;
        }

        public void setMemberSaleCenterId(int memberSaleCenterId) {
            this.memberSaleCenterId = memberSaleCenterId;
        }
    }

    public static class TeacherEncourage extends BaseData {
        public int activityId;
    }
}
