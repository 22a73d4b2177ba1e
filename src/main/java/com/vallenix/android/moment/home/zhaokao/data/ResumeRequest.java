package com.vallenix.android.moment.home.zhaokao.data;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The editable fields of a resume as they are sent back to the server; nation goes by name. */
public class ResumeRequest extends BaseData {
    public int gender;
    public List<ArticleTag> household;
    public ArticleTag politicalIdentity;
    public String nation;
    public long birthday;
    public ArticleTag specialIdentity;
    public int source;
    public ArticleTag degree;
    public List<ArticleTag> majors;
    public ArticleTag academicDegree;
    public String graduatedSchool;
    public int collegeType;
    public int newGrad;
    public long graduatedTime;
    public List<ArticleTag> skillCertificate;
    public List<ArticleTag> qualificationCertificate;
    public List<ArticleTag> sourceRegion;
    public int workTime;
    public ArticleTag workExperience;
}
