/*
 * Groups three lists with an enabled flag. The lists are stored as given, with no copy, and the
 * three-argument constructor sets enabled to true.
 */
package unnamed;

import java.util.List;

public class MessageBuckets<T>
{
    public final List<T> firstList;
    public final List<T> secondList;
    public final List<T> thirdList;

    public boolean enabled;

    public MessageBuckets(List<T> firstList, List<T> secondList, List<T> thirdList)
    {
        this(firstList, secondList, thirdList, true);
    }

    public MessageBuckets(List<T> firstList, List<T> secondList, List<T> thirdList, boolean enabled)
    {
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.enabled = enabled;
    }
}
