package an.MatrixOperation;

/**
 * Determinant of a square float matrix, driven through static calls: computeDeterminant stores
 * the value and getDeterminant reads it afterwards.
 */
public class FloatMatrixSolver {
	static float determinant;

	/**
	 * Gaussian elimination with row swaps on a copy of the matrix, so a zero pivot does not stop
	 * it. A singular matrix gives 0.
	 */
	public static void computeDeterminant(float[][] matrix){
		determinant = (float)GaussJordanSolver.reduce(GaussJordanSolver.toDouble(matrix));
	}

	public static float getDeterminant(){
		return determinant;
	}
}
