package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;

import java.util.List;

/** The user's target exams as last saved, kept in the preferences. */
public class FavoriteQuizCache {
    private static final FavoriteQuizCache instance = new FavoriteQuizCache();

    public static FavoriteQuizCache getInstance() {
        return instance;
    }

    public void save(List<FavoriteQuiz> list) {
        PrefStore.put("course", "favorite.quiz.list", list);
    }

    /** null when nothing was saved. */
    public List<FavoriteQuiz> getFavorites() {
        String json = PrefStore.getString("course", "favorite.quiz.list", null);
        return json == null ? null : new Gson().fromJson(json, new TypeToken<List<FavoriteQuiz>>() { }.getType());
    }
}
