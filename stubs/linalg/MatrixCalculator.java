/*
 * Stand-in for the linear algebra library that the activity imports as linalg, which can't be had
 * under that name: it hands on to Jama (gov.nist.math:jama), with only the members the activity
 * calls.
 */
package linalg;

import Jama.Matrix;

public class MatrixCalculator {
	final Matrix matrix;

	public MatrixCalculator(double[][] values) {
		matrix = new Matrix(values);
	}

	public int rank() {
		return matrix.rank();
	}

	public double determinant() {
		return matrix.det();
	}
}
