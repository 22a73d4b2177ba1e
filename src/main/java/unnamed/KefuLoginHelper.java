/*
 * Logs a visitor into a customer-service chat as one RxJava chain. The account name is normalized,
 * the chat module is initialized with the configured app key and tenant id, and the account is
 * registered. It is then logged in unless a login already exists. Each failing step throws a
 * CauseException carrying a code, and onErrorReturn turns any error into an emitted integer, so
 * subscribers receive codes instead of errors.
 */
package unnamed;

import io.reactivex.Observable;

import io.reactivex.ObservableSource;

import android.content.Context;

import com.vallenix.android.common.util.RegUtils;
import com.vallenix.android.kefu.CauseException;
import com.hyphenate.chat.ChatClient;

public class KefuLoginHelper implements Loggable {

    /**
     * Only names that RegUtils judges to be emails are stripped; for example, a.b_c@x-y.com
     * becomes abcxycom, while other names pass unchanged.
     */
    public static String normalizeAccount(String username) {
        // 去掉账号中的 @ . _ - 字符
        if (RegUtils.isEmail(username)) {
            username = username.replace("@", "");
            username = username.replace(".", "");
            username = username.replace("_", "");
            username = username.replace("-", "");
        }
        return username;
    }

    /** The name that the service shows for the visitor: the account's nickname, else its user id. */
    public static String buildNickName(String userId) {
        String nickname = AccountManager.getInstance().getNickname();
        return StringUtils.isEmpty(nickname) ? userId : nickname;
    }

    public static ObservableSource<Integer> registerIfNeeded(String username, Boolean aBoolean) throws Exception {
        // A false init result aborts the chain with code 100100, which onErrorReturn in login then
        // emits as the value.
        if (!aBoolean) {
            throw new CauseException(100100);
        }
        // Registration is attempted after every successful init, with the same fixed password that
        // login uses; its integer result feeds loginAfterInit.
        return KefuModule.register(username, "<kefu-password>");
    }

    /**
     * Only a registration result of 0 continues; any other code is rethrown. An existing login
     * skips login and reports 0.
     */
    public static ObservableSource<Integer> loginAfterInit(String username, Integer integer) throws Exception {
        if (integer.intValue() != 0) {
            throw new CauseException(integer.intValue());
        }
        if (ChatClient.getInstance().isLoggedInBefore()) {
            return Observable.just(0);
        }
        return KefuModule.login(username, "<kefu-password>");
    }

    public static Integer toErrorCode(Throwable throwable) throws Exception {
        // Any throwable other than a CauseException collapses to the single code 100000.
        return throwable instanceof CauseException ?
                ((CauseException) throwable).getErrCode() :
                100000;
    }

    public Observable<Integer> login(Context context, String username) {
        // Normalized once, so registration and login both use the same account name.
        final String normalizeAccount = normalizeAccount(username);
        return KefuModule.initKefu(
                context,
                KefuConfig.getInstance().appKey,
                KefuConfig.getInstance().tenantId)
                .flatMap(aBoolean -> registerIfNeeded(normalizeAccount, aBoolean))
                .flatMap(integer -> loginAfterInit(normalizeAccount, integer))
                .onErrorReturn(throwable -> toErrorCode(throwable));
    }

    @Override
    public String getDebugTag() {
        return LogUtils.getDebugTag(this);
    }

    @Override
    public void logDebug(String tag, String message) {
        LogUtils.logDebug(this, tag, message);
    }

    @Override
    public void logInfo(String tag, String message) {
        LogUtils.logInfo(this, tag, message);
    }
}
