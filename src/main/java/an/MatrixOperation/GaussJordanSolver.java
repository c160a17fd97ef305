package an.MatrixOperation;

/**
 * Inverts a matrix by Gauss–Jordan elimination on the augmented matrix [A | I]. It is driven
 * through static calls that share its static state: setMatrix, then solve, then getInverse.
 */
public class GaussJordanSolver {
	/**
	 * A pivot smaller than this share of the largest entry of its row in A counts as 0, so a
	 * matrix that is singular up to float rounding is treated as singular.
	 */
	static final double PIVOT_TOLERANCE = 1e-6;
	static double[][] matrix;
	static boolean singular;

	/**
	 * Takes the n×2n augmented matrix [A | I]; the values are copied, so the argument is not
	 * changed.
	 */
	public static void setMatrix(float[][] augmented){
		matrix = toDouble(augmented);
	}

	public static void solve(){
		singular = reduce(matrix) == 0;
	}

	/**
	 * The right n×n block after solve, which is the inverse of A, or null when A is singular.
	 */
	public static float[][] getInverse(){
		if( singular ) return null;
		int n = matrix.length;
		float[][] inverse = new float[n][n];
		for( int i = 0 ; i < n ; i++ ){
			for( int j = 0 ; j < n ; j++ ) inverse[i][j] = (float)matrix[i][n+j];
		}
		return inverse;
	}

	static double[][] toDouble(float[][] values){
		double[][] copy = new double[values.length][];
		for( int i = 0 ; i < values.length ; i++ ){
			copy[i] = new double[values[i].length];
			for( int j = 0 ; j < values[i].length ; j++ ) copy[i][j] = values[i][j];
		}
		return copy;
	}

	/**
	 * Reduces the left n×n block of the n-row matrix m to the identity, applying every row
	 * operation to the whole rows. Each column takes as pivot the row whose entry is largest
	 * against the rest of that row, and the rows are swapped, which flips the sign of the
	 * determinant. Returns the determinant of the left block, or 0 when it is singular; m is then
	 * left partly reduced.
	 */
	static double reduce(double[][] m){
		int n = m.length;
		double[] rowScale = new double[n];
		for( int i = 0 ; i < n ; i++ ){
			for( int j = 0 ; j < n ; j++ ) rowScale[i] = Math.max(rowScale[i], Math.abs(m[i][j]));
		}
		double determinant = 1;
		for( int col = 0 ; col < n ; col++ ){
			int pivot = col;
			double best = 0;
			for( int r = col ; r < n ; r++ ){
				double share = rowScale[r] == 0 ? 0 : Math.abs(m[r][col]) / rowScale[r];
				if( share > best ){
					best = share;
					pivot = r;
				}
			}
			if( best <= PIVOT_TOLERANCE ) return 0;
			if( pivot != col ){
				double[] row = m[col];
				m[col] = m[pivot];
				m[pivot] = row;
				double scale = rowScale[col];
				rowScale[col] = rowScale[pivot];
				rowScale[pivot] = scale;
				determinant = -determinant;
			}
			double pivotValue = m[col][col];
			determinant *= pivotValue;
			for( int j = 0 ; j < m[col].length ; j++ ) m[col][j] /= pivotValue;
			for( int r = 0 ; r < n ; r++ ){
				double factor = m[r][col];
				if( r == col || factor == 0 ) continue;
				for( int j = 0 ; j < m[r].length ; j++ ) m[r][j] -= factor * m[col][j];
			}
		}
		return determinant;
	}
}
