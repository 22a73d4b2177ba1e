package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.question.common.logic.IAnswerSync;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Keeps an exercise's answers in step with the server: answers given are queued, and every half
 * minute once started (and on each syncAnswers) the queued ones are uploaded as
 * {"exerciseId": .., "userAnswers": [..]}; those sent are dropped from the queue once the server
 * took them. Subclasses say how the upload goes and what a background flush does with its result.
 */
public abstract class BaseAnswerSync implements IAnswerSync {

    public static final long FLUSH_INTERVAL_MILLIS = 30_000;

    public final String subject;
    public final long exerciseId;
    private final Map<Long, UserAnswer> pending = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
            handler.postDelayed(this, FLUSH_INTERVAL_MILLIS);
        }
    };

    public BaseAnswerSync(String subject, long exerciseId) {
        this.subject = subject;
        this.exerciseId = exerciseId;
    }

    /** Uploads the queued answers in the background. */
    public abstract void flush();

    public abstract Observable<Response<Void>> uploadAnswers(String sliceJson, long status, RequestBody body);

    /** Queues an answer for the next upload; a newer answer to the same question replaces it. */
    public synchronized void offer(UserAnswer answer) {
        pending.put(answer.questionId, answer);
    }

    /** Whether an answer to the question waits to be sent. */
    public synchronized boolean isPending(long questionId) {
        return pending.containsKey(questionId);
    }

    @Override
    public void start() {
        handler.removeCallbacks(flushTask);
        handler.postDelayed(flushTask, FLUSH_INTERVAL_MILLIS);
    }

    public void stop() {
        handler.removeCallbacks(flushTask);
    }

    @Override
    public Observable<Response<Void>> syncAnswers() {
        final List<UserAnswer> sent;
        synchronized (this) {
            sent = new ArrayList<>(pending.values());
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("exerciseId", exerciseId);
        body.put("userAnswers", sent);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getGson2().toJson(body));
        return uploadAnswers(subject, 0, requestBody).doOnNext(response -> {
            if (response.isSuccessful()) {
                synchronized (this) {
                    for (UserAnswer answer : sent) {
                        if (pending.get(answer.questionId) == answer) {
                            pending.remove(answer.questionId);
                        }
                    }
                }
            }
        });
    }
}
