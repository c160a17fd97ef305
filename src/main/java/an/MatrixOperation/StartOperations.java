/*
 * Runs a matrix calculator in one Android activity that swaps layouts for determinant, inverse,
 * rank, kernel and eigenvalue work, on grids from 2x2 to 5x5 or on free text with one row per line
 * and commas between values. Each size button calls a show method that sets the layout and caches
 * its EditText cells in the cellNN fields, then a bind method wires the on-screen keypad to that
 * layout. The calc button parses the cells into a matrix field, runs FloatMatrixSolver,
 * GaussJordanSolver or Jama, and keeps the results in fields for a render method. Back navigation
 * and a one-time rate prompt depend on onMainMenu and on a launch count kept in a private file.
 */
package an.MatrixOperation;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.appbrain.h;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Screen state lives in fields rather than being passed along, because each setContentView
 * replaces every view. The cell and button fields always refer to whatever the most recent show
 * method looked up.
 */
public class StartOperations extends Activity {
	/**
	 * Each input screen rebinds the cells its own grid has. Cells that a smaller grid lacks keep
	 * pointing at views from an earlier layout, so each compute method reads only the cells of its
	 * own size. Text-input screens rebind only cell11, which then holds the whole matrix text.
	 */
	EditText cell11, cell12, cell13, cell14, cell15, cell21, cell22, cell23, cell24, cell25, cell31, cell32, cell33,
			cell34, cell35, cell41, cell42, cell43, cell44, cell45, cell51, cell52, cell53, cell54, cell55;
	/**
	 * floatMatrix is n×n on the determinant screens and n×2n (the entries beside an identity
	 * block) on the inverse screens. inverseResult is read back from GaussJordanSolver, and the
	 * inverse result screens treat null as not invertible.
	 */
	float[][] floatMatrix, inverseResult; 
	/**
	 * Double inputs for the kernel and eigen grids. Both go through Jama's
	 * EigenvalueDecomposition.
	 */
	double[][] kernelMatrix, eigenMatrix;
	/**
	 * Parallel arrays of real and imaginary eigenvalue parts. computeKernel and computeEigen both
	 * write them, so the result screens render whichever ran last.
	 */
	double[] eigenReal, eigenImag; 
	/**
	 * Built fresh from rankMatrix on every rank calculation; showRankResult calls rank() on it
	 * straight away.
	 */
	Matrix rankCalculator;
	/**
	 * V from the decomposition as a plain array. Column i, read as eigenVectors[j][i] down the
	 * rows j, belongs to eigenvalue i.
	 */
	double[][] eigenVectors;
	/**
	 * Grid values for rank. They are parsed as float and then widened to double, so float rounding
	 * carries into the matrix.
	 */
	double[][] rankMatrix;
	/**
	 * Reassigned whenever a layout with these ids is set. Every size menu, including the
	 * determinant, rank, kernel and eigen menus, reuses the inv22 to inv55 ids for its size
	 * buttons.
	 */
	Button endButton, twoByTwoButton, threeByThreeButton, fourByFourButton, fiveByFiveButton , nmButton, eigenNnButton, calcButton, resultBackButton, backButton, exitButton;
	/**
	 * Static, so it survives activity recreation within the process. onCreate compares it with the
	 * clock so that initAds runs at most once per 60000 ms.
	 */
	static long lastAdTime = 0;
	
	/**
	 * Set in onCreate. initAds first calls it and then replaces it.
	 */
	private h adService;
	
	/**
	 * Set as soon as the rate dialog opens. The next back press on the main menu then finishes the
	 * activity instead of asking again.
	 */
	Boolean ratePromptShown = false;
	/**
	 * Starts as the literal "" and stays that same object only when loadLaunchCount found no count
	 * file. Otherwise it holds the stored count plus one, as text. onBackPressed tests it by
	 * reference.
	 */
	String launchCount = "";
	/**
	 * True only while the main menu layout is shown. Every main-menu button clears it before it
	 * switches screens.
	 */
	Boolean onMainMenu = false;
	/**
	 * Adds a keypad value to whichever grid cell has focus. It scans editx11 to editx55 row by row
	 * and skips ids the current layout lacks. editx11 must exist, because its lookup has no null
	 * check, and it also takes the key when no cell has focus. The string "del" removes the last
	 * character instead of being appended.
	 */
	public void typeIntoDetCell(String value){
		EditText cell = (EditText)findViewById(R.id.editx11);
		if( ((EditText)findViewById(R.id.editx11)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx11);
		}else if( findViewById(R.id.editx12) != null  && ((EditText)findViewById(R.id.editx12)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx12);
		}else if( findViewById(R.id.editx13) != null  && ((EditText)findViewById(R.id.editx13)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx13);	
		}else if( findViewById(R.id.editx14) != null  && ((EditText)findViewById(R.id.editx14)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx14);	
		}else if( findViewById(R.id.editx15) != null  && ((EditText)findViewById(R.id.editx15)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx15);	
		}else if( findViewById(R.id.editx21) != null  && ((EditText)findViewById(R.id.editx21)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx21);
		}else if( findViewById(R.id.editx22) != null  && ((EditText)findViewById(R.id.editx22)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx22);
		}else if( findViewById(R.id.editx23) != null  && ((EditText)findViewById(R.id.editx23)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx23);	
		}else if( findViewById(R.id.editx24) != null  && ((EditText)findViewById(R.id.editx24)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx24);	
		}else if( findViewById(R.id.editx25) != null  && ((EditText)findViewById(R.id.editx25)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx25);	
		}else if( findViewById(R.id.editx31) != null  && ((EditText)findViewById(R.id.editx31)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx31);
		}else if( findViewById(R.id.editx32) != null  && ((EditText)findViewById(R.id.editx32)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx32);
		}else if( findViewById(R.id.editx33) != null  && ((EditText)findViewById(R.id.editx33)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx33);	
		}else if( findViewById(R.id.editx34) != null  && ((EditText)findViewById(R.id.editx34)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx34);	
		}else if( findViewById(R.id.editx35) != null  && ((EditText)findViewById(R.id.editx35)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx35);	
		}else if( findViewById(R.id.editx41) != null  && ((EditText)findViewById(R.id.editx41)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx41);
		}else if( findViewById(R.id.editx42) != null  && ((EditText)findViewById(R.id.editx42)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx42);
		}else if( findViewById(R.id.editx43) != null  && ((EditText)findViewById(R.id.editx43)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx43);	
		}else if( findViewById(R.id.editx44) != null  && ((EditText)findViewById(R.id.editx44)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx44);	
		}else if( findViewById(R.id.editx45) != null  && ((EditText)findViewById(R.id.editx45)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx45);	
		}else if( findViewById(R.id.editx51) != null  && ((EditText)findViewById(R.id.editx51)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx51);
		}else if( findViewById(R.id.editx52) != null  && ((EditText)findViewById(R.id.editx52)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx52);
		}else if( findViewById(R.id.editx53) != null  && ((EditText)findViewById(R.id.editx53)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx53);	
		}else if( findViewById(R.id.editx54) != null  && ((EditText)findViewById(R.id.editx54)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx54);	
		}else if( findViewById(R.id.editx55) != null  && ((EditText)findViewById(R.id.editx55)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx55);	
		}else {
			cell = (EditText)findViewById(R.id.editx11);
		}
		
		// Delete trims one character. Math.max keeps the end index at 0 for an empty cell, so "12"
		// becomes "1" and "" stays "".
		if( value.equals("del") ){
			cell.setText(cell.getText().toString().substring(0, Math.max( cell.getText().length()-1, 0) ));
			// Moves the caret to the end so the next key lands after the text just changed.
			cell.setSelection(cell.getText().length());
		}else {
			// Any other value is appended as it is, including "," and "\n" from the text-input
			// keypad. Pressing "1", "/", "2" builds the fraction "1/2", which parseFloatCell later
			// divides to 0.5.
			cell.setText(cell.getText()+value);
			cell.setSelection(cell.getText().length());
		}
		
	}
	
	/**
	 * Uses the same focus scan as typeIntoDetCell. The difference is that when no cell has focus,
	 * the key is dropped instead of going to editx11.
	 */
	public void typeIntoEigenCell(String value){
		EditText cell = null;
		if( ((EditText)findViewById(R.id.editx11)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx11);
		}else if( findViewById(R.id.editx12) != null  && ((EditText)findViewById(R.id.editx12)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx12);
		}else if( findViewById(R.id.editx13) != null  && ((EditText)findViewById(R.id.editx13)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx13);	
		}else if( findViewById(R.id.editx14) != null  && ((EditText)findViewById(R.id.editx14)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx14);	
		}else if( findViewById(R.id.editx15) != null  && ((EditText)findViewById(R.id.editx15)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx15);	
		}else if( findViewById(R.id.editx21) != null  && ((EditText)findViewById(R.id.editx21)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx21);
		}else if( findViewById(R.id.editx22) != null  && ((EditText)findViewById(R.id.editx22)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx22);
		}else if( findViewById(R.id.editx23) != null  && ((EditText)findViewById(R.id.editx23)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx23);	
		}else if( findViewById(R.id.editx24) != null  && ((EditText)findViewById(R.id.editx24)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx24);	
		}else if( findViewById(R.id.editx25) != null  && ((EditText)findViewById(R.id.editx25)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx25);	
		}else if( findViewById(R.id.editx31) != null  && ((EditText)findViewById(R.id.editx31)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx31);
		}else if( findViewById(R.id.editx32) != null  && ((EditText)findViewById(R.id.editx32)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx32);
		}else if( findViewById(R.id.editx33) != null  && ((EditText)findViewById(R.id.editx33)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx33);	
		}else if( findViewById(R.id.editx34) != null  && ((EditText)findViewById(R.id.editx34)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx34);	
		}else if( findViewById(R.id.editx35) != null  && ((EditText)findViewById(R.id.editx35)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx35);	
		}else if( findViewById(R.id.editx41) != null  && ((EditText)findViewById(R.id.editx41)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx41);
		}else if( findViewById(R.id.editx42) != null  && ((EditText)findViewById(R.id.editx42)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx42);
		}else if( findViewById(R.id.editx43) != null  && ((EditText)findViewById(R.id.editx43)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx43);	
		}else if( findViewById(R.id.editx44) != null  && ((EditText)findViewById(R.id.editx44)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx44);	
		}else if( findViewById(R.id.editx45) != null  && ((EditText)findViewById(R.id.editx45)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx45);	
		}else if( findViewById(R.id.editx51) != null  && ((EditText)findViewById(R.id.editx51)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx51);
		}else if( findViewById(R.id.editx52) != null  && ((EditText)findViewById(R.id.editx52)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx52);
		}else if( findViewById(R.id.editx53) != null  && ((EditText)findViewById(R.id.editx53)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx53);	
		}else if( findViewById(R.id.editx54) != null  && ((EditText)findViewById(R.id.editx54)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx54);	
		}else if( findViewById(R.id.editx55) != null  && ((EditText)findViewById(R.id.editx55)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx55);	
		}else {
			cell = null;
		}
		
		// A null cell means nothing had focus, so the key press has no effect.
		if(cell != null){
			if( value.equals("del") ){
				cell.setText(cell.getText().toString().substring(0, Math.max( cell.getText().length()-1, 0) ));
				cell.setSelection(cell.getText().length());
			}else {
				cell.setText(cell.getText()+value);
				cell.setSelection(cell.getText().length());
			}
		}
		
	}
	
