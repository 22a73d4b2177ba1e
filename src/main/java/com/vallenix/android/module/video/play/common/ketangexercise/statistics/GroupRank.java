package com.vallenix.android.module.video.play.common.ketangexercise.statistics;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The ranking of the study groups on a class exercise: the groups in order and the student's own group. */
public class GroupRank extends BaseData {

    private List<Group> groups;
    private int myGroupId;

    public List<Group> getGroups() {
        return groups;
    }

    public int getMyGroupId() {
        return myGroupId;
    }

    public static class Group extends BaseData {
        private int id;
        private String name;
        private int rank;
        private float correctRate;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRank() {
            return rank;
        }

        public float getCorrectRate() {
            return correctRate;
        }
    }
}
