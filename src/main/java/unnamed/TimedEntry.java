/*
 * Records a named entry whose start and end times begin at -1 and whose status begins at 0. The
 * constructor stores a null name as an empty string, so a new entry never has a null name.
 */
package unnamed;

public class TimedEntry {
    public String name;

    public long startTime;

    public long endTime;

    public int status;

    public TimedEntry(String name) {
        if (name == null) {
            this.name = "";
        } else {
            this.name = name;
        }
        this.startTime = -1;
        this.endTime = -1;
        this.status = 0;
    }

    public int getStatus() {
        return this.status;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
