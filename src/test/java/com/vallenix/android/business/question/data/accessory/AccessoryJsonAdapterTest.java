package com.vallenix.android.business.question.data.accessory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.json.JsonMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GsonProvider;

/**
 * A question as the server sends it, read through the app's mapper or its HTTP client's Gson, gets
 * each accessory of its type's class.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessoryJsonAdapterTest {

    @Test
    public void typeCodePicksTheAccessoryClass() throws Exception {
        String json = "{\"id\": 102, \"type\": 0, \"accessories\": ["
                + "{\"type\": 115, \"content\": \"小事见治理\", \"desc\": \"勾画审题点\"},"
                + "{\"type\": 183, \"primary\": [{\"id\": 3, \"name\": \"民法典第一条\"}]},"
                + "{\"type\": 182, \"wordCount\": 1000}, {\"type\": 999}],"
                + "\"material\": {\"accessories\": [{\"type\": 151}]}}";
        for (Question question : new Question[]{JsonMapper.fromJson(json, Question.class),
                GsonProvider.getGson2().fromJson(json, Question.class)}) {
            assertEquals("勾画审题点", ((PluginAccessory) question.accessories[0]).desc);
            assertEquals(1, ((LawAccessory) question.accessories[1]).getPrimary().length);
            assertEquals(1000, ((WritingAccessory) question.accessories[2]).getWordCount());
            // A code that no class takes stays a plain accessory with its code.
            assertSame(Accessory.class, question.accessories[3].getClass());
            assertEquals(999, question.accessories[3].getType());
            assertTrue(question.material.accessories[0] instanceof TranslationAccessory);
        }
    }
}
