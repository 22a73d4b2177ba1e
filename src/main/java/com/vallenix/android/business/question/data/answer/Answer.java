/*
 * Abstract base for every answer kind, tagged with an integer type code; its nested Gson adapter
 * reads that code to choose the concrete subclass when decoding JSON. By default, correctness is
 * equals against the standard answer and isAnswered is isDone, so a subclass that overrides equals
 * or isDone changes those checks as well. Some type codes share a value, so the adapter maps each
 * shared value to just one class. writeJson goes through JsonHelper, while the adapter serializes
 * with JsonMapper's Gson.
 */
package com.vallenix.android.business.question.data.answer;

import com.vallenix.android.business.question.data.answer.kaoyan.MatchAnswer;
import com.vallenix.android.json.JsonMapper;
import com.vallenix.android.network.IJsonable;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import com.squareup.moshi.JsonClass;
import unnamed.JsonHelper;

@JsonClass(generateAdapter = true)
public abstract class Answer implements Cloneable, IJsonable {
    public static final int UNKNOWN_TYPE = 0;
    public static final int CHOICE_TYPE = 201;
    public static final int BLANK_FILLING_TYPE = 202;
    public static final int RICH_TEXT_TYPE = 203;
    public static final int WRITING_TYPE = 204;
    /**
     * WORDS_TYPE and BLANK_FILLING_TYPE_SHENLUN are both 210, SORT_CHOICE_TYPE and
     * SYMMETRY_LINE_CORRECT_TYPE are both 211, and ANSWER_SET_TYPE and ANALYSIS_ARGUMENT_TYPE are
     * both 217, so the JSON cannot tell these pairs apart.
     */
    public static final int WORDS_TYPE = 210;
    public static final int BLANK_FILLING_TYPE_SHENLUN = 210;
    public static final int SORT_CHOICE_TYPE = 211;
    public static final int SYMMETRY_LINE_TYPE = 212;
    public static final int SYMMETRY_LINE_CORRECT_TYPE = 211;
    public static final int ENUM_TYPE = 213;
    public static final int FILLING_COMMUTATIVE_TYPE = 214;
    public static final int FILLING_COMMUTATIVE_BACKEND_TYPE = 215;
    public static final int ANSWER_SET_TYPE = 217;
    public static final int ANALYSIS_ARGUMENT_TYPE = 217;
    public static final int PICK_ARGUMENT_TYPE = 216;
    public static final int MULTI_STAGE_OPTION_TYPE = 219;
    public static final int KEY_WORD_INDEX_GROUP_TYPE = 221;
    public static final int SMARTPEN_TYPE = 222;
    public static final int IMAGES_TYPE = 223;
    public static final int EXAMINE_TYPE = 226;
    public static final int MATCH_TYPE = 501;

    /**
     * STATUS_ANSWERABLE_SUBJECT and STATUS_NO_STANDARD_ANSWER share 5; the plain wrong, partial
     * and correct codes are -1, 0 and 1, while the subject variants are 7, 8 and 9.
     */
    public static final int STATUS_ANSWERABLE_SUBJECT = 5;
    public static final int STATUS_NO_STANDARD_ANSWER = 5;
    public static final int STATUS_NO_ANSWER_SUBJECT = 6;
    public static final int STATUS_WRONG_SUBJECT = 7;
    public static final int STATUS_PARTIAL_SUBJECT = 8;
    public static final int STATUS_CORRECT_SUBJECT = 9;
    public static final int STATUS_WRONG = -1;
    public static final int STATUS_PARTIAL = 0;
    public static final int STATUS_CORRECT = 1;
    public static final int STATUS_NO_ANSWER = 10;
    public static final int STATUS_CANNOT_ANSWER = 11;

    /**
     * Subclass constructors such as AnswerSet's overwrite this, and the adapter reads it back from
     * the JSON "type" field to choose the class.
     */
    public int type;

    public int getType() {
        return type;
    }

    /**
     * 判断是否做了解答
     */
    public boolean isAnswered() {
        // Defaults to isDone; AnswerSet, ArgumentAnswer and BlankFillingAnswer override it with
        // their own test.
        return isDone();
    }

    public abstract boolean isDone();

    /**
     * 判断是否做作对了
     */
    public boolean isCorrect(Answer standardAnswer) {
        // Depends on the subclass's equals; a subclass that keeps Object.equals counts only the
        // same instance as correct.
        return equals(standardAnswer);
    }

