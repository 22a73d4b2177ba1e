package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.business.question.data.answer.Answer;

/** Holds the app's one Gson instance; a question's accessories and answers are read by their type, as the app's mapper reads them. */
public final class GsonHelper {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Accessory.class, new Accessory.AccessoryJsonAdapter())
            .registerTypeAdapter(Answer.class, new Answer.AnswerJsonAdapter())
            .create();

    public static Gson getGson() {
        return GSON;
    }
}
