/*
 * Calls both solvers directly on small matrices chosen to hit a row swap, the relative pivot
 * tolerance, singular input and the copy made by setMatrix, each through a helper that keeps the
 * needed call order.
 */
package an.MatrixOperation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The branches of the two solvers that the screens' tests don't reach. */
public class SolverTest {
	static float determinant(float[][] matrix) {
		FloatMatrixSolver.computeDeterminant(matrix);
		return FloatMatrixSolver.getDeterminant();
	}

	static float[][] inverse(float[][] augmented) {
		GaussJordanSolver.setMatrix(augmented);
		GaussJordanSolver.solve();
		return GaussJordanSolver.getInverse();
	}

	@Test
	public void determinantFlipsItsSignOnEachRowSwapAndIsZeroWhenSingular() {
		// The matrix [[0,1],[1,0]] takes row 1 as its first pivot, so one swap gives −1; the
		// cyclic 3×3 needs two swaps, back to +1.
		assertEquals(-1f, determinant(new float[][] { { 0, 1 }, { 1, 0 } }), 0);
		assertEquals(1f, determinant(new float[][] { { 0, 1, 0 }, { 0, 0, 1 }, { 1, 0, 0 } }), 1e-6);
		assertEquals(0f, determinant(new float[][] { { 1, 2, 3 }, { 4, 5, 6 }, { 7, 8, 9 } }), 0);
		assertEquals(0f, determinant(new float[][] { { 0, 0 }, { 0, 0 } }), 0);
		// The pivot 1e-4 is the largest entry of its own row, so its share is 1 and the relative
		// tolerance does not treat it as singular.
		assertEquals(1e-4f, determinant(new float[][] { { 1e-4f, 0 }, { 0, 1 } }), 1e-10);
	}

	@Test
	public void inverseSwapsRowsAndIsNullWhenSingular() {
		float[][] augmented = { { 0, 2, 1, 0 }, { 4, 0, 0, 1 } };
		float[][] inverse = inverse(augmented);
		assertArrayEquals(new float[] { 0, 0.25f }, inverse[0], 1e-7f);
		assertArrayEquals(new float[] { 0.5f, 0 }, inverse[1], 1e-7f);
		assertEquals(4f, augmented[1][0], 0);
		assertArrayEquals(new float[] { 1000, 0 }, inverse(new float[][] { { 1e-3f, 0, 1, 0 }, { 0, 1e3f, 0, 1 } })[0], 1e-3f);
		assertNull(inverse(new float[][] { { 1, 2, 1, 0 }, { 2, 4, 0, 1 } }));
		// The identity half lies outside the row scale, so a zero left block gives null.
		assertNull(inverse(new float[][] { { 0, 0, 1, 0 }, { 0, 0, 0, 1 } }));
	}
}
