/*
 * Models the payload of a custom IM message: an integer type taken from the TYPE_* codes, plus
 * whatever that type carries. Call-member messages are built with a CalledMember. The other
 * constructor takes a raw Gson JsonElement, a fallback text and forwarding Flags, and consumers
 * interpret the JSON according to the type. Nested classes describe a group broadcast with
 * rich-text segments and a status extra, the called member, and the flags. The Parcelable classes
 * write and read their fields in one fixed order, and both sides must keep that order in sync.
 */
package com.vallenix.android.im.data.custom;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.JsonElement;

public class CustomData extends BaseData {
    //系统提示
    public static final int TYPE_SYSTEM_TIPS = 1;
    //模拟面试通知
    public static final int TYPE_SIMULATE_INTERVIEW_NOTIFICATION = 2;
    //战队排名
    public static final int TYPE_CAMP_RANK = 3;
    //1v1教师自带接待语
    public static final int TYPE_ONE2ONE_PROMPT = 4;
    //呼叫群成员
    public static final int TYPE_CALL_GROUP_MEMBER = 0;

    //话术 type = 1
    public static final int TYPE_STYLE_1 = 21;

    //个人信息 type = 2
    public static final int TYPE_STYLE_2 = 22;

    //订单信息 type = 3
    public static final int TYPE_STYLE_3 = 23;

    //状态提示 type = 4
    public static final int TYPE_STYLE_4 = 24;

    //状态提示 type = 5
    public static final int TYPE_STYLE_5 = 25;

    // 呼叫日志通知
    public static final int TYPE_CALL_LOG = 26;

    // 表情
    public static final int TYPE_EMOTICON = 27;

    /**
     * Neither constructor sets this field, so it stays null on instances created through them.
     */
    private GroupInform broadcastData;

    /**
     * The styled codes are 20 plus the style number: style type 3 gives 23 and style type 5 gives
     * 25. The call-member code is 0.
     */
    private int type;   //类型

    private CalledMember calledMember;

    /**
     * Left as unparsed JSON here; its shape depends on type.
     */
    private JsonElement data;

    private String compatibleMsg;  //用于更新旧版未适配的类型消息

    private Flags flags;

    /**
     * Call-member form: data, compatibleMsg and flags stay null, so isSupportForward returns false
     * for these messages.
     */
    public CustomData(int type, CalledMember calledMember) {
        this.type = type;
        this.calledMember = calledMember;
    }

    /**
     * General form: calledMember and broadcastData stay null.
     */
    public CustomData(int type, JsonElement data, String compatibleMsg, Flags flags) {
        this.type = type;
        this.data = data;
        this.compatibleMsg = compatibleMsg;
        this.flags = flags;
    }

    public GroupInform getBroadcastData() {
        return broadcastData;
    }

    public CalledMember getCalledMember() {
        return calledMember;
    }

    public String getCompatibleMsg() {
        return compatibleMsg;
    }

    public JsonElement getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public boolean isSupportForward() {
        // Missing flags count as not forwardable, and only the value 1 turns forwarding on; 0 and
        // 2 both give false.
        return flags != null && flags.getMessageForward() == 1;
    }

    /**
     * A broadcast shown in a group, made of a type, an id, ordered rich-text segments and an
     * optional status extra.
     */
    public static class GroupInform extends BaseData implements Parcelable {
        private int type;
        private long id;
        private SimpleRichTextElem[] content;
        private Extra data;

        public GroupInform() {
        }

        public SimpleRichTextElem[] getContent() {
            return content;
        }

        public Extra getData() {
            return data;
        }

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The field order here must match the Parcel constructor below: int, long, typed array,
         * then parcelable.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeLong(id);
            dest.writeTypedArray(content, flags);
            dest.writeParcelable(data, flags);
        }

        public GroupInform(Parcel in) {
            type = in.readInt();
            id = in.readLong();
            // Uses the element CREATOR, so each segment is rebuilt as a SimpleRichTextElem in its
            // original order.
            content = in.createTypedArray(SimpleRichTextElem.CREATOR);
            // Passing Extra's class loader lets readParcelable find Extra.CREATOR.
            data = in.readParcelable(Extra.class.getClassLoader());
        }

