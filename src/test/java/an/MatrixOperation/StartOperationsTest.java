package an.MatrixOperation;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartOperationsTest {
	@Test
	public void startShowsTheMainMenu() {
		StartOperations activity = Robolectric.buildActivity(StartOperations.class).setup().get();
		for (int id : new int[] { R.id.det, R.id.inverse, R.id.rank, R.id.kernel, R.id.eigen }) {
			assertNotNull(activity.findViewById(id));
		}
	}
}
