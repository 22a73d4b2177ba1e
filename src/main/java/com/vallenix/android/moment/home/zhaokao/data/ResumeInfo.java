/*
 * Holds a user's resume in three groups (basic info, education and work experience) and turns it
 * into other shapes. filterType and getContent share one numbering of fields, from 1 for gender to
 * 19 for workExperience. filterType builds a map of raw values for the chosen numbers, while
 * getContent renders one field as display text through the private getName and getDate helpers.
 * toResumeRequest copies the 19 numbered fields into a ResumeRequest, and userMajorToMajor
 * rebuilds the major path from userMajor as a list of leveled tags.
 */
package com.vallenix.android.moment.home.zhaokao.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.data.BaseData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ArrayJoiner;
import unnamed.CollectionUtils;
import unnamed.DateUtils;
import unnamed.StringUtils;

public class ResumeInfo extends BaseData {
    public int userId;
    public boolean basicInfoCompleted;
    public boolean educationCompleted;
    public boolean workExperienceCompleted;
    public String completion;

    /**
     * 基础信息
     */
    public int gender;
    /**
     * Timestamp; getContent treats 0 or less as unset and shows empty text.
     */
    public long birthday;
    public List<ArticleTag> household;
    public ArticleTag politicalIdentity;
    public ArticleTag nation;
    public List<ArticleTag> sourceRegion;
    public ArticleTag specialIdentity;
    /**
     * -1 marks an unset value; getContent checks ResumeItem.Source.hasSet before naming it, and
     * toResumeRequest passes -1 through unchanged.
     */
    public int source = -1;

    /**
     * 教育信息
     */
    public ArticleTag degree;
    public List<ArticleTag> majors;
    public ArticleTag academicDegree;
    public String graduatedSchool;
    /**
     * Same -1 unset convention as source, checked through ResumeItem.CollegeType.hasSet.
     */
    public int collegeType = -1;
    public int newGrad;
    /**
     * Like birthday, a value of 0 or less renders as empty text.
     */
    public long graduatedTime;
    public List<ArticleTag> skillCertificate;
    public List<ArticleTag> qualificationCertificate;
    /**
     * Only read by userMajorToMajor; neither toResumeRequest nor filterType includes it.
     */
    public AssistMajor userMajor;

    /**
     * 工作经历
     */
    public int workTime = -1;
    public ArticleTag workExperience;

    /**
     * Returns a new map keyed by field name, holding only the fields whose numbers appear in list;
     * numbers outside 1 to 19 are ignored and duplicates add nothing. For example, list [1, 4, 20]
     * yields the keys gender and nation. Unset fields are still put, as null, -1 or 0.
     */
    @NonNull
    public Map<String, Object> filterType(List<Integer> list) {
        Map<String, Object> map = new HashMap<>();
        if (list.contains(1)) {
            map.put("gender", gender);
        }
        if (list.contains(2)) {
            map.put("household", household);
        }
        if (list.contains(3)) {
            map.put("politicalIdentity", politicalIdentity);
        }
        // Nation is sent as its name string, not the tag, and a null nation becomes an empty
        // string, unlike toResumeRequest, which leaves request.nation unset in that case.
        if (list.contains(4)) {
            map.put("nation", nation != null ? nation.getName() : "");
        }
        if (list.contains(5)) {
            map.put("birthday", birthday);
        }
        if (list.contains(6)) {
            map.put("specialIdentity", specialIdentity);
        }
        if (list.contains(7)) {
            map.put("source", source);
        }
        if (list.contains(8)) {
            map.put("degree", degree);
        }
        if (list.contains(9)) {
            map.put("majors", majors);
        }
        if (list.contains(10)) {
            map.put("academicDegree", academicDegree);
        }
        if (list.contains(11)) {
            map.put("graduatedSchool", graduatedSchool);
        }
        if (list.contains(12)) {
            map.put("collegeType", collegeType);
        }
        if (list.contains(13)) {
            map.put("newGrad", newGrad);
        }
        if (list.contains(14)) {
            map.put("graduatedTime", graduatedTime);
        }
        if (list.contains(15)) {
            map.put("skillCertificate", skillCertificate);
        }
        if (list.contains(16)) {
            map.put("qualificationCertificate", qualificationCertificate);
        }
        if (list.contains(17)) {
            map.put("sourceRegion", sourceRegion);
        }
        if (list.contains(18)) {
            map.put("workTime", workTime);
        }
        if (list.contains(19)) {
            map.put("workExperience", workExperience);
        }
        return map;

    }

    /**
     * Joins the tag names in list order with separator, so tags named A and B with "、" give "A、B";
     * a null or empty list gives an empty string.
     */
    private String getName(List<ArticleTag> list, String separator) {
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        List<String> result = new ArrayList<>();
        for (ArticleTag articleTag : list) {
            result.add(articleTag.getName());
        }
        return ArrayJoiner.join(result, separator);
    }

    /**
     * Formats a timestamp as year·month·day with dots between the parts, using a new formatter and
     * the device locale on each call.
     */
    private String getDate(long date) {
        return DateUtils.format(date, new SimpleDateFormat("yyyy·MM·dd", Locale.getDefault()));
    }