	/**
	 * Identical to typeIntoEigenCell and used by the rank screens. A key only reaches a cell that
	 * has focus.
	 */
	public void typeIntoRankCell(String value){
		EditText cell = null;
		if( ((EditText)findViewById(R.id.editx11)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx11);
		}else if( findViewById(R.id.editx12) != null  && ((EditText)findViewById(R.id.editx12)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx12);
		}else if( findViewById(R.id.editx13) != null  && ((EditText)findViewById(R.id.editx13)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx13);	
		}else if( findViewById(R.id.editx14) != null  && ((EditText)findViewById(R.id.editx14)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx14);	
		}else if( findViewById(R.id.editx15) != null  && ((EditText)findViewById(R.id.editx15)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx15);	
		}else if( findViewById(R.id.editx21) != null  && ((EditText)findViewById(R.id.editx21)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx21);
		}else if( findViewById(R.id.editx22) != null  && ((EditText)findViewById(R.id.editx22)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx22);
		}else if( findViewById(R.id.editx23) != null  && ((EditText)findViewById(R.id.editx23)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx23);	
		}else if( findViewById(R.id.editx24) != null  && ((EditText)findViewById(R.id.editx24)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx24);	
		}else if( findViewById(R.id.editx25) != null  && ((EditText)findViewById(R.id.editx25)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx25);	
		}else if( findViewById(R.id.editx31) != null  && ((EditText)findViewById(R.id.editx31)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx31);
		}else if( findViewById(R.id.editx32) != null  && ((EditText)findViewById(R.id.editx32)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx32);
		}else if( findViewById(R.id.editx33) != null  && ((EditText)findViewById(R.id.editx33)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx33);	
		}else if( findViewById(R.id.editx34) != null  && ((EditText)findViewById(R.id.editx34)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx34);	
		}else if( findViewById(R.id.editx35) != null  && ((EditText)findViewById(R.id.editx35)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx35);	
		}else if( findViewById(R.id.editx41) != null  && ((EditText)findViewById(R.id.editx41)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx41);
		}else if( findViewById(R.id.editx42) != null  && ((EditText)findViewById(R.id.editx42)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx42);
		}else if( findViewById(R.id.editx43) != null  && ((EditText)findViewById(R.id.editx43)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx43);	
		}else if( findViewById(R.id.editx44) != null  && ((EditText)findViewById(R.id.editx44)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx44);	
		}else if( findViewById(R.id.editx45) != null  && ((EditText)findViewById(R.id.editx45)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx45);	
		}else if( findViewById(R.id.editx51) != null  && ((EditText)findViewById(R.id.editx51)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx51);
		}else if( findViewById(R.id.editx52) != null  && ((EditText)findViewById(R.id.editx52)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx52);
		}else if( findViewById(R.id.editx53) != null  && ((EditText)findViewById(R.id.editx53)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx53);	
		}else if( findViewById(R.id.editx54) != null  && ((EditText)findViewById(R.id.editx54)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx54);	
		}else if( findViewById(R.id.editx55) != null  && ((EditText)findViewById(R.id.editx55)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx55);	
		}else {
			cell = null;
		}
		
		if(cell != null){
			// Same delete rule as the other typeInto methods: the last character comes off, and an
			// empty cell stays empty.
			if( value.equals("del") ){
				cell.setText(cell.getText().toString().substring(0, Math.max( cell.getText().length()-1, 0) ));
				cell.setSelection(cell.getText().length());
			}else {
				cell.setText(cell.getText()+value);
				cell.setSelection(cell.getText().length());
			}
		}
		
	}
	
	/**
	 * Focus scan for the inverse screens. It covers editx11 to editx44 only, matching the 2x2 to
	 * 4x4 inverse layouts. editx12, editx21 and editx22 are looked up without a null check, so
	 * every layout that uses this scan must contain at least a 2x2 grid.
	 */
	public void typeIntoInvCell(String value){
		EditText cell = null;
		if( ((EditText)findViewById(R.id.editx11)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx11);
		}else if( ((EditText)findViewById(R.id.editx12)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx12);
		}else if( findViewById(R.id.editx13) != null  && ((EditText)findViewById(R.id.editx13)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx13);	
		}else if( findViewById(R.id.editx14) != null  && ((EditText)findViewById(R.id.editx14)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx14);	
		}else if( ((EditText)findViewById(R.id.editx21)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx21);
		}else if( ((EditText)findViewById(R.id.editx22)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx22);
		}else if( findViewById(R.id.editx23) != null  && ((EditText)findViewById(R.id.editx23)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx23);	
		}else if( findViewById(R.id.editx24) != null  && ((EditText)findViewById(R.id.editx24)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx24);	
		}else if( findViewById(R.id.editx31) != null  && ((EditText)findViewById(R.id.editx31)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx31);
		}else if( findViewById(R.id.editx32) != null  && ((EditText)findViewById(R.id.editx32)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx32);
		}else if( findViewById(R.id.editx33) != null  && ((EditText)findViewById(R.id.editx33)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx33);	
		}else if( findViewById(R.id.editx34) != null  && ((EditText)findViewById(R.id.editx34)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx34);	
		}else if( findViewById(R.id.editx41) != null  && ((EditText)findViewById(R.id.editx41)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx41);
		}else if( findViewById(R.id.editx42) != null  && ((EditText)findViewById(R.id.editx42)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx42);
		}else if( findViewById(R.id.editx43) != null  && ((EditText)findViewById(R.id.editx43)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx43);	
		}else if( findViewById(R.id.editx44) != null  && ((EditText)findViewById(R.id.editx44)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx44);	
		}else {
			cell = null;
		}
		
		// There is no "del" case because bindInvKeys only sends digits, the point and the minus
		// sign. All of them are appended to the existing text.
		if(cell != null) {
			String valstart = cell.getText().toString();
			cell.setText(valstart+value);
			cell.setSelection(cell.getText().length());
		}
		
	}
	
	/**
	 * Focus scan for the kernel screens over the full 5x5 id range. Like typeIntoInvCell, it looks
	 * up editx12, editx21 and editx22 without a null check.
	 */
	public void typeIntoKernelCell(String value){
		EditText cell = null;
		if( ((EditText)findViewById(R.id.editx11)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx11);
		}else if( ((EditText)findViewById(R.id.editx12)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx12);
		}else if( findViewById(R.id.editx13) != null  && ((EditText)findViewById(R.id.editx13)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx13);	
		}else if( findViewById(R.id.editx14) != null  && ((EditText)findViewById(R.id.editx14)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx14);	
		}else if( findViewById(R.id.editx15) != null  && ((EditText)findViewById(R.id.editx15)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx15);	
		}else if( ((EditText)findViewById(R.id.editx21)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx21);
		}else if( ((EditText)findViewById(R.id.editx22)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx22);
		}else if( findViewById(R.id.editx23) != null  && ((EditText)findViewById(R.id.editx23)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx23);	
		}else if( findViewById(R.id.editx24) != null  && ((EditText)findViewById(R.id.editx24)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx24);	
		}else if( findViewById(R.id.editx25) != null  && ((EditText)findViewById(R.id.editx25)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx25);	
		}else if( findViewById(R.id.editx31) != null  && ((EditText)findViewById(R.id.editx31)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx31);
		}else if( findViewById(R.id.editx32) != null  && ((EditText)findViewById(R.id.editx32)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx32);
		}else if( findViewById(R.id.editx33) != null  && ((EditText)findViewById(R.id.editx33)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx33);	
		}else if( findViewById(R.id.editx34) != null  && ((EditText)findViewById(R.id.editx34)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx34);	
		}else if( findViewById(R.id.editx35) != null  && ((EditText)findViewById(R.id.editx35)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx35);	
		}else if( findViewById(R.id.editx41) != null  && ((EditText)findViewById(R.id.editx41)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx41);
		}else if( findViewById(R.id.editx42) != null  && ((EditText)findViewById(R.id.editx42)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx42);
		}else if( findViewById(R.id.editx43) != null  && ((EditText)findViewById(R.id.editx43)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx43);	
		}else if( findViewById(R.id.editx44) != null  && ((EditText)findViewById(R.id.editx44)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx44);	
		}else if( findViewById(R.id.editx45) != null  && ((EditText)findViewById(R.id.editx45)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx45);	
		}else if( findViewById(R.id.editx51) != null  && ((EditText)findViewById(R.id.editx51)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx51);
		}else if( findViewById(R.id.editx52) != null  && ((EditText)findViewById(R.id.editx52)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx52);
		}else if( findViewById(R.id.editx53) != null  && ((EditText)findViewById(R.id.editx53)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx53);	
		}else if( findViewById(R.id.editx54) != null  && ((EditText)findViewById(R.id.editx54)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx54);	
		}else if( findViewById(R.id.editx55) != null  && ((EditText)findViewById(R.id.editx55)).hasFocus() ){
			cell = (EditText)findViewById(R.id.editx55);	
		}else {
			cell = null;
		}
		
		// Appends without calling setSelection, unlike the other typeInto methods. bindKernelKeys
		// sends no delete key.
		if(cell != null) {
			String valstart = cell.getText().toString();
			cell.setText(valstart+value);
		}
		
	}
	
	/**
	 * Points each keypad button of the current layout at typeIntoDetCell. findViewById searches
	 * only the layout set last, so this must follow the showDet call that inflated it. Listeners
	 * on an earlier layout's buttons go away with those views. This keypad includes / for
	 * fractions and del, but not the comma and newline keys that only the text screen gets.
	 */
	public void bindDetKeys(){
		((Button)findViewById(R.id.beins3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("1");
			}
		});
		