    /**
     * 判断是否做作错了
     */
    public boolean isWrong(Answer standardAnswer) {
        // The exact negation of equals, so an unanswered answer counts as wrong unless a subclass
        // overrides this, as BlankFillingAnswer does.
        return !equals(standardAnswer);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Answer clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so array and list fields stay shared with the copy
        // unless a subclass copies them, as BlankFillingAnswer does for blanks.
        return (Answer) super.clone();
    }

    public String writeJson() {
        return JsonHelper.toJson(this);
    }

    /**
     * The adapter's fallback for unrecognised type codes; it is never done, so isAnswered is false
     * as well.
     */
    public static final class UnknownTypeAnswer extends Answer {
        public UnknownTypeAnswer() {
            super();

            type = UNKNOWN_TYPE;
        }

        @Override
        public boolean isDone() {
            return false;
        }

        @Override
        public String writeJson() {
            return JsonHelper.toJson(this);
        }
    }

    public static class AnswerJsonAdapter implements JsonDeserializer<Answer>, JsonSerializer<Answer> {
        @Override
        public Answer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            try {
                // Throws if the object has no "type" member or it is not numeric, and the catch
                // below turns that into a JsonParseException.
                int type = json.getAsJsonObject().get("type").getAsInt();
                Gson deserializer = JsonMapper.getDeserializer();
                switch (type) {
                    case Answer.CHOICE_TYPE:
                        return deserializer.fromJson(json, ChoiceAnswer.class);
                    case Answer.BLANK_FILLING_TYPE:
                        return deserializer.fromJson(json, BlankFillingAnswer.class);
                    // 216 and 217 both decode as ArgumentAnswer, so a payload with ANSWER_SET_TYPE
                    // (also 217) becomes an ArgumentAnswer, which falls back to AnswerSet
                    // behaviour when its answers list is empty.
                    case Answer.PICK_ARGUMENT_TYPE:
                    case Answer.ANALYSIS_ARGUMENT_TYPE:
                        return deserializer.fromJson(json, ArgumentAnswer.class);
                    // WORDS_TYPE has the same value as BLANK_FILLING_TYPE_SHENLUN, so code 210
                    // decodes as BlankFillingShenlunAnswer.
                    case Answer.WORDS_TYPE:
                        return deserializer.fromJson(json, BlankFillingShenlunAnswer.class);
                    case Answer.RICH_TEXT_TYPE:
                        return deserializer.fromJson(json, RichTextAnswer.class);
                    case Answer.WRITING_TYPE:
                        return deserializer.fromJson(json, WritingAnswer.class);
                    case Answer.SMARTPEN_TYPE:
                        return deserializer.fromJson(json, SmartpenAnswer.class);
                    case Answer.SYMMETRY_LINE_TYPE:
                    // SYMMETRY_LINE_CORRECT_TYPE is 211, the same as SORT_CHOICE_TYPE, so code 211
                    // decodes as SymmetryLineAnswer.
                    case Answer.SYMMETRY_LINE_CORRECT_TYPE:
                        return deserializer.fromJson(json, SymmetryLineAnswer.class);
                    case Answer.FILLING_COMMUTATIVE_BACKEND_TYPE:
                    case Answer.FILLING_COMMUTATIVE_TYPE:
                        return deserializer.fromJson(json, FillingCommutativeAnswer.class);
                    case Answer.MULTI_STAGE_OPTION_TYPE:
                        return deserializer.fromJson(json, StageAnswer.class);
                    case Answer.ENUM_TYPE:
                        return deserializer.fromJson(json, EnumAnswer.class);
                    case Answer.KEY_WORD_INDEX_GROUP_TYPE:
                        return deserializer.fromJson(json, GroupAnswer.class);
                    case Answer.IMAGES_TYPE:
                        return deserializer.fromJson(json, ImagesAnswer.class);
                    case Answer.EXAMINE_TYPE:
                        return deserializer.fromJson(json, ExamineAnswer.class);
                    case Answer.MATCH_TYPE:
                        return deserializer.fromJson(json, MatchAnswer.class);
                    // Any other code, including UNKNOWN_TYPE, becomes an UnknownTypeAnswer instead
                    // of failing the whole parse.
                    default:
                        return deserializer.fromJson(json, UnknownTypeAnswer.class);
                }
            } catch (Throwable t) {
                throw new JsonParseException(t);
            }
        }

        @Override
        public JsonElement serialize(Answer src, Type typeOfSrc, JsonSerializationContext context) {
            // toJsonTree(Object) uses the runtime class of src, so the subclass fields are written
            // along with type, which lets deserialize pick the class again.
            return JsonMapper.getSerializer().toJsonTree(src);
        }
    }

}
