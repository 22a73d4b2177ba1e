package com.vallenix.android.moment.home.zhaokao.position;

import com.vallenix.android.moment.home.zhaokao.data.DeleteMyPositionRequest;
import com.vallenix.android.moment.home.zhaokao.data.Position;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.Collections;

import unnamed.TagApi;

/** What a position row does with the saved positions that can be compared. */
public final class PositionItemViewHolder {

    /**
     * Adds the position to the saved (comparable) positions, or takes it out when it is in; once
     * the server agrees the position's state flips and onChanged runs.
     */
    public static void toggleCompare(Position.PositionBasicInfo position, Runnable onChanged) {
        BaseRspObserver<Boolean> observer = new BaseRspObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean done) {
                if (Boolean.TRUE.equals(done)) {
                    position.inMyPosition = !position.inMyPosition;
                    onChanged.run();
                }
            }
        };
        if (position.inMyPosition) {
            DeleteMyPositionRequest request = new DeleteMyPositionRequest();
            request.examType = position.examType;
            request.positionId = Collections.singletonList(position.positionId);
            TagApi.getInstance().deleteMyPositions(request).subscribe(observer);
        } else {
            TagApi.getInstance().addMyPosition(position.positionId).subscribe(observer);
        }
    }
}
