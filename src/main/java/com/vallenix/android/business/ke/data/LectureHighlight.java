/*
 * Carries the highlight ranges for a lecture title, each range a start and an end int, and moves
 * the whole array through a Parcel. Lecture keeps one of these as its highlights field.
 */
package com.vallenix.android.business.ke.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

public class LectureHighlight extends BaseData implements Parcelable {
    public static class Highlight extends BaseData implements Parcelable {
        /**
         * start and end are stored exactly as given. Nothing in this class checks that start <=
         * end or that either value falls within any text.
         */
        private int start;
        private int end;

        public Highlight() {
        }

        public Highlight(Parcel in) {
            start = in.readInt();
            end = in.readInt();
        }

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.start);
            dest.writeInt(this.end);
        }

        public static final Creator<Highlight> CREATOR = new Creator<Highlight>() {
            public Highlight createFromParcel(Parcel in) {
                return new Highlight(in);
            }

            public Highlight[] newArray(int size) {
                return new Highlight[size];
            }
        };
    }

    private Highlight[] title;// 课程标题
    public LectureHighlight() {
    }

    public LectureHighlight(Parcel in) {
        // createTypedArray rebuilds each element through Highlight.CREATOR. An array that was
        // written as null comes back as null, not as an empty array.
        title = in.createTypedArray(Highlight.CREATOR);
    }

    public Highlight[] getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedArray writes the length and then each element's start and end, which is the
        // layout that createTypedArray in the constructor expects.
        dest.writeTypedArray(this.title, flags);
    }

    public static final Creator<LectureHighlight> CREATOR = new Creator<LectureHighlight>() {
        public LectureHighlight createFromParcel(Parcel in) {
            return new LectureHighlight(in);
        }

        public LectureHighlight[] newArray(int size) {
            return new LectureHighlight[size];
        }
    };
}