        public static final Creator<GroupInform> CREATOR = new Creator<GroupInform>() {
            @Override
            public GroupInform createFromParcel(Parcel in) {
                return new GroupInform(in);
            }

            @Override
            public GroupInform[] newArray(int size) {
                return new GroupInform[size];
            }
        };

        /**
         * Carries a single status; the STATUS_* codes run from 0 (question submitted) to 3
         * (teacher confirms again).
         */
        public static class Extra implements Parcelable {
            public static final int STATUS_USER_ADD_FEEDBACK = 0;   //提交提问
            public static final int STATUS_ACADEMIC_HANDLE_FEED_BACK = 1;  //老师处理（未完成反馈）
            public static final int STATUS_ACADEMIC_HANDLE_FEED_BACK_FINISH = 2;    //老师处理（反馈完成）
            public static final int STATUS_ACADEMIC_HANDLE_FEED_BACK_AGAIN = 3;//老师，再次确认反馈
            private int status;

            public Extra() {
            }

            public int getStatus() {
                return status;
            }

            public int describeContents() {
                return 0;
            }

            public void writeToParcel(Parcel dest, int flags) {
                // Only status is parcelled, and the Parcel constructor reads it back as that
                // single int.
                dest.writeInt(status);
            }

            public Extra(Parcel in) {
                status = in.readInt();
            }

            public static final Creator<Extra> CREATOR = new Creator<Extra>() {
                @Override
                public Extra createFromParcel(Parcel in) {
                    return new Extra(in);
                }

                @Override
                public Extra[] newArray(int size) {
                    return new Extra[size];
                }
            };
        }
    }

    public static class SimpleRichTextElem extends BaseData implements Parcelable {
        /**
         * These are instance fields, not static ones, so each element holds its own copy of the
         * "txt" and "img" tags.
         */
        public final String TXT_TYPE = "txt";

        public final String IMG_TYPE = "img";

        private String type;

        private String color;

        private String content;

        public SimpleRichTextElem() {

        }

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three strings in the order type, colour, content; the Parcel constructor reads them
            // back in the same order.
            dest.writeString(type);
            dest.writeString(color);
            dest.writeString(content);
        }

        public SimpleRichTextElem(Parcel in) {
            type = in.readString();
            color = in.readString();
            content = in.readString();
        }

        public static final Creator<SimpleRichTextElem> CREATOR = new Creator<SimpleRichTextElem>() {
            @Override
            public SimpleRichTextElem createFromParcel(Parcel in) {
                return new SimpleRichTextElem(in);
            }

            @Override
            public SimpleRichTextElem[] newArray(int size) {
                return new SimpleRichTextElem[size];
            }
        };
    }

    /**
     * A group member being called, identified by name and id; unlike the other nested classes, it
     * has setters, so both values can change after construction.
     */
    public static class CalledMember extends BaseData implements Parcelable {
        private String name;

        private String id;

        public CalledMember(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes name before id, which matches the read order in the Parcel constructor.
            dest.writeString(name);
            dest.writeString(id);
        }

        public CalledMember(Parcel in) {
            name = in.readString();
            id = in.readString();
        }

        public static final Creator<CalledMember> CREATOR = new Creator<CalledMember>() {
            @Override
            public CalledMember createFromParcel(Parcel in) {
                return new CalledMember(in);
            }

            @Override
            public CalledMember[] newArray(int size) {
                return new CalledMember[size];
            }
        };
    }

    /**
     * Forwarding switches carried with a message; unlike the other nested classes, this one is not
     * Parcelable.
     */
    public static class Flags extends BaseData {
        private int messageForward;     // 1:支持转发

        public Flags(int messageForward) {
            this.messageForward = messageForward;
        }

        public int getMessageForward() {
            return messageForward;
        }
    }
}
