package unnamed;

/** Turns a send that reports through a SendCallback into a SendResult stream. */
public class ObservableCreator {

    public interface Sender {
        void send(SendCallback callback) throws Exception;
    }

    public static SendResult create(Sender sender) {
        return new SendResult(sender);
    }
}
