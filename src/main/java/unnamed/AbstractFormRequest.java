/*
 * Base for API requests whose parameters come from a ParamsHolder form; both constructors install
 * a fresh ResultHandler, the shorter passing no callback.
 */
package unnamed;

/**
 * 处理Form请求的基类。
 */
public abstract class AbstractFormRequest<Form extends ParamsHolder, Result>
    extends BaseApiRequest<Form, Result> {

    public AbstractFormRequest(String method, Form form) {
        this(method, form, null);
    }

    public AbstractFormRequest(String method, Form form, ResultCallback<Result> resultCallback) {
        super(method, form, resultCallback);
        setResultHandler(new ResultHandler<>());
    }
}
