package com.vallenix.android.moment.home.zhaokao.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * Deletes saved positions of one exam type: the listed ids, or all but the excluded ones.
 */
public class DeleteMyPositionRequest extends BaseData {
    public int examType;
    public Boolean selectAll;
    public List<Long> positionId;
    public List<Long> excludePositionIds;
}
