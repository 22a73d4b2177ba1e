package unnamed;

import com.vallenix.android.im.relation.group.RelationGroup;

/** Asked to delete a relation group. */
public interface GroupDeleteListener {
    void onDelete(RelationGroup group);
}
