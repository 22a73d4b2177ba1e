/*
 * A Runnable that runs the wrapped bp task when run() is called, and also keeps the manager it was
 * given.
 */
package unnamed;

import com.xiaomi.push.bp;

public class ReportTask implements Runnable {

    public final bp task;

    public final com.xiaomi.clientreport.manager.a reportManager;

    public ReportTask(com.xiaomi.clientreport.manager.a manager, bp task) {
        this.reportManager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        this.task.run();
    }
}