		((Button)findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("2");
			}
		});

		((Button)findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("3");
			}
		});
		
		((Button)findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("4");
			}
		});
		
		((Button)findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("5");
			}
		});
		
		((Button)findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("6");
			}
		});
		
		((Button)findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("7");
			}
		});
		
		((Button)findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("8");
			}
		});
		
		((Button)findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("9");
			}
		});
		
		((Button)findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("0");
			}
		});
		
		((Button)findViewById(R.id.bpunkt3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell(".");
			}
		});
		
		((Button)findViewById(R.id.bminus3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("-");
			}
		});
		
		((Button)findViewById(R.id.bdiv)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("/");
			}
		});
		
		((Button)findViewById(R.id.bdel)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("del");
			}
		});
	}
	
	/**
	 * Kernel keypad with digits, point and minus only. The / and del buttons get no listener from
	 * this method.
	 */
	public void bindKernelKeys(){
		((Button)findViewById(R.id.beins3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoKernelCell("1");
			}
		});
		
		((Button)findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoKernelCell("2");
			}
		});

		((Button)findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoKernelCell("3");
			}
		});
		
		((Button)findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoKernelCell("4");
			}
		});
		
		((Button)findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoKernelCell("5");
			}
		});
		
		((Button)findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoKernelCell("6");
			}
		});
		
		((Button)findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoKernelCell("7");
			}
		});
		
		((Button)findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoKernelCell("8");
			}
		});
		
		((Button)findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoKernelCell("9");
			}
		});
		
		((Button)findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoKernelCell("0");
			}
		});
		
		((Button)findViewById(R.id.bpunkt3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoKernelCell(".");
			}
		});
		
		((Button)findViewById(R.id.bminus3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoKernelCell("-");
			}
		});
		
		
	}
	
	/**
	 * Inverse keypad routed to typeIntoInvCell. Like the kernel keypad it wires digits, point and
	 * minus, and leaves / and del without a listener from this code.
	 */
	public void bindInvKeys(){
		((Button)findViewById(R.id.beins3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoInvCell("1");
			}
		});
		
		((Button)findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoInvCell("2");
			}
		});

		((Button)findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoInvCell("3");
			}
		});
		
		((Button)findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoInvCell("4");
			}
		});
		
		((Button)findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoInvCell("5");
			}
		});
		
		((Button)findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoInvCell("6");
			}
		});
		
		((Button)findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoInvCell("7");
			}
		});
		
		((Button)findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoInvCell("8");
			}
		});
		
		((Button)findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoInvCell("9");
			}
		});
		
		((Button)findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoInvCell("0");
			}
		});
		
		((Button)findViewById(R.id.bpunkt3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoInvCell(".");
			}
		});
		
		((Button)findViewById(R.id.bminus3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoInvCell("-");
			}
		});
		
		
	}
	
	/**
	 * Eigen grid keypad with digits, point and minus. Fractions and deletion have no key here.
	 */
	public void bindEigenKeys(){
		((Button)findViewById(R.id.beins3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("1");
			}
		});
		
		((Button)findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("2");
			}
		});

		((Button)findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("3");
			}
		});
		
		((Button)findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("4");
			}
		});
		
		((Button)findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("5");
			}
		});
		
		((Button)findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("6");
			}
		});
		
		((Button)findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("7");
			}
		});
		
		((Button)findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("8");
			}
		});
		
		((Button)findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("9");
			}
		});
		
		((Button)findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("0");
			}
		});
		
		((Button)findViewById(R.id.bpunkt3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell(".");
			}
		});
		
		((Button)findViewById(R.id.bminus3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("-");
			}
		});
		
	}
	
	/**
	 * Rank keypad for the fixed grids. Unlike the eigen, kernel and inverse keypads, it also wires
	 * / and del, which typeIntoRankCell handles.
	 */
	public void bindRankKeys(){
		((Button)findViewById(R.id.beins3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("1");
			}
		});
		
		((Button)findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("2");
			}
		});

		((Button)findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("3");
			}
		});
		
		((Button)findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("4");
			}
		});
		
		((Button)findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("5");
			}
		});
		
		((Button)findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("6");
			}
		});
		
		((Button)findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("7");
			}
		});
		
		((Button)findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("8");
			}
		});
		
		((Button)findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("9");
			}
		});
		
		((Button)findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("0");
			}
		});
		
		((Button)findViewById(R.id.bpunkt3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell(".");
			}
		});
		
		((Button)findViewById(R.id.bminus3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("-");
			}
		});
		
		((Button)findViewById(R.id.bdiv)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("/");
			}
		});
		
		((Button)findViewById(R.id.bdel)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("del");
			}
		});
		
	}
	
	/**
	 * Keypad for the text-input determinant screen. Besides the grid keys it wires bkomma and
	 * bnew, which type the value separator and the row break that calcDetFromText splits on.
	 * Typing 1, comma, 2, new line, 3, comma, 4 fills the field with two lines, which become a 2x2
	 * matrix.
	 */
	public void bindDetKeysWithComma(){
		((Button)findViewById(R.id.beins3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("1");
			}
		});
		
		((Button)findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("2");
			}
		});

		((Button)findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("3");
			}
		});
		
		((Button)findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("4");
			}
		});
		
		((Button)findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("5");
			}
		});
		
		((Button)findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("6");
			}
		});
		
		((Button)findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("7");
			}
		});
		
		((Button)findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("8");
			}
		});
		
		((Button)findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("9");
			}
		});
		
		((Button)findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("0");
			}
		});
		
		((Button)findViewById(R.id.bpunkt3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell(".");
			}
		});
		
		((Button)findViewById(R.id.bminus3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("-");
			}
		});
		
		((Button)findViewById(R.id.bdiv)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("/");
			}
		});
		
		((Button)findViewById(R.id.bkomma)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// The comma separates values within a row. The text parser splits each line on it,
				// so in this screen it never acts as a decimal mark.
				typeIntoDetCell(",");
			}
		});
		
		((Button)findViewById(R.id.bdel)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoDetCell("del");
			}
		});
		
		((Button)findViewById(R.id.bnew)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// A newline starts the next matrix row in the single text field.
				typeIntoDetCell("\n");
			}
		});
	}
	
	/**
	 * The same extended keypad for the eigen text screen. Its lines feed computeEigenFromText.
	 */
	public void bindEigenKeysWithComma(){
		((Button)findViewById(R.id.beins3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("1");
			}
		});
		
		((Button)findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("2");
			}
		});

		((Button)findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("3");
			}
		});
		
		((Button)findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("4");
			}
		});
		
		((Button)findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("5");
			}
		});
		
		((Button)findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("6");
			}
		});
		
		((Button)findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("7");
			}
		});
		
		((Button)findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("8");
			}
		});
		
		((Button)findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("9");
			}
		});
		
		((Button)findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("0");
			}
		});
		
		((Button)findViewById(R.id.bpunkt3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell(".");
			}
		});
		
		((Button)findViewById(R.id.bminus3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("-");
			}
		});
		
		((Button)findViewById(R.id.bdiv)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("/");
			}
		});
		
		((Button)findViewById(R.id.bkomma)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell(",");
			}
		});
		
		((Button)findViewById(R.id.bdel)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("del");
			}
		});
		
		((Button)findViewById(R.id.bnew)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoEigenCell("\n");
			}
		});
		
	}
	
	/**
	 * Extended keypad for the rank text screen, which feeds rankFromText. There the column count
	 * comes from the first line.
	 */
	public void bindRankKeysWithComma(){
		((Button)findViewById(R.id.beins3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("1");
			}
		});
		
		((Button)findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("2");
			}
		});

		((Button)findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("3");
			}
		});
		
		((Button)findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("4");
			}
		});
		
		((Button)findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("5");
			}
		});
		
		((Button)findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("6");
			}
		});
		
		((Button)findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("7");
			}
		});
		
		((Button)findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("8");
			}
		});
		
		((Button)findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("9");
			}
		});
		
		((Button)findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("0");
			}
		});
		
		((Button)findViewById(R.id.bpunkt3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell(".");
			}
		});
		
		((Button)findViewById(R.id.bminus3)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("-");
			}
		});
		
		((Button)findViewById(R.id.bdiv)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("/");
			}
		});
		
		((Button)findViewById(R.id.bkomma)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell(",");
			}
		});
		
		((Button)findViewById(R.id.bdel)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("del");
			}
		});
		
		((Button)findViewById(R.id.bnew)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				typeIntoRankCell("\n");
			}
		});
	}
	
	/**
	 * Shows the operation menu and sets onMainMenu, which tells onBackPressed to finish or prompt
	 * instead of returning here. Each button clears the flag before leaving, so the flag is true
	 * only while this layout is visible.
	 */
	public void showMainMenu(){
		setContentView(R.layout.menu_main);
		onMainMenu = true;
		((Button)findViewById(R.id.det)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Cleared before switching, so a back press from any sub-screen returns to this
				// menu.
				onMainMenu = false;
				showDetMenu();
			}
		});
		
		((Button)findViewById(R.id.inverse)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				onMainMenu = false;
				showInverseMenu();
			}
		});
		
		((Button)findViewById(R.id.rank)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				onMainMenu = false;
				showRankMenu();
			}
		});
		
		((Button)findViewById(R.id.kernel)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				onMainMenu = false;
				showKernelMenu();
			}
		});
		
		((Button)findViewById(R.id.eigen)).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				onMainMenu = false;
				showEigenMenu();
			}
		});
	}
	
	/**
	 * Called from onCreate at most once per minute. It first calls the instance that onCreate just
	 * stored in the field. It then sets up a fresh instance the same way onCreate does and stores
	 * it in the field. Any exception is swallowed, so the menu still appears if this step fails.
	 */
	public void initAds(){
		try {
			adService.b(this);
			// This local shadows the field. The assignment at the end of the block is what updates
			// the field.
			h adService = h.b();
			adService.a(com.appbrain.b_2.k);
			adService.a(this);
			this.adService = adService;
		} catch(Exception e){}
	}
	
	/**
	 * Error dialog used when the store link in showRateDialog cannot be opened. Its OK listener
	 * does nothing beyond the dialog's own dismissal.
	 */
	public void showNoInternetDialog(){
		final AlertDialog alertDialog;

		alertDialog = new AlertDialog.Builder(StartOperations.this).create();

		alertDialog.setTitle("Error");
		alertDialog.setMessage("You need an internet connection!");
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		alertDialog.setIcon(R.drawable.icon4);
		alertDialog.show();	
	}
	
	/**
	 * The shared error that every calc button shows when parsing or computing throws. Examples are
	 * "abc", "3/", or a text row longer than the matrix.
	 */
	public void showInvalidValueDialog(){
		final AlertDialog alertDialog;

		alertDialog = new AlertDialog.Builder(StartOperations.this).create();

		alertDialog.setTitle("Error");
		alertDialog.setMessage("Value is not valid!");
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		alertDialog.setIcon(R.drawable.icon4);
		alertDialog.show();	
	}
	
	/**
	 * Marks the prompt as shown before displaying it. The next back press on the main menu then
	 * finishes the activity whether or not the user answered.
	 */
	public void showRateDialog(){
		ratePromptShown = true;
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(StartOperations.this);

		alertDialog.setTitle("Rate this App!");
		
		alertDialog.setPositiveButton("YES",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// startActivity throws when no installed app handles the market: scheme. That
				// failure is reported with the no-internet dialog.
				try{
					Intent rateIntent = new Intent(Intent.ACTION_VIEW);
					// The store page is addressed by this app's package id, so the id must match
					// the package declared for the app.
					Uri marketuri = Uri.parse("market://details?id=an.MatrixOperation");
					rateIntent.setData(marketuri);
					startActivity(rateIntent);
				} catch (Exception e){
					showNoInternetDialog();
				}
			}
		});

		// NO only closes the dialog. ratePromptShown is already true, so the prompt does not come
		// back.
		alertDialog.setNegativeButton("NO",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});

		alertDialog.setIcon(R.drawable.icon4);
		alertDialog.show();	
	}
	
	/**
	 * Determinant size menu. Each size button sets its input layout first and only then binds the
	 * keypad, because the bind methods look up buttons in the current layout. The n×m entry gets
	 * the comma keypad, since its single text field holds both the rows and the separators.
	 */
	public void showDetMenu(){
		setContentView(R.layout.menu_det);
		twoByTwoButton = (Button)findViewById(R.id.inv22);
		threeByThreeButton = (Button)findViewById(R.id.inv33);
		fourByFourButton = (Button)findViewById(R.id.inv44);
		fiveByFiveButton = (Button)findViewById(R.id.inv55);
		nmButton = (Button)findViewById(R.id.invnm);
		endButton = (Button)findViewById(R.id.ende);
		endButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showMainMenu();
			}
		});
		// Reversing these two calls would attach the keypad listeners to the menu layout's views,
		// which the input layout then replaces.
		threeByThreeButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showDet3x3();
				bindDetKeys();
			}
		});
		fourByFourButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showDet4x4();
				bindDetKeys();
			}
		});
		fiveByFiveButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showDet5x5();
				bindDetKeys();
			}
		});
		twoByTwoButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showDet2x2();
				bindDetKeys();
			}
		});
		// Free-text entry, with all rows in one field on separate lines.
		nmButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showDetNmInput();
				bindDetKeysWithComma();
			}
		});
	}
	
	/**
	 * Sets the 2x2 determinant layout, caches its four cells in the shared fields, and wires exit
	 * and calc. The calc handler catches every exception from parsing or computing and shows the
	 * invalid-value dialog. An input such as "1..2" therefore ends in that dialog, while an empty
	 * cell simply counts as 0.
	 */
	public void showDet2x2(){
		setContentView(R.layout.det_lin22);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		// Sets the system keyboard for these cells to signed decimal numbers. The on-screen keypad
		// writes to them through setText.
		cell11.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell12.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		exitButton = (Button)findViewById(R.id.exitbutton);
		// Exit returns to the size menu, not the main menu, so onMainMenu stays false.
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showDetMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		// The handler runs the whole parse-compute-show sequence. A failure at any step stops it
		// before the determinant text is written.
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					calcDet2x2();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Same wiring as showDet2x2 for the 3x3 layout. calcDet3x3 reads the nine cells cached here.
	 */
	public void showDet3x3(){
		setContentView(R.layout.det_lin33);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		cell11.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell12.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell13.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell23.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell31.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell32.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell33.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showDetMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					calcDet3x3();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Same wiring for 4x4. It caches cell11 to cell44 for calcDet4x4.
	 */
	public void showDet4x4(){
		setContentView(R.layout.det_lin44);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell14 = (EditText)findViewById(R.id.editx14);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell24 = (EditText)findViewById(R.id.editx24);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		cell34 = (EditText)findViewById(R.id.editx34);
		cell41 = (EditText)findViewById(R.id.editx41);
		cell42 = (EditText)findViewById(R.id.editx42);
		cell43 = (EditText)findViewById(R.id.editx43);
		cell44 = (EditText)findViewById(R.id.editx44);
		cell11.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell12.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell13.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell14.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell23.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell24.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell31.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell32.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell33.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell34.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell43.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell44.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showDetMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					calcDet4x4();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Same wiring for 5x5. All twenty-five cells are rebound, which makes this the only
	 * determinant layout that refreshes every cell field.
	 */
	public void showDet5x5(){
		setContentView(R.layout.det_lin55);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell14 = (EditText)findViewById(R.id.editx14);
		cell15 = (EditText)findViewById(R.id.editx15);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell24 = (EditText)findViewById(R.id.editx24);
		cell25 = (EditText)findViewById(R.id.editx25);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		cell34 = (EditText)findViewById(R.id.editx34);
		cell35 = (EditText)findViewById(R.id.editx35);
		cell41 = (EditText)findViewById(R.id.editx41);
		cell42 = (EditText)findViewById(R.id.editx42);
		cell43 = (EditText)findViewById(R.id.editx43);
		cell44 = (EditText)findViewById(R.id.editx44);
		cell45 = (EditText)findViewById(R.id.editx45);
		cell51 = (EditText)findViewById(R.id.editx51);
		cell52 = (EditText)findViewById(R.id.editx52);
		cell53 = (EditText)findViewById(R.id.editx53);
		cell54 = (EditText)findViewById(R.id.editx54);
		cell55 = (EditText)findViewById(R.id.editx55);
		cell11.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell12.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell13.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell14.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell15.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell23.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell24.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell25.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell31.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell32.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell33.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell34.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell35.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell43.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell44.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell45.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell51.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell53.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell54.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell55.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showDetMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					calcDet5x5();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Text entry screen. Only cell11 is rebound, and it holds the whole matrix, with one row per
	 * line and commas between values. calcDetFromText parses it and writes into the det TextView
	 * of this layout.
	 */
	public void showDetNmInput(){
		setContentView(R.layout.det_linnm);
		cell11 = (EditText)findViewById(R.id.editx11);
		
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showDetMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					calcDetFromText();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Eigen size menu, wired like showDetMenu. The free-text button here uses the invnn id and
	 * leads to a parser that only accepts square input.
	 */
	public void showEigenMenu(){
		setContentView(R.layout.menu_eigen);
		twoByTwoButton = (Button)findViewById(R.id.inv22);
		threeByThreeButton = (Button)findViewById(R.id.inv33);
		fourByFourButton = (Button)findViewById(R.id.inv44);
		fiveByFiveButton = (Button)findViewById(R.id.inv55);
		eigenNnButton = (Button)findViewById(R.id.invnn);
		endButton = (Button)findViewById(R.id.ende);
		endButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showMainMenu();
			}
		});
		threeByThreeButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showEigen3x3();
				bindEigenKeys();
			}
		});
		fourByFourButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showEigen4x4();
				bindEigenKeys();
			}
		});
		fiveByFiveButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showEigen5x5();
				bindEigenKeys();
			}
		});
		twoByTwoButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showEigen2x2();
				bindEigenKeys();
			}
		});
		eigenNnButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showEigenNmInput();
				bindEigenKeysWithComma();
			}
		});
	}
	
	/**
	 * Eigen input for 2x2. Unlike the determinant and rank grids, no input type is set on these
	 * cells. The calc button replaces the screen with the eigen result table.
	 */
	public void showEigen2x2(){
		setContentView(R.layout.eigen_lin22);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showEigenMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					computeEigen2x2();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Eigen input for 3x3, caching the nine cells that computeEigen3x3 reads.
	 */
	public void showEigen3x3(){
		setContentView(R.layout.eigen_lin33);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showEigenMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					computeEigen3x3();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Eigen input for 4x4. Exit and the result screen's back button both lead to the eigen menu.
	 */
	public void showEigen4x4(){
		setContentView(R.layout.eigen_lin44);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell14 = (EditText)findViewById(R.id.editx14);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell24 = (EditText)findViewById(R.id.editx24);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		cell34 = (EditText)findViewById(R.id.editx34);
		cell41 = (EditText)findViewById(R.id.editx41);
		cell42 = (EditText)findViewById(R.id.editx42);
		cell43 = (EditText)findViewById(R.id.editx43);
		cell44 = (EditText)findViewById(R.id.editx44);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showEigenMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					computeEigen4x4();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Eigen input for 5x5, caching every cell field.
	 */
	public void showEigen5x5(){
		setContentView(R.layout.eigen_lin55);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell14 = (EditText)findViewById(R.id.editx14);
		cell15 = (EditText)findViewById(R.id.editx15);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell24 = (EditText)findViewById(R.id.editx24);
		cell25 = (EditText)findViewById(R.id.editx25);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		cell34 = (EditText)findViewById(R.id.editx34);
		cell35 = (EditText)findViewById(R.id.editx35);
		cell41 = (EditText)findViewById(R.id.editx41);
		cell42 = (EditText)findViewById(R.id.editx42);
		cell43 = (EditText)findViewById(R.id.editx43);
		cell44 = (EditText)findViewById(R.id.editx44);
		cell45 = (EditText)findViewById(R.id.editx45);
		cell51 = (EditText)findViewById(R.id.editx51);
		cell52 = (EditText)findViewById(R.id.editx52);
		cell53 = (EditText)findViewById(R.id.editx53);
		cell54 = (EditText)findViewById(R.id.editx54);
		cell55 = (EditText)findViewById(R.id.editx55);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showEigenMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					computeEigen5x5();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Eigen text entry. computeEigenFromText turns the lines in cell11 into an n×n matrix, where n
	 * is the number of lines.
	 */
	public void showEigenNmInput(){
		setContentView(R.layout.eigen_linnm);
		cell11 = (EditText)findViewById(R.id.editx11);
		
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showEigenMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					computeEigenFromText();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Inverse input for 2x2. The calc button builds the augmented matrix in inverse2x2 and moves
	 * to the result layout, whose back button returns to this screen.
	 */
	public void showInverse2x2Input(){
		setContentView(R.layout.inv_lin22);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showInverseMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					inverse2x2();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Inverse input for 3x3. These cells lie inside the editx11 to editx44 range that
	 * typeIntoInvCell scans.
	 */
	public void showInverse3x3Input(){
		setContentView(R.layout.inv_lin33);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showInverseMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					inverse3x3();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Inverse input for 4x4, the largest size the inverse screens support.
	 */
	public void showInverse4x4Input(){
		setContentView(R.layout.inv_lin44);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell14 = (EditText)findViewById(R.id.editx14);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell24 = (EditText)findViewById(R.id.editx24);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		cell34 = (EditText)findViewById(R.id.editx34);
		cell41 = (EditText)findViewById(R.id.editx41);
		cell42 = (EditText)findViewById(R.id.editx42);
		cell43 = (EditText)findViewById(R.id.editx43);
		cell44 = (EditText)findViewById(R.id.editx44);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showInverseMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					inverse4x4();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}

	
	/**
	 * Rank size menu. The n×m entry accepts non-square input, because rankFromText sizes the
	 * matrix from the line count and from the first line's values.
	 */
	public void showRankMenu(){
		setContentView(R.layout.menu_rank);
		twoByTwoButton = (Button)findViewById(R.id.inv22);
		threeByThreeButton = (Button)findViewById(R.id.inv33);
		fourByFourButton = (Button)findViewById(R.id.inv44);
		fiveByFiveButton = (Button)findViewById(R.id.inv55);
		nmButton = (Button)findViewById(R.id.invnm);
		endButton = (Button)findViewById(R.id.ende);
		endButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showMainMenu();
			}
		});
		threeByThreeButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showRank3x3Input();
				bindRankKeys();
			}
		});
		fourByFourButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showRank4x4Input();
				bindRankKeys();
			}
		});
		fiveByFiveButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showRank5x5Input();
				bindRankKeys();
			}
		});
		nmButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showRankNmInput();
				bindRankKeysWithComma();
			}
		});
		twoByTwoButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showRank2x2Input();
				bindRankKeys();
			}
		});
	}
	
	/**
	 * Rank input for 2x2. showRankResult writes the result into the det TextView of this same
	 * layout, so every rank input layout must contain that view. The grid stays on screen for
	 * another try.
	 */
	public void showRank2x2Input(){
		setContentView(R.layout.rank_lin22);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell11.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell12.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showRankMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					rank2x2();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Rank input for 3x3, wired the same way and including the signed-decimal input type.
	 */
	public void showRank3x3Input(){
		setContentView(R.layout.rank_lin33);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		cell11.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell12.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell13.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell23.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell31.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell32.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell33.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showRankMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					rank3x3();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Rank input for 4x4.
	 */
	public void showRank4x4Input(){
		setContentView(R.layout.rank_lin44);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell14 = (EditText)findViewById(R.id.editx14);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell24 = (EditText)findViewById(R.id.editx24);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		cell34 = (EditText)findViewById(R.id.editx34);
		cell41 = (EditText)findViewById(R.id.editx41);
		cell42 = (EditText)findViewById(R.id.editx42);
		cell43 = (EditText)findViewById(R.id.editx43);
		cell44 = (EditText)findViewById(R.id.editx44);
		cell11.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell12.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell13.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell14.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell23.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell24.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell31.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell32.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell33.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell34.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell43.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell44.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showRankMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					rank4x4();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Rank input for 5x5. All twenty-five cells get the signed-decimal keyboard.
	 */
	public void showRank5x5Input(){
		setContentView(R.layout.rank_lin55);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell14 = (EditText)findViewById(R.id.editx14);
		cell15 = (EditText)findViewById(R.id.editx15);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell24 = (EditText)findViewById(R.id.editx24);
		cell25 = (EditText)findViewById(R.id.editx25);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		cell34 = (EditText)findViewById(R.id.editx34);
		cell35 = (EditText)findViewById(R.id.editx35);
		cell41 = (EditText)findViewById(R.id.editx41);
		cell42 = (EditText)findViewById(R.id.editx42);
		cell43 = (EditText)findViewById(R.id.editx43);
		cell44 = (EditText)findViewById(R.id.editx44);
		cell45 = (EditText)findViewById(R.id.editx45);
		cell51 = (EditText)findViewById(R.id.editx51);
		cell52 = (EditText)findViewById(R.id.editx52);
		cell53 = (EditText)findViewById(R.id.editx53);
		cell54 = (EditText)findViewById(R.id.editx54);
		cell55 = (EditText)findViewById(R.id.editx55);
		cell11.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell12.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell13.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell14.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell15.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		
		cell21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell23.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell24.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell25.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		
		cell31.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell32.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell33.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell34.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell35.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		
		cell41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell43.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell44.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell45.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		
		cell51.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell53.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell54.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		cell55.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showRankMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					rank5x5();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Rank text entry. Its calc button calls rankFromText, which allows a different number of
	 * columns than rows.
	 */
	public void showRankNmInput(){
		setContentView(R.layout.rank_linnm);
		cell11 = (EditText)findViewById(R.id.editx11);
		
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showRankMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					rankFromText();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Kernel size menu. There is no free-text option, so the keypad wired is always
	 * bindKernelKeys.
	 */
	public void showKernelMenu(){
		setContentView(R.layout.menu_kernel);
		twoByTwoButton = (Button)findViewById(R.id.inv22);
		threeByThreeButton = (Button)findViewById(R.id.inv33);
		fourByFourButton = (Button)findViewById(R.id.inv44);
		fiveByFiveButton = (Button)findViewById(R.id.inv55);
		endButton = (Button)findViewById(R.id.ende);
		endButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showMainMenu();
			}
		});
		threeByThreeButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showKernel3x3Input();
				bindKernelKeys();
			}
		});
		fourByFourButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showKernel4x4Input();
				bindKernelKeys();
			}
		});
		fiveByFiveButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showKernel5x5Input();
				bindKernelKeys();
			}
		});
		twoByTwoButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showKernel2x2Input();
				bindKernelKeys();
			}
		});
	}
	
	/**
	 * Kernel input for 2x2. The calc button parses with parseDoubleCell and switches to the result
	 * layout, whose back button goes to the kernel menu rather than to this screen.
	 */
	public void showKernel2x2Input(){
		setContentView(R.layout.kernel_lin22);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showKernelMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					kernel2x2();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Kernel input for 3x3.
	 */
	public void showKernel3x3Input(){
		setContentView(R.layout.kernel_lin33);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showKernelMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					kernel3x3();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Kernel input for 4x4.
	 */
	public void showKernel4x4Input(){
		setContentView(R.layout.kernel_lin44);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell14 = (EditText)findViewById(R.id.editx14);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell24 = (EditText)findViewById(R.id.editx24);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		cell34 = (EditText)findViewById(R.id.editx34);
		cell41 = (EditText)findViewById(R.id.editx41);
		cell42 = (EditText)findViewById(R.id.editx42);
		cell43 = (EditText)findViewById(R.id.editx43);
		cell44 = (EditText)findViewById(R.id.editx44);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showKernelMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					kernel4x4();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Kernel input for 5x5, the largest kernel grid.
	 */
	public void showKernel5x5Input(){
		setContentView(R.layout.kernel_lin55);
		cell11 = (EditText)findViewById(R.id.editx11);
		cell12 = (EditText)findViewById(R.id.editx12);
		cell13 = (EditText)findViewById(R.id.editx13);
		cell14 = (EditText)findViewById(R.id.editx14);
		cell15 = (EditText)findViewById(R.id.editx15);
		cell21 = (EditText)findViewById(R.id.editx21);
		cell22 = (EditText)findViewById(R.id.editx22);
		cell23 = (EditText)findViewById(R.id.editx23);
		cell24 = (EditText)findViewById(R.id.editx24);
		cell25 = (EditText)findViewById(R.id.editx25);
		cell31 = (EditText)findViewById(R.id.editx31);
		cell32 = (EditText)findViewById(R.id.editx32);
		cell33 = (EditText)findViewById(R.id.editx33);
		cell34 = (EditText)findViewById(R.id.editx34);
		cell35 = (EditText)findViewById(R.id.editx35);
		cell41 = (EditText)findViewById(R.id.editx41);
		cell42 = (EditText)findViewById(R.id.editx42);
		cell43 = (EditText)findViewById(R.id.editx43);
		cell44 = (EditText)findViewById(R.id.editx44);
		cell45 = (EditText)findViewById(R.id.editx45);
		cell51 = (EditText)findViewById(R.id.editx51);
		cell52 = (EditText)findViewById(R.id.editx52);
		cell53 = (EditText)findViewById(R.id.editx53);
		cell54 = (EditText)findViewById(R.id.editx54);
		cell55 = (EditText)findViewById(R.id.editx55);
		exitButton = (Button)findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showKernelMenu();
			}
		});
		calcButton = (Button)findViewById(R.id.buttoncalc);
		calcButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try{
					kernel5x5();
				} catch(Exception e){
					showInvalidValueDialog();
				}
			}
		});
	}
	
	/**
	 * Reads the value FloatMatrixSolver holds from its computeDeterminant call and writes it to
	 * the det TextView of the current input layout. It must run after runFloatDeterminant for the
	 * same matrix.
	 */
	public void showDeterminant(){
		((TextView)findViewById(R.id.det)).setText("Determinant: " + FloatMatrixSolver.getDeterminant());
	}
	
	/**
	 * Inverse size menu with 2x2 to 4x4 only, matching the id range of typeIntoInvCell.
	 */
	public void showInverseMenu(){
		setContentView(R.layout.menu_inv);
		twoByTwoButton = (Button)findViewById(R.id.inv22);
		threeByThreeButton = (Button)findViewById(R.id.inv33);
		fourByFourButton = (Button)findViewById(R.id.inv44);
		
		endButton = (Button)findViewById(R.id.ende);
		endButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showMainMenu();
			}
		});
		threeByThreeButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showInverse3x3Input();
				bindInvKeys();
			}
		});
		fourByFourButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showInverse4x4Input();
				bindInvKeys();
			}
		});
		twoByTwoButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showInverse2x2Input();
				bindInvKeys();
			}
		});
	}
	
	/**
	 * On a first launch, while on the main menu, the first back press opens the rate dialog and
	 * the next one finishes. In every other case, back from a sub-screen returns to the main menu,
	 * and back on the main menu finishes. Trace for a first launch on the main menu: back opens
	 * the dialog, back again finishes.
	 */
	public void onBackPressed(){
		// == compares references, so this holds only while launchCount is still the initial ""
		// object, which happens when loadLaunchCount found no count file.
		if( launchCount == "" && onMainMenu ){
			if(!ratePromptShown){
				showRateDialog();
			} else {
				finish();
			}
		} else {
			// Sub-screens never finish the activity directly; they always go through the main menu
			// first.
			if(!onMainMenu) showMainMenu();
			else finish();
		}
		
	}
	
	/**
	 * The steps run in a fixed order: ad setup, the once-a-minute initAds check, loadLaunchCount
	 * with its exceptions swallowed, and the main menu last. This way a layout is always set even
	 * if the earlier steps fail.
	 */
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try{
        	h adService = h.b();
			adService.a(com.appbrain.b_2.k);
			adService.a(this);
			this.adService = adService;
        } catch(Exception e){}
        
        Log.i("TRANSAPP", "AD TIME DIFF" + (System.currentTimeMillis()-lastAdTime));
        // Example: a launch at time t with lastAdTime 0 runs initAds and stores t. A recreation
        // 30000 ms later sees a difference of 30000 and skips it. One 61000 ms later runs it
        // again.
        if( (System.currentTimeMillis()-lastAdTime) > 60000 ){ //every minute a new ad
        	lastAdTime = System.currentTimeMillis();
        	initAds();
        }
        
        // A failed count load leaves launchCount as it was and does not stop startup.
        try {
	        loadLaunchCount();
	    } catch(Exception e){}
        
        
        showMainMenu();
    }
	
	protected void onStart()
    {
        super.onStart();
            
    }

    protected void onStop()
    {
        super.onStop();
   
    }
	
	/**
	 * Rounds to three decimals for display. 0.33333334 gives Math.round(333.33334) = 333, shown as
	 * "0.333", and -1.5 gives "-1.5". It unboxes the Float, so it needs a non-null value.
	 */
	public String formatRounded(Float value){
		return ""+(Math.round(value*1000)/1000f);
	}
	
	/**
	 * Switches to the result layout and fills its ergeditx cells from inverseResult. If
	 * inverseResult is null, the grid text is replaced by the not-invertable message.
	 */
	public void showInverse2x2Result(){
		setContentView(R.layout.inv_erg_lin22);
		// Row index comes first: inverseResult[0][1] lands in ergeditx12, which is row 1, column 2
		// of the display.
		if( inverseResult != null ){
			((EditText)findViewById(R.id.ergeditx11)).setText(formatRounded(inverseResult[0][0]));
			((EditText)findViewById(R.id.ergeditx12)).setText(formatRounded(inverseResult[0][1]));
			((EditText)findViewById(R.id.ergeditx21)).setText(formatRounded(inverseResult[1][0]));
			((EditText)findViewById(R.id.ergeditx22)).setText(formatRounded(inverseResult[1][1]));
		} else {
			((TextView)findViewById(R.id.ergtext)).setText("Result:\nnot invertable");
		}
		// Back re-inflates the input layout and rebinds the inverse keypad to it.
		backButton = (Button)findViewById(R.id.backbutton);
		backButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showInverse2x2Input();
				bindInvKeys();
			}
		});
	}
	
	/**
	 * 3x3 result screen. It reads indices 0 to 2 of inverseResult, so the array must be at least
	 * 3×3 when it is not null.
	 */
	public void showInverse3x3Result(){
		setContentView(R.layout.inv_erg_lin33);
		if( inverseResult != null ){
			((EditText)findViewById(R.id.ergeditx11)).setText(formatRounded(inverseResult[0][0]));
			((EditText)findViewById(R.id.ergeditx12)).setText(formatRounded(inverseResult[0][1]));
			((EditText)findViewById(R.id.ergeditx13)).setText(formatRounded(inverseResult[0][2]));
			((EditText)findViewById(R.id.ergeditx21)).setText(formatRounded(inverseResult[1][0]));
			((EditText)findViewById(R.id.ergeditx22)).setText(formatRounded(inverseResult[1][1]));
			((EditText)findViewById(R.id.ergeditx23)).setText(formatRounded(inverseResult[1][2]));
			((EditText)findViewById(R.id.ergeditx31)).setText(formatRounded(inverseResult[2][0]));
			((EditText)findViewById(R.id.ergeditx32)).setText(formatRounded(inverseResult[2][1]));
			((EditText)findViewById(R.id.ergeditx33)).setText(formatRounded(inverseResult[2][2]));
		} else {
			((TextView)findViewById(R.id.ergtext)).setText("Result:\nnot invertable");
		}
		backButton = (Button)findViewById(R.id.backbutton);
		backButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showInverse3x3Input();
				bindInvKeys();
			}
		});
	}
	
	/**
	 * 4x4 result screen, filling sixteen cells in row-major order.
	 */
	public void showInverse4x4Result(){
		setContentView(R.layout.inv_erg_lin44);
		if( inverseResult != null ){
			((EditText)findViewById(R.id.ergeditx11)).setText(formatRounded(inverseResult[0][0]));
			((EditText)findViewById(R.id.ergeditx12)).setText(formatRounded(inverseResult[0][1]));
			((EditText)findViewById(R.id.ergeditx13)).setText(formatRounded(inverseResult[0][2]));
			((EditText)findViewById(R.id.ergeditx14)).setText(formatRounded(inverseResult[0][3]));
			((EditText)findViewById(R.id.ergeditx21)).setText(formatRounded(inverseResult[1][0]));
			((EditText)findViewById(R.id.ergeditx22)).setText(formatRounded(inverseResult[1][1]));
			((EditText)findViewById(R.id.ergeditx23)).setText(formatRounded(inverseResult[1][2]));
			((EditText)findViewById(R.id.ergeditx24)).setText(formatRounded(inverseResult[1][3]));
			((EditText)findViewById(R.id.ergeditx31)).setText(formatRounded(inverseResult[2][0]));
			((EditText)findViewById(R.id.ergeditx32)).setText(formatRounded(inverseResult[2][1]));
			((EditText)findViewById(R.id.ergeditx33)).setText(formatRounded(inverseResult[2][2]));
			((EditText)findViewById(R.id.ergeditx34)).setText(formatRounded(inverseResult[2][3]));
			((EditText)findViewById(R.id.ergeditx41)).setText(formatRounded(inverseResult[3][0]));
			((EditText)findViewById(R.id.ergeditx42)).setText(formatRounded(inverseResult[3][1]));
			((EditText)findViewById(R.id.ergeditx43)).setText(formatRounded(inverseResult[3][2]));
			((EditText)findViewById(R.id.ergeditx44)).setText(formatRounded(inverseResult[3][3]));
		} else {
			((TextView)findViewById(R.id.ergtext)).setText("Result:\nnot invertable");
		}
		backButton = (Button)findViewById(R.id.backbutton);
		backButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showInverse4x4Input();
				bindInvKeys();
			}
		});
	}
	
	/**
	 * Builds the 2x4 augmented matrix that GaussJordanSolver receives: the entered values in
	 * columns 0-1 and an identity block in columns 2-3. For the entries [[1,2],[3,4]] the rows are
	 * [1,2,1,0] and [3,4,0,1].
	 */
	public void inverse2x2(){
		floatMatrix = new float[2][4];
		floatMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		floatMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		// Identity part of row 0: a 1 in the first column after the entries and a 0 in the second.
		floatMatrix[0][2] = 1;
		floatMatrix[0][3] = 0;
		
		floatMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		floatMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		floatMatrix[1][2] = 0;
		floatMatrix[1][3] = 1;
		
		// The solver result lands in inverseResult, and the result screen reads it on the next
		// line.
		invertAugmentedFloat();
		showInverse2x2Result();
	}
	
	/**
	 * 3x6 augmented matrix, with the entries in columns 0-2 and a 1 at column 3+i in row i.
	 */
	public void inverse3x3(){
		floatMatrix = new float[3][6];
		floatMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		floatMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		floatMatrix[0][2] = parseFloatCell(cell13.getText().toString());
		floatMatrix[0][3] = 1;
		floatMatrix[0][4] = 0;
		floatMatrix[0][5] = 0;
		
		floatMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		floatMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		floatMatrix[1][2] = parseFloatCell(cell23.getText().toString());
		floatMatrix[1][3] = 0;
		floatMatrix[1][4] = 1;
		floatMatrix[1][5] = 0;
		
		floatMatrix[2][0] = parseFloatCell(cell31.getText().toString());
		floatMatrix[2][1] = parseFloatCell(cell32.getText().toString());
		floatMatrix[2][2] = parseFloatCell(cell33.getText().toString());
		floatMatrix[2][3] = 0;
		floatMatrix[2][4] = 0;
		floatMatrix[2][5] = 1;
		
		invertAugmentedFloat();
		showInverse3x3Result();
	}
	
	/**
	 * 4x8 augmented matrix, with row i's identity 1 in column 4+i.
	 */
	public void inverse4x4(){
		floatMatrix = new float[4][8];
		floatMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		floatMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		floatMatrix[0][2] = parseFloatCell(cell13.getText().toString());
		floatMatrix[0][3] = parseFloatCell(cell14.getText().toString());
		floatMatrix[0][4] = 1;
		floatMatrix[0][5] = 0;
		floatMatrix[0][6] = 0;
		floatMatrix[0][7] = 0;
		
		floatMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		floatMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		floatMatrix[1][2] = parseFloatCell(cell23.getText().toString());
		floatMatrix[1][3] = parseFloatCell(cell24.getText().toString());
		floatMatrix[1][4] = 0;
		floatMatrix[1][5] = 1;
		floatMatrix[1][6] = 0;
		floatMatrix[1][7] = 0;
		
		floatMatrix[2][0] = parseFloatCell(cell31.getText().toString());
		floatMatrix[2][1] = parseFloatCell(cell32.getText().toString());
		floatMatrix[2][2] = parseFloatCell(cell33.getText().toString());
		floatMatrix[2][3] = parseFloatCell(cell34.getText().toString());
		floatMatrix[2][4] = 0;
		floatMatrix[2][5] = 0;
		floatMatrix[2][6] = 1;
		floatMatrix[2][7] = 0;
		
		floatMatrix[3][0] = parseFloatCell(cell41.getText().toString());
		floatMatrix[3][1] = parseFloatCell(cell42.getText().toString());
		floatMatrix[3][2] = parseFloatCell(cell43.getText().toString());
		floatMatrix[3][3] = parseFloatCell(cell44.getText().toString());
		floatMatrix[3][4] = 0;
		floatMatrix[3][5] = 0;
		floatMatrix[3][6] = 0;
		floatMatrix[3][7] = 1;
		
		invertAugmentedFloat();
		showInverse4x4Result();
	}
	
	/**
	 * Parses a kernel cell as a double. Empty text counts as 0. Text with a slash is treated as a
	 * fraction of its first two parts, so "3/4" gives 0.75 and "1/2/3" gives 0.5. Commas are not
	 * converted, so "1,5" throws NumberFormatException and the calc handler shows the
	 * invalid-value dialog.
	 */
	public Double parseDoubleCell(String cell){
		Double result;
		if( cell.equals("") ) cell = "0";
		
		if(cell.contains("/")){
			// split drops trailing empty strings, so "3/" yields a single part and reading
			// parts[1] throws ArrayIndexOutOfBoundsException.
			String[] parts = cell.split("[/]");
			double part1 = Double.parseDouble(parts[0]);
			// Double division does not throw: "1/0" yields Infinity and "0/0" yields NaN, and
			// these go into the matrix.
			double part2 = Double.parseDouble(parts[1]);
			result = part1/part2;
		} else {
			result = Double.parseDouble(cell);
		}
		
		
		return result;
	}
	
	/**
	 * Same fraction and empty-text rules as parseDoubleCell, but commas become points first, so
	 * "1,5" parses as 1.5. The result is a float. Rank and eigen grids widen it to double while
	 * keeping the float rounding: "0.1" arrives as 0.10000000149011612.
	 */
	public Float parseFloatCell(String cell){
		Float result;
		
		cell = cell.replaceAll(",", ".");
		
		if( cell.equals("") ) cell = "0";
		
		if(cell.contains("/")){
			String[] parts = cell.split("[/]");
			float part1 = Float.parseFloat(parts[0]);
			float part2 = Float.parseFloat(parts[1]);
			result = part1/part2;
		} else {
			result = Float.parseFloat(cell);
		}
		
		
		return result;
	}
	
	/**
	 * Double version of parseFloatCell, used by the text parsers. Those split each line on commas
	 * first, so no comma from them reaches the replacement. Surrounding spaces, as in "1, 2", are
	 * ignored by Double.parseDouble.
	 */
	public Double parseDecimalCell(String cell){
		Double result;
		
		cell = cell.replaceAll(",", ".");
		
		if( cell.equals("") ) cell = "0";
		
		if(cell.contains("/")){
			String[] parts = cell.split("[/]");
			double part1 = Double.parseDouble(parts[0]);
			double part2 = Double.parseDouble(parts[1]);
			result = part1/part2;
		} else {
			result = Double.parseDouble(cell);
		}
		
		
		return result;
	}
	
	/**
	 * Hands the current floatMatrix to FloatMatrixSolver's static computeDeterminant.
	 * showDeterminant reads the value back through getDeterminant, so the two calls share state
	 * held in that class.
	 */
	public void runFloatDeterminant(){		
		FloatMatrixSolver.computeDeterminant(floatMatrix);
	}
	
	/**
	 * Renders the kernel basis from the decomposition that computeKernel left in the eigen fields.
	 * It shows a header row and then one row per eigenvector whose eigenvalue counts as zero,
	 * numbered from 1. A matrix without such an eigenvalue shows only the header.
	 */
	public void showKernelResult(){
		setContentView(R.layout.kernel_ergebnis);
		resultBackButton = (Button)findViewById(R.id.backbutton);
		resultBackButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showKernelMenu();
			}
		});
		
		// The table is built in code, and rows are appended in the order the eigenvalues appear in
		// the arrays.
		TableLayout myTableLayout = (TableLayout) this.findViewById(R.id.myTableLayout);
		TableRow headerRow = new TableRow(this); // Create new row
		
		// Header cell. Its getWidth() is read below as the minimum width for later cells.
		TextView column = new TextView(this); // Create a new column
		column.setText("Nr.");
		column.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
		column.setTextColor(Color.rgb(40, 40, 40)); // Change text color
		column.setMinWidth(100);
		headerRow.addView(column); // Add column to row
		
		TextView headerColumn = new TextView(this); // Create new column
		headerColumn.setText("Basis Vector");
		headerColumn.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
		headerColumn.setTextColor(Color.rgb(40, 40, 40));
		headerColumn.setMinWidth(100);
		headerRow.addView(headerColumn);
		
		myTableLayout.addView(headerRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)); //Add row to table
		
		int cellWidth = column.getWidth();
		int biggercellswidth = column.getWidth();
		
		TableRow vectorRow = new TableRow(this);
		TextView numberLabel = null;
		// With both arrays null, no decomposition has run and the table keeps only its header.
		if( eigenReal != null || eigenImag != null ){
			int realSize = 0, imagSize=0;
			if( eigenReal != null ) realSize = eigenReal.length;
			if( eigenImag != null ) imagSize = eigenImag.length;
			String eigenvaluesText = "";
			String vectorsText = "";
			//Add vector count
			int count = 0;
			// only eigenvectors of the eigenvalue 0 span the kernel
			for( int i = 0 ; i < Math.max(realSize , imagSize) ; i++ ){
				// An eigenvalue within rounding of 0 (below 1e-10 in magnitude, real and imaginary
				// part), such as -8e-16, counts as 0, and its vector is listed.
				if(Math.abs(eigenReal[i]) < 1e-10 && Math.abs(eigenImag[i]) < 1e-10){
					// count numbers only the listed vectors, so the labels read 1, 2, ... even
					// when zero eigenvalues sit at later indices.
					count++;
					vectorRow = new TableRow(this);
					column = new TextView(this); // Create a new column
					
					if( i < realSize ) eigenvaluesText = String.valueOf(Math.round(eigenReal[i]*10000)/10000.0); else eigenvaluesText = "";
					if( i < imagSize ){
						if(eigenvaluesText.equals("") || eigenImag[i] <= 0){
							if(eigenvaluesText.equals("") || eigenImag[i] >= 0){ 
							} else {
								if( eigenReal[i] != 0 ) eigenvaluesText += " - i"; else eigenvaluesText = "-i";
								eigenvaluesText += String.valueOf(-Math.round(eigenImag[i]*10000)/10000.0);
							}
						} else {
							if( eigenReal[i] != 0 ) eigenvaluesText += " + i"; else eigenvaluesText = "i";
							eigenvaluesText += String.valueOf(Math.round(eigenImag[i]*10000)/10000.0);
						}
					}
					
					String numberText = "" + count;
					// Vector i is column i of V, read down its rows as eigenVectors[j][i]. Each
					// component is rounded to four decimals, so 0.894427 becomes 0.8944.
					vectorsText = "(";
					for( int j = 0 ; j < eigenVectors[0].length ; j++ ){
						vectorsText = vectorsText + ( Math.round(eigenVectors[j][i]*10000)/10000.0);
						if( j < eigenVectors[0].length-1 ) vectorsText += ",";
						// After the third component, a line break is inserted when more components
						// follow. The number label gets one too, so both cells keep the same
						// height. A 5-vector prints as "(a,b,c," followed by " d,e)".
						if( j == 2 && j < eigenVectors[0].length-1 ) { 
							vectorsText = vectorsText + "\n ";
							numberText += "\n ";
						}
					}
					vectorsText += ")";
					
					column.setText(vectorsText);
					column.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
					column.setTextColor(Color.rgb(100, 100, 200));
					column.setMinWidth(biggercellswidth);
					
					numberLabel = new TextView(this);
					numberLabel.setText ( numberText );
					numberLabel.setMinWidth(cellWidth);
					numberLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
					numberLabel.setTextColor(Color.rgb(100, 100, 200));
					vectorRow.addView(numberLabel);
					vectorRow.addView(column);
					
					// Each listed vector becomes its own table row holding a label and the vector.
					myTableLayout.addView(vectorRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)); //Add row to table
				}
			}
		}

	}
	
	/**
	 * Renders every eigenvalue from computeEigen as two rows: "Value k" with the value, then
	 * "Vector k" with column k of V. k runs up to the length of the longer eigenvalue array. Jama
	 * returns both arrays with length n, so an n×n input gives 2n rows below the header.
	 */
	public void showEigenResult(){
		setContentView(R.layout.eigen_ergebnis);
		resultBackButton = (Button)findViewById(R.id.backbutton);
		resultBackButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				showEigenMenu();
			}
		});
		
		TableLayout myTableLayout = (TableLayout) this.findViewById(R.id.myTableLayout);
		TableRow headerRow = new TableRow(this); // Create new row
		
		TextView column = new TextView(this); // Create a new column
		column.setText("Nr.");
		column.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
		column.setTextColor(Color.rgb(40, 40, 40)); // Change text color
		column.setMinWidth(100);
		headerRow.addView(column); // Add column to row
		
		TextView headerColumn = new TextView(this); // Create new column
		headerColumn.setText(" ");
		headerColumn.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
		headerColumn.setTextColor(Color.rgb(40, 40, 40));
		headerColumn.setMinWidth(100);
		headerRow.addView(headerColumn);
		
		myTableLayout.addView(headerRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)); //Add row to table
		
		int cellWidth = column.getWidth();
		int biggercellswidth = column.getWidth();
		
		TableRow eigenvalueRow = new TableRow(this);
		TextView vectorLabel = null;
		if( eigenReal != null || eigenImag != null ){
			int realSize = 0, imagSize=0;
			if( eigenReal != null ) realSize = eigenReal.length;
			if( eigenImag != null ) imagSize = eigenImag.length;
			for( int i = 0 ; i < Math.max(realSize , imagSize) ; i++ ){
				eigenvalueRow = new TableRow(this);
				column = new TextView(this); // Create a new column
				String valueLabelText = "Value " + (i+1);
				column.setText(valueLabelText);
				column.setMinWidth(cellWidth);
				column.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
				column.setTextColor(Color.rgb(40, 40, 40));
				TableRow vectorRow = new TableRow(this);
				TextView valueColumn, vectorColumn;
				valueColumn = new TextView(this);
				vectorColumn = new TextView(this);
				String eigenvaluesText = "";
				String vectorsText = "";
				// Real part rounded to four decimals: Math.round of 1.23456*10000 gives 12346,
				// shown as 1.2346.
				if( i < realSize ) eigenvaluesText = String.valueOf(Math.round(eigenReal[i]*10000)/10000.0); else eigenvaluesText = "";
				// Imaginary part: a positive value appends " + i" and the value, a negative one
				// appends " - i" and the magnitude, and zero adds nothing. A real part of exactly
				// 0 is replaced, so 0 ± 2i shows as "i2.0" and "-i2.0", while 1 - 2i shows as "1.0
				// - i2.0".
				if( i < imagSize ){
					if(eigenvaluesText.equals("") || eigenImag[i] <= 0){
						if(eigenvaluesText.equals("") || eigenImag[i] >= 0){ 
						} else {
							if( eigenReal[i] != 0 ) eigenvaluesText += " - i"; else eigenvaluesText = "-i";
							eigenvaluesText += String.valueOf(-Math.round(eigenImag[i]*10000)/10000.0);
						}
					} else {
						if( eigenReal[i] != 0 ) eigenvaluesText += " + i"; else eigenvaluesText = "i";
						eigenvaluesText += String.valueOf(Math.round(eigenImag[i]*10000)/10000.0);
					}
				}
				String vectorLabelText = "Vector " + (i+1);
				vectorsText = "(";
				// Same vector layout as the kernel table: four decimals, and a line break after
				// the third component when more follow.
				for( int j = 0 ; j < eigenVectors[0].length ; j++ ){
					vectorsText = vectorsText + ( Math.round(eigenVectors[j][i]*10000)/10000.0);
					if( j < eigenVectors[0].length-1 ) vectorsText += ",";
					if( j == 2 && j < eigenVectors[0].length-1 ) { 
						vectorsText = vectorsText + "\n ";
						vectorLabelText += "\n ";
					}
				}
				vectorsText += ")";
				valueColumn.setText(eigenvaluesText);
				valueColumn.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
				valueColumn.setTextColor(Color.rgb(40, 40, 40));
				valueColumn.setMinWidth(biggercellswidth);
				vectorColumn.setText(vectorsText);
				vectorColumn.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
				vectorColumn.setTextColor(Color.rgb(100, 100, 200));
				vectorColumn.setMinWidth(biggercellswidth);
				
				vectorLabel = new TextView(this);
				vectorLabel.setText(vectorLabelText);
				vectorLabel.setMinWidth(cellWidth);
				vectorLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
				vectorLabel.setTextColor(Color.rgb(100, 100, 200));
				// The value row is added before its vector row, which keeps each pair next to each
				// other in the table.
				eigenvalueRow.addView(column);
				eigenvalueRow.addView(valueColumn);
				myTableLayout.addView(eigenvalueRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)); //Add row to table
								
				vectorRow.addView(vectorLabel);
				vectorRow.addView(vectorColumn);
				myTableLayout.addView(vectorRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)); //Add row to table
			}
		}

	}
	
	/**
	 * Writes Jama's rank of rankCalculator into the det TextView of the rank input layout, so the
	 * grid stays on screen under the result. rank() counts singular values above a tolerance, so
	 * [[1,2],[2,4]] gives 1.
	 */
	public void showRankResult(){
		((TextView)findViewById(R.id.det)).setText("Rank: " + rankCalculator.rank());
	}
	
	//Kernel
	public void kernel2x2(){
		// Kernel grids parse with parseDoubleCell. Unlike the other grids, they reject a comma
		// decimal mark but keep full double precision.
		kernelMatrix = new double[2][2];
		kernelMatrix[0][0] = parseDoubleCell(cell11.getText().toString());
		kernelMatrix[0][1] = parseDoubleCell(cell12.getText().toString());
		
		kernelMatrix[1][0] = parseDoubleCell(cell21.getText().toString());
		kernelMatrix[1][1] = parseDoubleCell(cell22.getText().toString());
		
		// computeKernel must run first, because showKernelResult only renders the fields it fills.
		computeKernel();
		showKernelResult();
	}
	
	public void kernel3x3(){
		// Row i of kernelMatrix comes from cells (i+1)1 to (i+1)3. The flow is the same as
		// kernel2x2.
		kernelMatrix = new double[3][3];
		kernelMatrix[0][0] = parseDoubleCell(cell11.getText().toString());
		kernelMatrix[0][1] = parseDoubleCell(cell12.getText().toString());
		kernelMatrix[0][2] = parseDoubleCell(cell13.getText().toString());
		
		kernelMatrix[1][0] = parseDoubleCell(cell21.getText().toString());
		kernelMatrix[1][1] = parseDoubleCell(cell22.getText().toString());
		kernelMatrix[1][2] = parseDoubleCell(cell23.getText().toString());
		
		kernelMatrix[2][0] = parseDoubleCell(cell31.getText().toString());
		kernelMatrix[2][1] = parseDoubleCell(cell32.getText().toString());
		kernelMatrix[2][2] = parseDoubleCell(cell33.getText().toString());
		
		computeKernel();
		showKernelResult();
	}
	
	public void kernel4x4(){
		// 4x4 kernel input, read row by row into kernelMatrix.
		kernelMatrix = new double[4][4];
		kernelMatrix[0][0] = parseDoubleCell(cell11.getText().toString());
		kernelMatrix[0][1] = parseDoubleCell(cell12.getText().toString());
		kernelMatrix[0][2] = parseDoubleCell(cell13.getText().toString());
		kernelMatrix[0][3] = parseDoubleCell(cell14.getText().toString());
		
		kernelMatrix[1][0] = parseDoubleCell(cell21.getText().toString());
		kernelMatrix[1][1] = parseDoubleCell(cell22.getText().toString());
		kernelMatrix[1][2] = parseDoubleCell(cell23.getText().toString());
		kernelMatrix[1][3] = parseDoubleCell(cell24.getText().toString());
		
		kernelMatrix[2][0] = parseDoubleCell(cell31.getText().toString());
		kernelMatrix[2][1] = parseDoubleCell(cell32.getText().toString());
		kernelMatrix[2][2] = parseDoubleCell(cell33.getText().toString());
		kernelMatrix[2][3] = parseDoubleCell(cell34.getText().toString());
		
		kernelMatrix[3][0] = parseDoubleCell(cell41.getText().toString());
		kernelMatrix[3][1] = parseDoubleCell(cell42.getText().toString());
		kernelMatrix[3][2] = parseDoubleCell(cell43.getText().toString());
		kernelMatrix[3][3] = parseDoubleCell(cell44.getText().toString());
		
		computeKernel();
		showKernelResult();
	}
	
	public void kernel5x5(){
		// 5x5 kernel input, which needs all twenty-five cell fields bound by showKernel5x5Input.
		kernelMatrix = new double[5][5];
		kernelMatrix[0][0] = parseDoubleCell(cell11.getText().toString());
		kernelMatrix[0][1] = parseDoubleCell(cell12.getText().toString());
		kernelMatrix[0][2] = parseDoubleCell(cell13.getText().toString());
		kernelMatrix[0][3] = parseDoubleCell(cell14.getText().toString());
		kernelMatrix[0][4] = parseDoubleCell(cell15.getText().toString());
		
		kernelMatrix[1][0] = parseDoubleCell(cell21.getText().toString());
		kernelMatrix[1][1] = parseDoubleCell(cell22.getText().toString());
		kernelMatrix[1][2] = parseDoubleCell(cell23.getText().toString());
		kernelMatrix[1][3] = parseDoubleCell(cell24.getText().toString());
		kernelMatrix[1][4] = parseDoubleCell(cell25.getText().toString());
		
		kernelMatrix[2][0] = parseDoubleCell(cell31.getText().toString());
		kernelMatrix[2][1] = parseDoubleCell(cell32.getText().toString());
		kernelMatrix[2][2] = parseDoubleCell(cell33.getText().toString());
		kernelMatrix[2][3] = parseDoubleCell(cell34.getText().toString());
		kernelMatrix[2][4] = parseDoubleCell(cell35.getText().toString());
		
		kernelMatrix[3][0] = parseDoubleCell(cell41.getText().toString());
		kernelMatrix[3][1] = parseDoubleCell(cell42.getText().toString());
		kernelMatrix[3][2] = parseDoubleCell(cell43.getText().toString());
		kernelMatrix[3][3] = parseDoubleCell(cell44.getText().toString());
		kernelMatrix[3][4] = parseDoubleCell(cell45.getText().toString());
		
		kernelMatrix[4][0] = parseDoubleCell(cell51.getText().toString());
		kernelMatrix[4][1] = parseDoubleCell(cell52.getText().toString());
		kernelMatrix[4][2] = parseDoubleCell(cell53.getText().toString());
		kernelMatrix[4][3] = parseDoubleCell(cell54.getText().toString());
		kernelMatrix[4][4] = parseDoubleCell(cell55.getText().toString());
		
		computeKernel();
		showKernelResult();
	}
	
	/**
	 * Decomposes kernelMatrix with Jama and stores the eigenvalue parts and V in the shared
	 * fields. showKernelResult then keeps the columns whose eigenvalue is zero within 1e-10. For
	 * [[1,2],[2,4]] the eigenvalues are 0 and 5, and the listed vector is ±(0.8944,-0.4472).
	 */
	public void computeKernel(){
		Matrix m = new Matrix(kernelMatrix);
		EigenvalueDecomposition e = new EigenvalueDecomposition(m);
		eigenReal = e.getRealEigenvalues();
		eigenImag = e.getImagEigenvalues();
		eigenVectors = e.getV().getArray();
	}
	
	//Rank
	public void rank2x2(){
		// Rank grids go through parseFloatCell, so "1,5" is accepted and the values carry float
		// rounding into the double matrix.
		rankMatrix = new double[2][2];
		rankMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		rankMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		
		rankMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		rankMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		
		// A new Jama Matrix is built on each calculation, and showRankResult reads it immediately.
		rankCalculator = new Matrix(rankMatrix);
		showRankResult();
	}
	
	public void rank3x3(){
		// 3x3 rank input, read row by row.
		rankMatrix = new double[3][3];
		rankMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		rankMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		rankMatrix[0][2] = parseFloatCell(cell13.getText().toString());
		
		rankMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		rankMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		rankMatrix[1][2] = parseFloatCell(cell23.getText().toString());
		
		rankMatrix[2][0] = parseFloatCell(cell31.getText().toString());
		rankMatrix[2][1] = parseFloatCell(cell32.getText().toString());
		rankMatrix[2][2] = parseFloatCell(cell33.getText().toString());
		
		rankCalculator = new Matrix(rankMatrix);
		showRankResult();
	}
	
	public void rank4x4(){
		// 4x4 rank input.
		rankMatrix = new double[4][4];
		rankMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		rankMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		rankMatrix[0][2] = parseFloatCell(cell13.getText().toString());
		rankMatrix[0][3] = parseFloatCell(cell14.getText().toString());
		
		rankMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		rankMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		rankMatrix[1][2] = parseFloatCell(cell23.getText().toString());
		rankMatrix[1][3] = parseFloatCell(cell24.getText().toString());
		
		rankMatrix[2][0] = parseFloatCell(cell31.getText().toString());
		rankMatrix[2][1] = parseFloatCell(cell32.getText().toString());
		rankMatrix[2][2] = parseFloatCell(cell33.getText().toString());
		rankMatrix[2][3] = parseFloatCell(cell34.getText().toString());
		
		rankMatrix[3][0] = parseFloatCell(cell41.getText().toString());
		rankMatrix[3][1] = parseFloatCell(cell42.getText().toString());
		rankMatrix[3][2] = parseFloatCell(cell43.getText().toString());
		rankMatrix[3][3] = parseFloatCell(cell44.getText().toString());
		
		rankCalculator = new Matrix(rankMatrix);
		showRankResult();
	}
	
	public void rank5x5(){
		// 5x5 rank input. Empty cells count as 0, so an untouched grid has rank 0.
		rankMatrix = new double[5][5];
		rankMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		rankMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		rankMatrix[0][2] = parseFloatCell(cell13.getText().toString());
		rankMatrix[0][3] = parseFloatCell(cell14.getText().toString());
		rankMatrix[0][4] = parseFloatCell(cell15.getText().toString());
		
		rankMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		rankMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		rankMatrix[1][2] = parseFloatCell(cell23.getText().toString());
		rankMatrix[1][3] = parseFloatCell(cell24.getText().toString());
		rankMatrix[1][4] = parseFloatCell(cell25.getText().toString());
		
		rankMatrix[2][0] = parseFloatCell(cell31.getText().toString());
		rankMatrix[2][1] = parseFloatCell(cell32.getText().toString());
		rankMatrix[2][2] = parseFloatCell(cell33.getText().toString());
		rankMatrix[2][3] = parseFloatCell(cell34.getText().toString());
		rankMatrix[2][4] = parseFloatCell(cell35.getText().toString());
		
		rankMatrix[3][0] = parseFloatCell(cell41.getText().toString());
		rankMatrix[3][1] = parseFloatCell(cell42.getText().toString());
		rankMatrix[3][2] = parseFloatCell(cell43.getText().toString());
		rankMatrix[3][3] = parseFloatCell(cell44.getText().toString());
		rankMatrix[3][4] = parseFloatCell(cell45.getText().toString());
		
		rankMatrix[4][0] = parseFloatCell(cell51.getText().toString());
		rankMatrix[4][1] = parseFloatCell(cell52.getText().toString());
		rankMatrix[4][2] = parseFloatCell(cell53.getText().toString());
		rankMatrix[4][3] = parseFloatCell(cell54.getText().toString());
		rankMatrix[4][4] = parseFloatCell(cell55.getText().toString());
		
		rankCalculator = new Matrix(rankMatrix);
		showRankResult();
	}
	
	//Eigen
	public void computeEigen(){
		// Jama chooses the symmetric or the general algorithm itself. Either way it fills real and
		// imaginary parts of length n and an n×n V. This overwrites the same fields that
		// computeKernel uses.
		Matrix m = new Matrix(eigenMatrix);
		EigenvalueDecomposition e = new EigenvalueDecomposition(m);
		eigenReal = e.getRealEigenvalues();
		eigenImag = e.getImagEigenvalues();
		eigenVectors = e.getV().getArray();
	}
	
	/**
	 * Eigen grids parse through parseFloatCell and then widen to double. Empty cells count as 0,
	 * so an untouched 2x2 grid gives the eigenvalue 0 twice.
	 */
	public void computeEigen2x2(){
		eigenMatrix = new double[2][2];
		eigenMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		eigenMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		
		eigenMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		eigenMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		
		computeEigen();
		showEigenResult();
	}
	
	public void computeEigen3x3(){
		// 3x3 eigen input. For [[2,0,0],[0,3,0],[0,0,4]] the table lists 2, 3 and 4 with unit
		// vectors, in the order the decomposition returns them.
		eigenMatrix = new double[3][3];
		eigenMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		eigenMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		eigenMatrix[0][2] = parseFloatCell(cell13.getText().toString());
		
		eigenMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		eigenMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		eigenMatrix[1][2] = parseFloatCell(cell23.getText().toString());
		
		eigenMatrix[2][0] = parseFloatCell(cell31.getText().toString());
		eigenMatrix[2][1] = parseFloatCell(cell32.getText().toString());
		eigenMatrix[2][2] = parseFloatCell(cell33.getText().toString());
		
		computeEigen();
		showEigenResult();
	}
	
	public void computeEigen4x4(){
		// 4x4 eigen input, read row by row.
		eigenMatrix = new double[4][4];
		eigenMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		eigenMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		eigenMatrix[0][2] = parseFloatCell(cell13.getText().toString());
		eigenMatrix[0][3] = parseFloatCell(cell14.getText().toString());
		
		eigenMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		eigenMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		eigenMatrix[1][2] = parseFloatCell(cell23.getText().toString());
		eigenMatrix[1][3] = parseFloatCell(cell24.getText().toString());
		
		eigenMatrix[2][0] = parseFloatCell(cell31.getText().toString());
		eigenMatrix[2][1] = parseFloatCell(cell32.getText().toString());
		eigenMatrix[2][2] = parseFloatCell(cell33.getText().toString());
		eigenMatrix[2][3] = parseFloatCell(cell34.getText().toString());
		
		eigenMatrix[3][0] = parseFloatCell(cell41.getText().toString());
		eigenMatrix[3][1] = parseFloatCell(cell42.getText().toString());
		eigenMatrix[3][2] = parseFloatCell(cell43.getText().toString());
		eigenMatrix[3][3] = parseFloatCell(cell44.getText().toString());
		
		computeEigen();
		showEigenResult();
	}
	
	public void computeEigen5x5(){
		// 5x5 eigen input. In the result table its vectors wrap after the third component.
		eigenMatrix = new double[5][5];
		eigenMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		eigenMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		eigenMatrix[0][2] = parseFloatCell(cell13.getText().toString());
		eigenMatrix[0][3] = parseFloatCell(cell14.getText().toString());
		eigenMatrix[0][4] = parseFloatCell(cell15.getText().toString());
		
		eigenMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		eigenMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		eigenMatrix[1][2] = parseFloatCell(cell23.getText().toString());
		eigenMatrix[1][3] = parseFloatCell(cell24.getText().toString());
		eigenMatrix[1][4] = parseFloatCell(cell25.getText().toString());
		
		eigenMatrix[2][0] = parseFloatCell(cell31.getText().toString());
		eigenMatrix[2][1] = parseFloatCell(cell32.getText().toString());
		eigenMatrix[2][2] = parseFloatCell(cell33.getText().toString());
		eigenMatrix[2][3] = parseFloatCell(cell34.getText().toString());
		eigenMatrix[2][4] = parseFloatCell(cell35.getText().toString());
		
		eigenMatrix[3][0] = parseFloatCell(cell41.getText().toString());
		eigenMatrix[3][1] = parseFloatCell(cell42.getText().toString());
		eigenMatrix[3][2] = parseFloatCell(cell43.getText().toString());
		eigenMatrix[3][3] = parseFloatCell(cell44.getText().toString());
		eigenMatrix[3][4] = parseFloatCell(cell45.getText().toString());
		
		eigenMatrix[4][0] = parseFloatCell(cell51.getText().toString());
		eigenMatrix[4][1] = parseFloatCell(cell52.getText().toString());
		eigenMatrix[4][2] = parseFloatCell(cell53.getText().toString());
		eigenMatrix[4][3] = parseFloatCell(cell54.getText().toString());
		eigenMatrix[4][4] = parseFloatCell(cell55.getText().toString());
		
		computeEigen();
		showEigenResult();
	}
	
	/**
	 * Builds an n×n matrix from the n lines of cell11: "2,1\n1,2" gives [[2,1],[1,2]], with
	 * eigenvalues 1 and 3. A line with fewer values is padded with 0. A line with more values
	 * throws ArrayIndexOutOfBoundsException, which ends in the invalid-value dialog.
	 */
	public void computeEigenFromText(){
		// String.split drops trailing empty strings, so a final newline adds no row. A blank line
		// in the middle becomes a row of zeros, because its single empty value parses as 0.
		String[] rows = cell11.getText().toString().split("\n");
		double[][] parsedMatrix = new double[rows.length][rows.length];
		
		for( int i=0; i < rows.length ; i++ ){
			String[] cells = rows[i].split(",");
			for( int j=0 ; j < cells.length ; j++ ){
				parsedMatrix[i][j] = parseDecimalCell(cells[j]);
			}
		}
		
		eigenMatrix = parsedMatrix;
		computeEigen();
		showEigenResult();
	}
	
	/**
	 * Fills an n×n floatMatrix, replacing any augmented matrix an inverse screen left there, and
	 * runs the determinant through FloatMatrixSolver. A cell holding "1,5" reads as 1.5.
	 */
	public void calcDet2x2(){
		floatMatrix = new float[2][2];
		floatMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		floatMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		
		floatMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		floatMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		
		runFloatDeterminant();
		showDeterminant();
	}
	
	/**
	 * 3x3 determinant input. The flow is the same as calcDet2x2, with nine parsed cells.
	 */
	public void calcDet3x3(){
		floatMatrix = new float[3][3];
		floatMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		floatMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		floatMatrix[0][2] = parseFloatCell(cell13.getText().toString());
		
		floatMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		floatMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		floatMatrix[1][2] = parseFloatCell(cell23.getText().toString());
		
		floatMatrix[2][0] = parseFloatCell(cell31.getText().toString());
		floatMatrix[2][1] = parseFloatCell(cell32.getText().toString());
		floatMatrix[2][2] = parseFloatCell(cell33.getText().toString());
		
		runFloatDeterminant();
		showDeterminant();
	}
	
	/**
	 * Parses the text with the same square rules as computeEigenFromText: n rows give an n×n
	 * matrix, short rows are padded with 0, and long rows throw. The determinant comes from
	 * Jama's Matrix rather than FloatMatrixSolver, so it is computed on doubles.
	 */
	public void calcDetFromText(){
		String[] rows = cell11.getText().toString().split("\n");
		// Three lines make a 3×3 matrix, whatever the first line's length.
		double[][] detMatrix = new double[rows.length][rows.length];
		
		for( int i=0; i < rows.length ; i++ ){
			String[] cells = rows[i].split(",");
			for( int j=0 ; j < cells.length ; j++ ){
				detMatrix[i][j] = parseDecimalCell(cells[j]);
			}
		}
		
		Matrix matrix = new Matrix(detMatrix);
		TextView txt = (TextView)findViewById(R.id.det);
		// Jama computes det through an LU factorisation. A singular input such as [[1,2],[2,4]]
		// gives 0, up to rounding.
		double determinant = matrix.det();
		// Rounded to three decimals: 2.0004 gives Math.round(2000.4) = 2000, shown as 2.0.
		txt.setText("Determinant: "+ Math.round(determinant*1000)/1000.0 );
	}
	
	/**
	 * 4x4 determinant input, read row by row into floatMatrix.
	 */
	public void calcDet4x4(){
		floatMatrix = new float[4][4];
		floatMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		floatMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		floatMatrix[0][2] = parseFloatCell(cell13.getText().toString());
		floatMatrix[0][3] = parseFloatCell(cell14.getText().toString());
		
		floatMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		floatMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		floatMatrix[1][2] = parseFloatCell(cell23.getText().toString());
		floatMatrix[1][3] = parseFloatCell(cell24.getText().toString());
		
		floatMatrix[2][0] = parseFloatCell(cell31.getText().toString());
		floatMatrix[2][1] = parseFloatCell(cell32.getText().toString());
		floatMatrix[2][2] = parseFloatCell(cell33.getText().toString());
		floatMatrix[2][3] = parseFloatCell(cell34.getText().toString());
		
		floatMatrix[3][0] = parseFloatCell(cell41.getText().toString());
		floatMatrix[3][1] = parseFloatCell(cell42.getText().toString());
		floatMatrix[3][2] = parseFloatCell(cell43.getText().toString());
		floatMatrix[3][3] = parseFloatCell(cell44.getText().toString());
		
		runFloatDeterminant();
		showDeterminant();
	}
	
	/**
	 * 5x5 determinant input, the largest grid sent to FloatMatrixSolver.
	 */
	public void calcDet5x5(){
		floatMatrix = new float[5][5];
		floatMatrix[0][0] = parseFloatCell(cell11.getText().toString());
		floatMatrix[0][1] = parseFloatCell(cell12.getText().toString());
		floatMatrix[0][2] = parseFloatCell(cell13.getText().toString());
		floatMatrix[0][3] = parseFloatCell(cell14.getText().toString());
		floatMatrix[0][4] = parseFloatCell(cell15.getText().toString());
		
		floatMatrix[1][0] = parseFloatCell(cell21.getText().toString());
		floatMatrix[1][1] = parseFloatCell(cell22.getText().toString());
		floatMatrix[1][2] = parseFloatCell(cell23.getText().toString());
		floatMatrix[1][3] = parseFloatCell(cell24.getText().toString());
		floatMatrix[1][4] = parseFloatCell(cell25.getText().toString());
		
		floatMatrix[2][0] = parseFloatCell(cell31.getText().toString());
		floatMatrix[2][1] = parseFloatCell(cell32.getText().toString());
		floatMatrix[2][2] = parseFloatCell(cell33.getText().toString());
		floatMatrix[2][3] = parseFloatCell(cell34.getText().toString());
		floatMatrix[2][4] = parseFloatCell(cell35.getText().toString());
		
		floatMatrix[3][0] = parseFloatCell(cell41.getText().toString());
		floatMatrix[3][1] = parseFloatCell(cell42.getText().toString());
		floatMatrix[3][2] = parseFloatCell(cell43.getText().toString());
		floatMatrix[3][3] = parseFloatCell(cell44.getText().toString());
		floatMatrix[3][4] = parseFloatCell(cell45.getText().toString());
		
		floatMatrix[4][0] = parseFloatCell(cell51.getText().toString());
		floatMatrix[4][1] = parseFloatCell(cell52.getText().toString());
		floatMatrix[4][2] = parseFloatCell(cell53.getText().toString());
		floatMatrix[4][3] = parseFloatCell(cell54.getText().toString());
		floatMatrix[4][4] = parseFloatCell(cell55.getText().toString());
		
		runFloatDeterminant();
		showDeterminant();
	}
	
	/**
	 * Unlike the other text parsers, the matrix may be non-square: the row count comes from the
	 * number of lines and the column count from the first line. "1,2,3\n2,4,6" gives a 2×3 matrix
	 * of rank 1. Later lines with fewer values are padded with 0, and lines with more values
	 * throw.
	 */
	public void rankFromText(){
		// Empty text still gives one line, "". Its one empty value parses as 0, which makes a 1×1
		// zero matrix with rank 0.
		String[] rows = cell11.getText().toString().split("\n");
		
		// This local shadows the rankMatrix field, so the text screen leaves the field from the
		// last grid calculation untouched.
		double[][] rankMatrix = new double[rows.length][rows[0].split(",").length];
		
		for( int i=0; i < rows.length ; i++ ){
			String[] cells = rows[i].split(",");
			for( int j=0 ; j < cells.length ; j++ ){
				rankMatrix[i][j] = parseDecimalCell(cells[j]);
			}
		}
		Matrix calc = new Matrix(rankMatrix);
		// The result goes into the det TextView of the text layout.
		TextView txt = (TextView)findViewById(R.id.det);
		txt.setText("Rank: " + calc.rank());
	}
	
	/**
	 * Passes floatMatrix to GaussJordanSolver's static state, solves, and stores what getInverse
	 * returns. The result screens treat null as not invertible. floatMatrix must already hold the
	 * n×2n augmented form built by inverse2x2 to inverse4x4.
	 */
	public void invertAugmentedFloat(){
		GaussJordanSolver.setMatrix(floatMatrix);
		GaussJordanSolver.solve();
		inverseResult =	GaussJordanSolver.getInverse();
	}
	
	/**
	 * Reads the launch count from the private file matrixoperation_count and writes back one more.
	 * On the first launch the read throws, the file is created with "1", and launchCount stays the
	 * initial "" object, which onBackPressed treats as a first launch. The next launch reads "1"
	 * and stores "2", and so on.
	 */
	public void loadLaunchCount(){
		try {
			FileInputStream fis = openFileInput("matrixoperation_count");
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			// An empty file makes readLine return null. parseInt(null) below then throws, and
			// onCreate's catch leaves launchCount null, so back presses take the normal path.
			launchCount = reader.readLine();
			reader.close();
		} catch (Exception readError) {
			try {
				FileOutputStream fos = openFileOutput("matrixoperation_count", Context.MODE_PRIVATE);
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
				outputStreamWriter.write("1");
				outputStreamWriter.flush();
				outputStreamWriter.close();
			} catch (Exception writeError) {
				// The read error is printed only when creating the file also fails.
				readError.printStackTrace();
			}

		}
		
		// The reference test skips the increment when the read failed. A stored negative number is
		// left as it is, and text that is not a number makes parseInt throw.
		if( launchCount != "" && Integer.parseInt(launchCount) > -1 ){
			launchCount = ""+(Integer.parseInt(launchCount)+1);
			
			try {
				// MODE_PRIVATE overwrites the file, so it only ever holds the latest count.
				FileOutputStream fos = openFileOutput("matrixoperation_count", Context.MODE_PRIVATE);
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
				outputStreamWriter.write(launchCount);
				outputStreamWriter.flush();
				outputStreamWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
}