    /**
     * Returns the display text for one field number from the same 1 to 19 numbering as filterType,
     * or an empty string when the field is unset or the number is unknown. Each case first applies
     * its own unset rule: null tags, empty lists or strings, values of 0 or less, or hasSet for
     * the fields that default to -1.
     */
    public String getContent(int type) {
        // Holds the result; it starts empty so any unset field or unmatched number returns "".
        String empty = "";
        switch (type) {
            case 1:
                // Only a positive gender code is looked up, so 0 shows as blank.
                if (gender > 0) {
                    empty = ResumeItem.Gender.getName(gender);
                }
                break;
            case 2:
                // List fields use different separators: a space for household and sourceRegion,
                // "、" for majors and a comma for both certificate lists.
                if (StringUtils.isNotEmpty(household)) {
                    empty = getName(household, " ");
                }
                break;
            case 3:
                if (politicalIdentity != null) {
                    empty = politicalIdentity.getName();
                }
                break;
            case 4:
                if (nation != null) {
                    empty = nation.getName();
                }
                break;
            case 5:
                if (birthday > 0) {
                    empty = getDate(birthday);
                }
                break;
            case 6:
                if (specialIdentity != null) {
                    empty = specialIdentity.getName();
                }
                break;
            case 7:
                // source, collegeType and workTime default to -1, so they are tested with hasSet
                // rather than with > 0.
                if (ResumeItem.Source.hasSet(source)) {
                    empty = ResumeItem.Source.getName(source);
                }
                break;
            case 8:
                if (degree != null) {
                    empty = degree.getName();
                }
                break;
            case 9:
                if (StringUtils.isNotEmpty(majors)) {
                    empty = getName(majors, "、");
                }
                break;
            case 10:
                if (academicDegree != null) {
                    empty = academicDegree.getName();
                }
                break;
            case 11:
                if (!TextUtils.isEmpty(graduatedSchool)) {
                    empty = graduatedSchool;
                }
                break;
            case 12:
                if (ResumeItem.CollegeType.hasSet(collegeType)) {
                    empty = ResumeItem.CollegeType.getName(collegeType);
                }
                break;
            case 13:
                if (newGrad > 0) {
                    empty = ResumeItem.NewGrad.getName(newGrad);
                }
                break;
            case 14:
                if (graduatedTime > 0) {
                    empty = getDate(graduatedTime);
                }
                break;
            case 15:
                if (StringUtils.isNotEmpty(skillCertificate)) {
                    empty = getName(skillCertificate, ",");
                }
                break;
            case 16:
                if (StringUtils.isNotEmpty(qualificationCertificate)) {
                    empty = getName(qualificationCertificate, ",");
                }
                break;
            case 17:
                if (StringUtils.isNotEmpty(sourceRegion)) {
                    empty = getName(sourceRegion, " ");
                }
                break;
            case 18:
                if (ResumeItem.WorkTime.hasSet(workTime)) {
                    empty = ResumeItem.WorkTime.getName(workTime);
                }
                break;
            case 19:
                if (workExperience != null) {
                    empty = workExperience.getName();
                }
                break;
        }
        return empty;
    }

    /**
     * Builds a ResumeRequest from the 19 numbered fields; lists and tags are assigned by
     * reference, so later changes to them show in both objects.
     */
    public ResumeRequest toResumeRequest() {
        ResumeRequest request = new ResumeRequest();
        request.gender = gender;
        request.household = household;
        request.politicalIdentity = politicalIdentity;
        // The request carries the nation's name as a string and keeps ResumeRequest's default when
        // nation is null.
        if (nation != null) {
            request.nation = nation.getName();
        }
        request.birthday = birthday;
        request.specialIdentity = specialIdentity;
        request.source = source;
        request.degree = degree;
        request.majors = majors;
        request.academicDegree = academicDegree;
        request.graduatedSchool = graduatedSchool;
        request.collegeType = collegeType;
        request.newGrad = newGrad;
        request.graduatedTime = graduatedTime;
        request.skillCertificate = skillCertificate;
        request.qualificationCertificate = qualificationCertificate;
        request.sourceRegion = sourceRegion;
        request.workTime = workTime;
        request.workExperience = workExperience;
        return request;
    }

    /**
     * Turns userMajor into up to three tags in this order: category at level 0, discipline at
     * level 1 and major at level 2. A part is skipped when its code is empty, so a major with only
     * category and major codes gives two tags, at levels 0 and 2. Returns null when userMajor is
     * null but an empty list when none of its codes is set.
     */
    public List<ArticleTag> userMajorToMajor() {
        if (userMajor == null) {
            return null;
        }
        List<ArticleTag> majors = new ArrayList<>();
        if (!TextUtils.isEmpty(userMajor.getCategoryCode())) {
            ArticleTag tag = new ArticleTag();
            tag.setName(userMajor.getCategoryName());
            tag.setCode(userMajor.getCategoryCode());
            tag.setLevel(0);
            majors.add(tag);
        }
        if (!TextUtils.isEmpty(userMajor.getDisciplineCode())) {
            ArticleTag tag = new ArticleTag();
            tag.setName(userMajor.getDisciplineName());
            tag.setCode(userMajor.getDisciplineCode());
            tag.setLevel(1);
            majors.add(tag);
        }
        if (!TextUtils.isEmpty(userMajor.getMajorCode())) {
            ArticleTag tag = new ArticleTag();
            tag.setName(userMajor.getMajorName());
            tag.setCode(userMajor.getMajorCode());
            tag.setLevel(2);
            majors.add(tag);
        }
        return majors;
    }
}
