/*
 * Wraps calls to the customer-service chat client in RxJava observables. Each wrapper
 * (checkSessionEmpty, login, register, sendMessageAsync) defers its call until subscription. The
 * matching static helper then turns the client's callback into exactly one emitted value followed
 * by completion. Failures therefore arrive as values, never as stream errors. initKefu differs: it
 * configures and initializes the shared ChatClient singleton at once when called and returns an
 * already finished Observable. The single instance exists only to supply logging to the static
 * methods.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.content.Context;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.callback.ValueCallBack;

import java.lang.reflect.Field;

/**
 * 客服相关的服务
 * step1: initKefu() 初始化
 * step2: checkSessionEmpty() 是否进入排队页面
 *        register() 注册/复用 客服账号
 *        login() 登录环信账号
 * step3: sendMessageAsync() 发送消息
 */
public class KefuModule implements Loggable {

    /**
     * Static methods use this instance for logError, since they have no receiver of their own.
     */
    public static final KefuModule INSTANCE = new KefuModule();

    public static KefuModule getInstance(){
        return INSTANCE;
    }

    /**
     * Emits true when the lookup reports no current session for the account, and false when one
     * exists or the lookup fails. Each subscription repeats the lookup.
     */
    public static Observable<Boolean> checkSessionEmpty(final String myAccount) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                fetchCurrentSessionId(myAccount, e);
            }
        });
    }

    //region async init kefu
    public static Observable<Boolean> initKefu(Context context, String appId, String tenantId) {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey(appId);
        options.setTenantId(tenantId);
        options.showVisitorWaitCount();
        // Init runs only if the reflective check reports the client as not yet initialized. A
        // failed check returns false and so triggers init again.
        if(!isClientInitialized()){
            // ChatClient#init(Context, ChatClient$Options)
            boolean inited = ChatClient.getInstance().init(context, options);
            if (!inited) {
                getInstance().logError("kefu", String.format("KefuModule init fail, appId:%s, tenantId:%s", KefuConfig.getInstance().appKey, KefuConfig.getInstance().tenantId));
                // An init failure yields a single false instead of an error, and the statistics
                // setting below is then left untouched.
                return Observable.just(false);
            }
        }

        // 禁用统计
        EMClient.getInstance().getOptions().setEnableStatistics(false);
        // Reached both after a fresh successful init and when init was skipped, so true also
        // covers an already initialized client.
        return Observable.just(true);
    }

    // 通过反射读取 ChatClient 的 isInitialized 字段
    public static boolean isClientInitialized(){
        String className = null;
        try {
            className = ChatClient.TAG;
            Field field = ReflectUtils.findField(ChatClient.class, "isInitialized");
            // Access is forced so that a non-public field can be read from the singleton instance.
            field.setAccessible(true);
            return field.getBoolean(ChatClient.getInstance());
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
    }
    //endregion

    //region 查询当前是否要进入排队页面
    public static void fetchCurrentSessionId(final String myAccount, final ObservableEmitter<Boolean> e) throws Exception {
        ChatClient.getInstance().chatManager().getCurrentSessionId(
                myAccount, new ValueCallBack<String>() {
                    @Override
                    public void onSuccess(String sessionId) {
                        // Emits true only for an empty id, e.g. "" gives true and "abc" gives
                        // false.
                        if (StringUtils.isEmpty(sessionId)) {
                            e.onNext(true);
                        } else {
                            e.onNext(false);
                        }
                        e.onComplete();
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        getInstance().logError("kefu", String.format("Get current sessionId fail error:%s, errorMsg:%s,"
                                + " imAccount:%s", error, errorMsg, myAccount));
                        // A failed lookup emits false, the same value as an existing session, so
                        // subscribers cannot tell the two cases apart.
                        e.onNext(false);
                        e.onComplete();
                    }
                });
    }
    //endregion
    
    //region 登录环信
    /**
     * 用户登录
     */
    public static void loginAccount(final String accessToken, final String password, final  ObservableEmitter<Integer> e) throws Exception {
        // ChatClient#login(String, String, Callback)
        ChatClient.getInstance().login(accessToken, password, new Callback() {

            @Override
            public void onSuccess() {
                // 0 signals success. Every other emitted value is the client's error code.
                e.onNext(0);
                e.onComplete();
            }

            @Override
            public void onError(int error, String errorMsg) {
                if(error == 200){ // 200 按成功处理
                    onSuccess();
                    return;
                }
                
                // Other codes are logged with the account and emitted as the value. The stream
                // still completes normally, so the caller must check for a nonzero result.
                KefuModule.getInstance()
                        .logError("kefu", 
                                String.format("login fail account:%s, errCode:%s, errMsg:%s", accessToken, error, errorMsg));
                e.onNext(error);
                e.onComplete();
            }

            // Progress updates are ignored; only the final outcome is emitted.
            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
    //endregion

    //region 注册环信
    public static void registerAccount(final String accessToken, final String password, final  ObservableEmitter<Integer> e) throws Exception {
        /**
         * 用户注册
         */
        ChatClient.getInstance().register(accessToken, password, new Callback() {
            @Override
            public void onSuccess() {
                // Same contract as login: 0 on success, otherwise the error code.
                e.onNext(0);
                e.onComplete();
            }

            @Override
            public void onError(int error, String errorMsg) {
                // Code 203 takes the success path and emits 0. This lets register be followed by
                // login for an account that already exists.
                if(error == 203){ // 203 按成功处理
                    onSuccess();
                    return;
                }
                
                // Codes other than 203 are logged and emitted just as in login.
                KefuModule.getInstance().logError("kefu",
                        String.format("register fail account:%s, errCode:%s, errMsg:%s", accessToken, error, errorMsg));
                e.onNext(error);
                e.onComplete();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
    //endregion
    
    

    

    
    //region send msg
    public static void sendMessage(final Message message, final ObservableEmitter<Integer> e) throws Exception {
        // send message  
        // ChatClient#ChatManager#sendMessage
        ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {

            @Override
            public void onSuccess() {
                e.onNext(0);
                e.onComplete();
            }

            // Unlike login and register, no error code is mapped to success here.
            @Override
            public void onError(int error, String errorMsg) {
                // The whole message is serialized to JSON in the log line for diagnosis.
                KefuModule.getInstance()
                        .logError("kefu", String.format("send message fail errCode:%s, errMsg:%s, message:%s", error, errorMsg,
                                JsonUtils.toJson(message)));
                e.onNext(error);
                e.onComplete();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
    //endregion
    
    
    //region rx method
    //region login
    
    public static Observable<Integer> login(final String accessToken, final String password) {
        // The login call starts only on subscription and runs again for every subscriber. The
        // Integer follows loginAccount's codes.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                loginAccount(accessToken, password, e);
            }
        });
    }
    //endregion
    
    //region register
    public static Observable<Integer> register(final String accessToken, final String password) {
        // Each subscriber triggers its own registration attempt, emitting 0 or the error code.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                registerAccount(accessToken, password, e);
            }
        });
    }
    //endregion
    
    public static Observable<Integer> sendMessageAsync(final Message message) {
        // Resubscribing sends the same message again.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                sendMessage(message, e);
            }
        });
    }

    //endregion rx method
    
    @Override
    public void logInfo(String domain, String msg) {
        // Log calls delegate to LogUtils, tagged with this instance.
        LogUtils.info(this, domain, msg);
    }

    @Override
    public void logDebug(String domain, String msg) {
        LogUtils.debug(this, domain, msg);
    }

    @Override
    public String getDebugTag() {
        return LogUtils.tag(this);
    }

    public void logError(String domain, String msg) {
        // Used by every failure path above, always with the "kefu" domain.
        LogUtils.error(this, domain, msg);
    }
}
