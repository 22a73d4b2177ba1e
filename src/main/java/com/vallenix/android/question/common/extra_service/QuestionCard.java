package com.vallenix.android.question.common.extra_service;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The extra services that a question offers on its solution page (1 quick ask, 2 video...). */
public class QuestionCard extends BaseData {
    public long questionId;
    public List<Integer> services;
}
