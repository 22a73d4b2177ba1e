/*
 * Loads solutions through ExerciseSolutionsState, backed by ApiStubServer. The first state is
 * given an Exercise without a sheet and asks for question 101. The second is given a sheet with
 * paperId 11, and question 102 comes back with its own id. The await helper turns each LiveData
 * into a plain value by observing it and idling until it is filled.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStore;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.Solution;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** An exercise's solutions load from the stand-in server: by question ids, or as the exercise's whole paper. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseSolutionsStateTest {

    @Test
    public void loadsSolutionsByIdsOrPaper() throws Exception {
        ApiStubServer.start();
        ViewModelStore store = new ViewModelStore();
        // Each state gets its own ViewModelStore through the supplier lambda.
        ExerciseSolutionsState byIds = new ExerciseSolutionsState("shenlun", Arrays.asList(101L, 102L), new Exercise(), () -> store);
        Solution first = await(byIds.getSolution(101L));
        assertTrue(first.content.contains("垃圾分类"));

        Exercise onPaper = new Exercise();
        onPaper.setSheet(new Sheet());
        onPaper.getSheet().paperId = 11;
        // A fresh store, so byPaper does not get the view model that byIds already created in the
        // first store.
        ViewModelStore paperStore = new ViewModelStore();
        ExerciseSolutionsState byPaper = new ExerciseSolutionsState("shenlun", Arrays.asList(101L, 102L), onPaper, () -> paperStore);
        assertEquals(102L, await(byPaper.getSolution(102L)).id);
    }

    /**
     * observeForever makes the LiveData active, since LiveData starts its work only once it has an
     * observer. idleUntil then loops until a value arrives. The observer is never removed.
     */
    private static Solution await(LiveData<Solution> data) throws InterruptedException {
        data.observeForever(solution -> { });
        idleUntil(() -> data.getValue() != null);
        return data.getValue();
    }
}
