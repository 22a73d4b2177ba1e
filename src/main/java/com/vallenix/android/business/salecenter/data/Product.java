/*
 * Describes one product that can be bought. It adds purchase rules to SaleInfo's price and sales
 * fields: whether it can be bought, the hint shown when it can't, whether an agreement is needed,
 * whether invite codes apply, and address and form flags. Gson reads productId from "productId",
 * "id" or "contentId", and contentType from "contentType" or "type". The teacher choice is kept in
 * the nested ProductDescription: setting the default or the selected teacher passes it on when a
 * description exists, and choosing a teacher also rewrites bizContext from the result.
 */
package com.vallenix.android.business.salecenter.data;

import androidx.annotation.Nullable;

import com.vallenix.android.business.sales_view.group.subpage.select_teacher.SelectTeacher;
import com.vallenix.android.business.sales_view.group.subpage.select_teacher.SelectTeacherResult;
import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

public class Product extends SaleInfo {

    /**
     * productId:售卖内容唯一标识，不同的售卖内容，productId不同
     */
    @SerializedName(value = "productId", alternate = {"id", "contentId"})
    private long productId;
    /**
     * contentType: 内容类型
     */
    @SerializedName(value = "contentType", alternate = {"type"})
    private int contentType;

    /**
     * Starts as true, so a product counts as buyable unless its data sets this to false.
     */
    private boolean canBuy = true;

    /**
     * 如果dealPlanId大于0，表示支持“邀请码”活动
     */
    private int dealPlanId;

    /**
     * 不可购买时的提示
     */
    private String canBuyHint;

    /**
     * 附加信息，比如老师id，规格等等
     */
    private String bizContext;

    /**
     * 内容描述
     */
    private ContentDescription contentDescription;

    private ProductDescription productDescription;

    /**
     * 默认老师，transient 不参与序列化
     */
    @Nullable
    private transient SelectTeacher defaultTeacher;

    /**
     * 使用信息
     */
    private UseInfo useInfo;

    /**
     * true-需要同意协议才能购买
     * false-不需要同意协议
     */
    private boolean needAgreement;

    private String agreementUrl;

    public ContentDescription getContentDescription() {
        return contentDescription;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public String getCanBuyHint() {
        return canBuyHint;
    }

    /**
     * Any positive dealPlanId turns invite codes on; zero and negative values turn them off.
     */
    public boolean isInviteCodeEnable() {
        return dealPlanId > 0;
    }

    public boolean isNeedAgreement() {
        return needAgreement;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public ProductDescription getProductDescription() {
        return productDescription;
    }

    public boolean isCanChooseTeacher() {
        return canChooseTeacher;
    }

    /**
     * This flag has no setter in this class; isCanChooseTeacher only reads it.
     */
    private boolean canChooseTeacher;

    public int getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    private int itemQuantity;

    public String getBizContext() {
        return bizContext;
    }

    public void setBizContext(String bizContext) {
        this.bizContext = bizContext;
    }

    @Nullable
    public SelectTeacher getDefaultTeacher() {
        return defaultTeacher;
    }

    /**
     * The teacher is kept both here and on productDescription so both hold the same value. When
     * productDescription is null, only this field changes. Being transient, it is left out of
     * serialized data.
     */
    public void setDefaultTeacher(@Nullable SelectTeacher defaultTeacher) {
        this.defaultTeacher = defaultTeacher;
        if (productDescription != null) {
            productDescription.setDefaultTeacher(defaultTeacher);
        }
    }

    /**
     * The selected teacher is stored only in productDescription, so this returns null whenever
     * there is no description, even after setSelectedTeacher was called.
     */
    public SelectTeacherResult getSelectedTeacher() {
        if (productDescription != null) {
            return productDescription.getSelectedTeacher();
        } else {
            return null;
        }
    }

    public void setSelectedTeacher(SelectTeacherResult selectedTeacher) {
        if (productDescription != null) {
            productDescription.setSelectedTeacher(selectedTeacher);
        }
        // bizContext is rewritten even when there is no description; a null teacher sets it to an
        // empty string, not null.
        this.bizContext = selectedTeacher != null ?selectedTeacher.getBizContext():"";
    }

    /**
     * Four display strings about how the product is used; the constructor sets all four together.
     */
    public static class UseInfo extends BaseData {
        /**使用期限*/
        public String serviceLife;
        /**使用时段*/
        public String usePeriod;
        /**适用范围*/
        public String applicableArea;
        /**使用说明*/
        public String useHint;

        public UseInfo(String serviceLife, String usePeriod, String applicableArea, String useHint) {
            this.serviceLife = serviceLife;
            this.usePeriod = usePeriod;
            this.applicableArea = applicableArea;
            this.useHint = useHint;
        }

        public String getApplicableArea() {
            return applicableArea;
        }

        public String getServiceLife() {
            return serviceLife;
        }

        public String getUseHint() {
            return useHint;
        }

        public String getUsePeriod() {
            return usePeriod;
        }
    }

    public UseInfo getUseInfo() {
        return useInfo;
    }

    public void setUseInfo(UseInfo useInfo) {
        this.useInfo = useInfo;
    }

    /**
     * 快递信息
     */
    private boolean hasAddress;

    public boolean isHasAddress() {
        return hasAddress;
    }

    public void setHasAddress(boolean hasAddress) {
        this.hasAddress = hasAddress;
    }

    /**
     * 下单后表单
     */
    private boolean hasUserFormAfterOrder;
    /**
     * 下单前表单
     */
    private boolean hasUserFormBeforeOrder;

    public boolean isHasUserFormAfterOrder() {
        return hasUserFormAfterOrder;
    }

    public void setHasUserFormAfterOrder(boolean hasUserFormAfterOrder) {
        this.hasUserFormAfterOrder = hasUserFormAfterOrder;
    }

    public boolean isHasUserFormBeforeOrder() {
        return hasUserFormBeforeOrder;
    }

    public void setHasUserFormBeforeOrder(boolean hasUserFormBeforeOrder) {
        this.hasUserFormBeforeOrder = hasUserFormBeforeOrder;
    }

    private boolean hasRedirectInstructorAfterPaid;

    /**
     * Read-only flag with no setter; it has no "is" prefix, unlike the other boolean getters.
     */
    public boolean hasRedirectInstructorAfterPaid() {
        return hasRedirectInstructorAfterPaid;
    }


    /**
     * Maps true to dealPlanId 1 and false to 0, so the old plan id is lost. For example,
     * dealPlanId 37 becomes 1 after setInviteCodeEnable(true), and isInviteCodeEnable still
     * returns true.
     */
    public void setInviteCodeEnable(boolean inviteCodeEnable) {
        dealPlanId = inviteCodeEnable ? 1 : 0;
    }

    public void setNeedAgreement(boolean needAgreement) {
        this.needAgreement = needAgreement;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }
}
