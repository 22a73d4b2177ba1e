package unnamed;

import com.vallenix.android.im.data.message.Message;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

/** One message's sending as a stream: it emits the message once the send has ended. */
public class SendResult extends Single<Message> {
    private final ObservableCreator.Sender sender;

    public SendResult(ObservableCreator.Sender sender) {
        this.sender = sender;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Message> observer) {
        observer.onSubscribe(Disposables.empty());
        try {
            sender.send(observer::onSuccess);
        } catch (Exception e) {
            observer.onError(e);
        }
    }
}
