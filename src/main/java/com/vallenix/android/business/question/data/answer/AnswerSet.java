/*
 * A composite answer that holds a list of keyed AnswerDetail entries, each wrapping a nested
 * Answer, stored in JSON as keyAnswerDetailList. Matching goes detail by detail in list order: two
 * details match when their keys are equal and the nested answers are the same reference or the
 * first one's isCorrect accepts the second. isAnswered and isDone succeed as soon as any nested
 * answer does. buildAnswer turns index pairs between an element list and a second range into
 * EnumAnswer blank lists, one per element.
 */
package com.vallenix.android.business.question.data.answer;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.JsonHelper;
import unnamed.KeyFunction;
import unnamed.StringUtils;

public class AnswerSet extends Answer {

    @SerializedName("keyAnswerDetailList")
    private List<AnswerDetail> answerDetails;

    public AnswerSet() {
        super();
        type = Answer.ANSWER_SET_TYPE;
    }

    /**
     * The argument plays the standard answer: if its list is empty, any AnswerSet matches;
     * otherwise the sizes must match and the details are compared pairwise.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof AnswerSet)) {
            return false;
        }
        AnswerSet standardAnswer = (AnswerSet) o;
        if (this == standardAnswer) {
            return true;
        }
        List<AnswerDetail> standardAnswerDetails = standardAnswer.getAnswerDetails();
        if (StringUtils.isEmpty(standardAnswerDetails)) {
            return true;
        }
        if (StringUtils.isEmpty(answerDetails) || answerDetails.size() != standardAnswerDetails.size()) {
            return false;
        }
        // List.equals calls each own detail's equals with the standard detail at the same index,
        // which routes to AnswerDetail.isCorrect.
        if (answerDetails.equals(standardAnswerDetails)) {
            return true;
        }
        return false;
    }

    public List<AnswerDetail> getAnswerDetails() {
        return answerDetails;
    }

    @Override
    public boolean isAnswered() {
        // Details whose answer is null are skipped, so one answered entry out of five is enough
        // for true.
        if (StringUtils.isEmpty(answerDetails)) {
            return false;
        }
        for (AnswerDetail answerDetail : answerDetails) {
            if (answerDetail.getAnswer() != null && answerDetail.getAnswer().isAnswered()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDone() {
        // Same any-one rule as isAnswered, but uses each nested answer's isDone.
        if (StringUtils.isEmpty(answerDetails)) {
            return false;
        }
        for (AnswerDetail answerDetail : answerDetails) {
            if (answerDetail.getAnswer() != null && answerDetail.getAnswer().isDone()) {
                return true;
            }
        }
        return false;
    }

    public void setAnswerDetails(List<AnswerDetail> answerDetails) {
        this.answerDetails = answerDetails;
    }

    @Override
    public String writeJson() {
        return JsonHelper.toJson(this);
    }

    /**
     * status has a getter but no setter, so it is filled only through JSON decoding or reflection.
     */
    public static class AnswerDetail extends BaseData {
        private String key;
        private int status;
        private Answer answer;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Answer getAnswer() {
            return answer;
        }

        public void setAnswer(Answer answer) {
            this.answer = answer;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (!(o instanceof AnswerDetail)) {
                return false;
            }
            AnswerDetail target = (AnswerDetail) o;
            return isCorrect(target);
        }

        public int getStatus() {
            return status;
        }

        /**
         * TextUtils.equals treats two null keys as equal; after that, the same nested reference
         * (both null included) passes, a null own answer fails, and otherwise the nested answer's
         * isCorrect decides.
         */
        public boolean isCorrect(AnswerDetail target) {
            if (!TextUtils.equals(key, target.key)) {
                return false;
            }
            if (answer == target.answer) {
                return true;
            }
            if (answer == null) {
                return false;
            }
            return answer.isCorrect(target.getAnswer());
        }
    }

    /**
     * For each pair, the smaller index is the element and the larger index minus elements.size()
     * is the target; with 3 elements, pairs (0,4) and (5,0) give element 0 the blanks {"1","2"}.
     * If either list is empty, the result has null details.
     */
    public static <T> AnswerSet buildAnswer(List<Pair<Integer, Integer>> expressionPairs, List<T> elements, KeyFunction<List<T>, Integer, String> keyFunction) {
        AnswerSet answerSet = new AnswerSet();
        if (StringUtils.isEmpty(elements) || StringUtils.isEmpty(expressionPairs)) {
            return answerSet;
        }
        Map<Integer, List<Integer>> pairMap = new HashMap<>();
        for (int i = 0; i < expressionPairs.size(); i++) {
            Pair<Integer, Integer> pair = expressionPairs.get(i);
            int index = Math.min(pair.first, pair.second);
            List<Integer> elementIndex = pairMap.get(index);
            if (elementIndex == null) {
                // LinkedList keeps pairs in input order, so the blanks appear in the order the
                // pairs were given.
                elementIndex = new LinkedList<>();
                pairMap.put(index, elementIndex);
            }
            // Assumes the larger index lies in a second range that starts at elements.size(); a
            // pair with both ends inside elements stores a negative target.
            elementIndex.add(Math.max(pair.first, pair.second) - elements.size());
        }
        List<AnswerDetail> answerDetails = new LinkedList<>();
        for (int i = 0; i < elements.size(); i++) {
            AnswerDetail answerDetail = new AnswerDetail();
            EnumAnswer enumAnswer = new EnumAnswer();
            answerDetail.setAnswer(enumAnswer);
            String key = keyFunction.apply(elements, i);
            answerDetail.setKey(key);
            answerDetails.add(answerDetail);
            // Elements with no pair keep an EnumAnswer with no blanks set; pairMap keys at or
            // above elements.size() are never read.
            List<Integer> selectIndexes = pairMap.get(i);
            if (StringUtils.isEmpty(selectIndexes)) {
                continue;
            }
            String[] addrs = new String[selectIndexes.size()];
            for (int j = 0; j < selectIndexes.size(); j++) {
                addrs[j] = String.valueOf(selectIndexes.get(j));
            }
            enumAnswer.setBlanks(addrs);
        }
        answerSet.setAnswerDetails(answerDetails);
        return answerSet;
    }

}
