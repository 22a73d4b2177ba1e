package unnamed;

public class CollectionUtils2 extends CollectionUtils {
}
