package com.vallenix.android.moment.home.zhaokao.data;

import com.vallenix.android.common.data.BaseData;

/**
 * One row of a resume: its field code (type, the codes of ResumeInfo.getContent) and its title.
 * The nested tables name the values of the resume fields that are stored as numbers.
 */
public class ResumeItem extends BaseData {
    public int type;
    public String title;

    /** Gender: 1 male, 2 female; 0 is unset. */
    public static final class Gender {
        private static final String[] NAMES = {"", "男", "女"};

        public static String getName(int gender) {
            return name(NAMES, gender);
        }
    }

    /** Where the candidate comes from: 0 a fresh graduate, 1 a working candidate; -1 is unset. */
    public static final class Source {
        private static final String[] NAMES = {"应届毕业生", "社会人员"};

        public static boolean hasSet(int source) {
            return source >= 0 && source < NAMES.length;
        }

        public static String getName(int source) {
            return name(NAMES, source);
        }
    }

    /** The kind of college: 0 an ordinary one, 1 a "211" and 2 a "985" college; -1 is unset. */
    public static final class CollegeType {
        private static final String[] NAMES = {"普通院校", "211院校", "985院校"};

        public static boolean hasSet(int collegeType) {
            return collegeType >= 0 && collegeType < NAMES.length;
        }

        public static String getName(int collegeType) {
            return name(NAMES, collegeType);
        }
    }

    /** Whether the candidate graduates this year: 1 yes, 2 no; 0 is unset. */
    public static final class NewGrad {
        private static final String[] NAMES = {"", "是", "否"};

        public static String getName(int newGrad) {
            return name(NAMES, newGrad);
        }
    }

    /** Years of work: 0 none, 1 one year, 2 two years, 3 three years or more; -1 is unset. */
    public static final class WorkTime {
        private static final String[] NAMES = {"无工作经历", "1年", "2年", "3年及以上"};

        public static boolean hasSet(int workTime) {
            return workTime >= 0 && workTime < NAMES.length;
        }

        public static String getName(int workTime) {
            return name(NAMES, workTime);
        }
    }

    private static String name(String[] names, int value) {
        return value >= 0 && value < names.length ? names[value] : "";
    }
}
