/*
 * Compares items only by a non-empty id; status plays no part in equality.
 */
package unnamed;

import android.text.TextUtils;

public class IdentityItem {
    public int status = 0;
    public String id = "";

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof IdentityItem)){
            return false;
        }
        IdentityItem item = (IdentityItem) obj;
        // An empty id never matches, so an item with an empty id is not equal even to itself.
        return !TextUtils.isEmpty(item.id) && item.id.equals(this.id);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which matches how equals compares items.
        return id == null ? 0 : id.hashCode();
    }
}
