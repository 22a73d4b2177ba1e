/*
 * Checks CramDifficultyHelper on a template parsed by Gson from JSON with three difficulties.
 * Types 1 and 2 have status 1, which these results treat as unlocked, and type 3 has status 0,
 * treated as locked. The JSON key difficultys matches the bean's field as spelled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.vallenix.android.module.vip.cram.data.CramItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cram difficulties: only unlocked ones are chosen, and the unlock hint comes from the nearest unlocked one. */
@RunWith(RobolectricTestRunner.class)
public class CramDifficultyHelperTest {

    @Test
    public void choosesUnlockedDifficultiesAndHints() {
        CramItemBean.TemplateItemBean item = new Gson().fromJson("{\"id\":7,\"difficultys\":["
                + "{\"type\":1,\"status\":1,\"unLockDesc\":\"easy done\"},"
                + "{\"type\":2,\"status\":1,\"unLockDesc\":\"normal done\"},"
                + "{\"type\":3,\"status\":0}]}", CramItemBean.TemplateItemBean.class);

        // Of the two unlocked types, 2 is chosen, the later and higher one.
        assertEquals(2, CramDifficultyHelper.findUnlockedDifficulty(item).getType());
        // Type 3 is present in the list, yet the lookup returns null for it because it is locked.
        assertNull(CramDifficultyHelper.findDifficultyOfType(item, 3));
        // The hint comes from type 2, the last unlocked entry, not from type 1.
        assertEquals("normal done", CramDifficultyHelper.getUnlockHint(item.getDifficultys()));
        // The locked third entry's description carries a locked marker after its name.
        assertEquals("困难（未解锁）", CramDifficultyHelper.describeDifficulty(item.getDifficultys().get(2)).toString());
        // buildModeTitle(1, 2) joins a mode name and a difficulty name with a hyphen.
        assertEquals("极速模式-正常", CramDifficultyHelper.buildModeTitle(1, 2).toString());
    }
}
