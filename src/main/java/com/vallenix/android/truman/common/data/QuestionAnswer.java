package com.vallenix.android.truman.common.data;

/** This user's answer to a question asked in the room. */
public class QuestionAnswer {
}
