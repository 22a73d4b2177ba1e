/*
 * Starts ActionInfoBuilder records: createAction and forType put the action id under "actionId",
 * newAction gives an empty record, and the two instance methods put a single key, which may hold a
 * list of nested records.
 */
package unnamed;

import java.util.List;

/** Makes statistics records: an action record carries its action id, a plain one starts empty. */
public class ActionFactory {

    private static final ActionFactory INSTANCE = new ActionFactory();

    public static ActionFactory getInstance() {
        return INSTANCE;
    }

    public static ActionInfoBuilder createAction(int actionId) {
        return new ActionInfoBuilder().put("actionId", actionId);
    }

    /**
     * forType(5) gives the same record as createAction(5), namely {actionId=5}.
     */
    public static ActionInfoBuilder forType(int actionId) {
        return createAction(actionId);
    }

    public static ActionInfoBuilder newAction() {
        return new ActionInfoBuilder();
    }

    public ActionInfoBuilder create(String key, Object value) {
        return newAction().put(key, value);
    }

    public ActionInfoBuilder createWithList(String key, List<ActionInfoBuilder> list) {
        return newAction().put(key, list);
    }
}
