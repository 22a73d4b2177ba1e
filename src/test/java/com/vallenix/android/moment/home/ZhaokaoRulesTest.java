/*
 * Tests of the rules the recruitment screens rely on. Route extras given as strings are injected
 * into annotated fields in those fields' types. A non-success answer reaches onFailed with its
 * code and message. In a multi-select tag group, an exclusive tag and the other tags clear each
 * other. Each test works directly on the classes involved, with no stub server.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.ui.selectable.SelectableGroup;
import com.vallenix.android.ui.selectable.SelectableViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The rules the recruitment screens rest on: answers, route parameters and tag selection. */
@RunWith(RobolectricTestRunner.class)
public class ZhaokaoRulesTest {

    /**
     * Screen stands in for an activity's fields, so parameter injection can be checked without
     * starting one.
     */
    static class Screen {
        @PathVariable
        long articleId;
        /**
         * The value is read from the extra named "ids" rather than one named after the field.
         */
        @RequestParam(alternate = "ids")
        List<Long> positionIds;
        @RequestParam
        String keyWord = "kept";
    }

    @Test
    public void routeValuesFillTheScreensFieldsInTheirTypes() {
        Bundle extras = new Bundle();
        extras.putString("articleId", "5001");
        extras.putString("ids", "[9001,9002]");
        Screen screen = new Screen();
        // Conversion follows each field's type: "5001" becomes 5001L, and the JSON text
        // "[9001,9002]" becomes a list of two longs.
        BaseActivity.injectParams(screen, extras);
        assertEquals(5001L, screen.articleId);
        assertEquals(List.of(9001L, 9002L), screen.positionIds);
        assertEquals("kept", screen.keyWord);
    }

    @Test
    public void aRefusedAnswerIsAFailureWithItsCode() {
        // With code 404, the answer counts as a refusal even though it arrives through a normal
        // emission.
        BaseRsp<String> refused = new BaseRsp<>();
        refused.setCode(404);
        refused.setMsg("not found");
        List<Object> heard = new ArrayList<>();
        Observable.just(refused).subscribe(new BaseRspObserver<String>() {
            @Override
            public void onSuccess(String data) {
                heard.add("success " + data);
            }

            @Override
            public void onFailed(int code, Throwable e) {
                heard.add(code + " " + e.getMessage());
            }
        });
        // Exactly one entry is recorded, which shows that onFailed received the code and message
        // and onSuccess was never called.
        assertEquals(List.of("404 not found"), heard);
    }

    static ArticleTag tag(long id, String name, boolean exclusive) {
        ArticleTag tag = new ArticleTag();
        tag.setId(id);
        tag.setName(name);
        tag.setExclusive(exclusive);
        return tag;
    }

    @Test
    public void anExclusiveTagAndTheOthersClearEachOther() {
        FbActivity page = Robolectric.buildActivity(FbActivity.class).setup().get();
        SelectableGroup<ArticleTag> group = new SelectableGroup<>(page);
        List<List<ArticleTag>> heard = new ArrayList<>();
        group.setup(parent -> new SelectableViewHolder<ArticleTag>(parent, R.layout.moment_zhaokao_tag_course_item) {
                    @Override
                    public void bindData(ArticleTag item) {
                        ((TextView) itemView.findViewById(R.id.title)).setText(item.getName());
                    }
                }, (item, selected) -> heard.add(selected),
                new SelectableGroup.Config.Builder().setColumnCount(3).setMultiSelect(true).build());
        ArticleTag all = tag(0, "全部", true);
        ArticleTag beijing = tag(11, "北京", false);
        ArticleTag jiangsu = tag(32, "江苏", false);
        // 全部 starts selected, so the first tap on a regular tag has to clear it.
        all.setSelected(true);
        group.setData(List.of(all, beijing, jiangsu));
        page.setContentView(group);

        assertTrue(tap(group, "北京"));
        assertTrue(tap(group, "江苏"));
        // Choosing any non-exclusive tag deselects the exclusive one.
        assertFalse(all.isSelected());
        assertEquals(List.of(beijing, jiangsu), group.getSelected());

        assertTrue(tap(group, "江苏"));
        assertTrue("a selected tag stays when the group doesn't allow deselecting", jiangsu.isSelected());

        // Choosing the exclusive tag clears every other selection, leaving 全部 alone.
        assertTrue(tap(group, "全部"));
        assertEquals(List.of(all), group.getSelected());
        // Four taps are made, but the second tap on 江苏 changes nothing. That leaves three listener
        // calls: 北京, 江苏 and 全部.
        assertEquals(3, heard.size());
    }
}
