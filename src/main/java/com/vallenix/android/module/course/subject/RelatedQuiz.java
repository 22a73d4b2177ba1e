package com.vallenix.android.module.course.subject;

/** A quiz that is examined together with the one just added, as the server lists it. */
public class RelatedQuiz {
    public int courseSetId;
    public String courseSetName;
    public int quizId;
    public String quizName;
}
