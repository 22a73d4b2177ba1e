package com.vallenix.android.moment.invisible;

import com.vallenix.android.common.data.BaseData;

/**
 * A favourite or like whose content can no longer be seen (deleted or hidden): its id and type,
 * to undo it, and its score, the paging cursor.
 */
public class Invisible extends BaseData {
    public long id;
    public int type;
    public long score;
}
