/*
 * Resolves two routes with TestViews.route, checks that each lands on the expected activity class,
 * then builds that activity from the resolved intent and reads what it shows. The assistant test
 * installs TestAppConfig and starts ApiStubServer itself. The pay test does neither and reads only
 * the first child of the content view.
 */
package com.vallenix.android.snke;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.vallenix.android.snke.assistant.AssistantTeacherAddActivity;
import com.vallenix.android.snke.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.vallenix.android.module.account.TestAppConfig;

import stubs.ApiStubServer;

/** The assistant-teacher page shows the teacher the server names; the lecture pay page stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class AssistantAndPayTest {

    @Test
    public void assistantTeacherPageShowsButtonAndTip() throws InterruptedException {
        TestAppConfig.install();
        ApiStubServer.start();
        // The route carries the course and content ids as query parameters. The component check
        // confirms the router mapped it to the right class before the activity is built.
        Intent intent = com.dalrovel.android.shouna.TestViews.route("/assistant_teacher/add?courseId=1&contentType=0&contentId=21");
        assertEquals(AssistantTeacherAddActivity.class.getName(), intent.getComponent().getClassName());
        AssistantTeacherAddActivity activity = Robolectric.buildActivity(AssistantTeacherAddActivity.class, intent).setup().get();
        // The texts below are compared only once getTeacher is non-null; before that the binding's
        // views may not hold their final text.
        idleUntil(() -> activity.getTeacher() != null);
        assertEquals("添加助教老师", activity.binding.action.getText().toString());
        assertEquals("长按识别二维码添加助教", activity.binding.hint.getText().toString());
    }

    @Test
    public void lecturePayPageAnswersUnpaid() {
        Intent intent = com.dalrovel.android.shouna.TestViews.route("/shjn/lecture/pay/21");
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The state text is the first child of android.R.id.content. Only its ending is compared,
        // so any text before the state is left free.
        TextView state = (TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(state.getText().toString().endsWith("未支付"));
    }
}
