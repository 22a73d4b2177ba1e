/*
 * Describes a shown resource by id and type (the RESOURCE_TYPE_ values), with page counts, a
 * current page and a JSON context string. getContext parses that string on demand into
 * ResourceContext, whose nested classes hold a rank, a score, a user with member info, and a list
 * of SvgAnswer shapes with colour, width, text and a Graph.Rectangle.
 */
package com.vallenix.android.truman.common.data;

import unnamed.JsonUtils;

import java.util.List;

import unnamed.StringUtils;

public class ResourceInfo {

    public final static int RESOURCE_TYPE_KEYNOTE = 0;
    public final static int RESOURCE_TYPE_SHENLUN = 1;

    private int resource_id;
    private int resource_type;
    private int max_stroked_page_num;
    private int total_pages_num;
    private String context;

    private int current_page_num;

    /**
     * Nothing is cached, so each call parses context again through JsonUtils; a null or empty
     * string returns null without parsing.
     */
    public ResourceContext getContext() {
        if (StringUtils.isEmpty(context)) {
            return null;
        }
        return JsonUtils.fromJson(context, ResourceContext.class);
    }

    public int getCurrentPageNum() {
        return current_page_num;
    }

    public int getMaxStrokedPageNum() {
        return max_stroked_page_num;
    }

    public int getResourceId() {
        return resource_id;
    }

    public int getResourceType() {
        return resource_type;
    }

    public int getTotalPagesNum() {
        return total_pages_num;
    }

    /**
     * current_page_num is the only field with a setter, so the current page can change locally
     * while the other counts stay as received.
     */
    public void setCurrentPageNum(int current_page_num) {
        this.current_page_num = current_page_num;
    }


    // -----------------------ResourceContext----------------------

    public static class ResourceContext {
        /**
         * Inside ResourceContext, UserInfo means the nested class below, not
         * com.vallenix.android.truman.common.data.UserInfo.
         */
        private int rank;
        private float score;
        private UserInfo user;
        private List<SvgAnswer> svgAnswers;

        public int getRank() {
            return rank;
        }

        public float getScore() {
            return score;
        }

        public List<SvgAnswer> getSvgAnswers() {
            return svgAnswers;
        }

        public UserInfo getUser() {
            return user;
        }

        public static class MemberInfo {
            private boolean showVip;
            private String vipIcon;
            private String jumpUrl;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getVipIcon() {
                return vipIcon;
            }

            public boolean isShowVip() {
                return showVip;
            }
        }

        /**
         * This nested UserInfo keeps a long id and a nickName, unlike the int getId of the
         * top-level UserInfo.
         */
        public static class UserInfo {
            private long id;
            private String avatarUrl;
            private String nickName;
            private MemberInfo memberInfo;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public long getId() {
                return id;
            }

            public MemberInfo getMemberInfo() {
                return memberInfo;
            }

            public String getNickName() {
                return nickName;
            }
        }

        public static class SvgAnswer {
            private int lineColor;
            private int lineWidth;
            private String text;
            /**
             * rect is public and also has a getter, so it can be read or replaced directly.
             */
            public Graph.Rectangle rect;

            public int getLineColor() {
                return lineColor;
            }

            public int getLineWidth() {
                return lineWidth;
            }

            public Graph.Rectangle getRect() {
                return rect;
            }

            public String getText() {
                return text;
            }
        }
    }
}
