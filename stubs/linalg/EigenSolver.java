/*
 * Stand-in for the linear algebra library that the activity imports as linalg, which can't be had
 * under that name: it hands on to Jama's eigenvalue decomposition, with only the members the
 * activity calls. getEigenvectors() holds one eigenvector per column.
 */
package linalg;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

public class EigenSolver {
	private final EigenvalueDecomposition decomposition;

	public EigenSolver(MatrixCalculator matrix) {
		decomposition = matrix.matrix.eig();
	}

	public double[] getRealEigenvalues() {
		return decomposition.getRealEigenvalues();
	}

	public double[] getImagEigenvalues() {
		return decomposition.getImagEigenvalues();
	}

	public Matrix getEigenvectors() {
		return decomposition.getV();
	}
}
