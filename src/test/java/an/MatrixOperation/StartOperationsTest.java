/*
 * Drives the activity through Robolectric as a user would: each test presses menu and size
 * buttons, fills cells directly or through the keypad, presses calc, then checks the label, the
 * result cells, the table rows or the latest dialog. The helpers share the activity field, which a
 * test may replace with a new launch. The launch count stored in a file decides whether back asks
 * for a rating first.
 */
package an.MatrixOperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each job of the app as a user goes: menu buttons, cells and keypad, the calc button, then what
 * the screen or the latest dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartOperationsTest {
	static final int[] CELLS = { R.id.editx11, R.id.editx12, R.id.editx13, R.id.editx21, R.id.editx22, R.id.editx23,
			R.id.editx31, R.id.editx32, R.id.editx33 };

	/**
	 * JUnit makes a new instance for each test, so each test starts on a newly created, started
	 * and resumed activity showing the main menu.
	 */
	StartOperations activity = Robolectric.buildActivity(StartOperations.class).setup().get();

	void click(int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
		}
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types the values into the cells of a 2×2 grid, or of a 3×3 grid when nine are given. */
	void fill(String... values) {
		// Four values fill the top-left 2×2 corner in row order; any other count fills CELLS from
		// its start, row by row.
		int[] cells = values.length == 4 ? new int[] { R.id.editx11, R.id.editx12, R.id.editx21, R.id.editx22 } : CELLS;
		for (int i = 0; i < values.length; i++) {
			((EditText) activity.findViewById(cells[i])).setText(values[i]);
		}
	}

	/** The text of each row of the result table, its cells joined by "|". */
	String table() {
		// Each row needs at least two children that are TextViews; every row, header included,
		// ends with ';'.
		TableLayout table = (TableLayout) activity.findViewById(R.id.myTableLayout);
		StringBuilder rows = new StringBuilder();
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			rows.append(((TextView) row.getChildAt(0)).getText()).append('|').append(((TextView) row.getChildAt(1)).getText()).append(';');
		}
		return rows.toString();
	}

	String countFile() throws Exception {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.openFileInput("matrixoperation_count")))) {
			return reader.readLine();
		}
	}

	AlertDialog latestDialog() {
		// Null when no dialog has been shown, which backOnALaterLaunchFinishesAtOnce relies on.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses YES on the latest dialog; its listener runs from the main looper. */
	void pressYes() {
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Without idling, the work the listener posts would not have run before the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsTheMainMenuAndCountsLaunches() throws Exception {
		for (int id : new int[] { R.id.det, R.id.inverse, R.id.rank, R.id.kernel, R.id.eigen }) {
			assertNotNull(activity.findViewById(id));
		}
		assertEquals("1", countFile());
		// A second launch in the same test reads the stored count and raises it to 2.
		activity = Robolectric.buildActivity(StartOperations.class).setup().get();
		assertEquals("2", countFile());
		assertNotNull(activity.findViewById(R.id.eigen));
	}

	@Test
	public void determinantOfGridSwapsRowsForAZeroPivot() {
		click(R.id.det, R.id.inv33);
		// The rows are (0,2,1),(1,1,1),(2,1,3). The top entry of the first column is 0, so
		// elimination must swap rows; 0·2 − 2·1 + 1·(−1) = −3.
		fill("0", "2", "1", "1", "1", "1", "2", "1", "3");
		click(R.id.buttoncalc);
		assertEquals("Determinant: -3.0", text(R.id.det));
	}

	@Test
	public void determinantOfText() {
		// The text form splits rows at newlines and values at commas: 1·4 − 2·3 = −2.
		click(R.id.det, R.id.invnm);
		((EditText) activity.findViewById(R.id.editx11)).setText("1,2\n3,4");
		click(R.id.buttoncalc);
		assertEquals("Determinant: -2.0", text(R.id.det));
	}

	@Test
	public void inverseRoundsToThreeDecimalsOrSaysNotInvertable() {
		click(R.id.inverse, R.id.inv33);
		// The determinant is −3, so the first inverse entry is (5·10 − 6·8)/−3 = −0.667; whole
		// values show as 1.0.
		fill("1", "2", "3", "4", "5", "6", "7", "8", "10");
		click(R.id.buttoncalc);
		int[] result = { R.id.ergeditx11, R.id.ergeditx12, R.id.ergeditx13, R.id.ergeditx21, R.id.ergeditx22,
				R.id.ergeditx23, R.id.ergeditx31, R.id.ergeditx32, R.id.ergeditx33 };
		String[] expected = { "-0.667", "-1.333", "1.0", "-0.667", "3.667", "-2.0", "1.0", "-2.0", "1.0" };
		for (int i = 0; i < result.length; i++) {
			assertEquals(expected[i], text(result[i]));
		}
		assertEquals("Result:", text(R.id.ergtext));

		click(R.id.backbutton);
		// 1..9 is singular, so the label gains a note and the result cells stay empty.
		fill("1", "2", "3", "4", "5", "6", "7", "8", "9");
		click(R.id.buttoncalc);
		assertEquals("Result:\nnot invertable", text(R.id.ergtext));
		assertEquals("", text(R.id.ergeditx11));
	}

	@Test
	public void rankOfGrid() {
		click(R.id.rank, R.id.inv33);
		// The second row is twice the first, leaving two independent rows.
		fill("1", "2", "3", "2", "4", "6", "1", "0", "1");
		click(R.id.buttoncalc);
		assertEquals("Rank: 2", text(R.id.det));
	}

	@Test
	public void rankOfTextTakesItsColumnsFromTheFirstRow() {
		click(R.id.rank, R.id.invnm);
		((EditText) activity.findViewById(R.id.editx11)).setText("1,2,3\n4,5,6");
		click(R.id.buttoncalc);
		assertEquals("Rank: 2", text(R.id.det));
	}

	@Test
	public void kernelListsTheBasisVectorsOfASingularMatrixOnly() {
		click(R.id.kernel, R.id.inv33);
		// The kernel of 1..9 is spanned by (1,−2,1); divided by √6 ≈ 2.449, that gives 0.4082 and
		// 0.8165, and either sign is accepted.
		fill("1", "2", "3", "4", "5", "6", "7", "8", "9");
		click(R.id.buttoncalc);
		String rows = table();
		assertTrue(rows, rows.equals("Nr.|Basis Vector;1|(0.4082,-0.8165,0.4082);")
				|| rows.equals("Nr.|Basis Vector;1|(-0.4082,0.8165,-0.4082);"));

		click(R.id.backbutton, R.id.inv22);
		fill("1", "2", "3", "4");
		click(R.id.buttoncalc);
		assertEquals("Nr.|Basis Vector;", table());
	}

	@Test
	public void eigenvaluesOfGridShowComplexValuesAndWrapLongVectors() {
		click(R.id.eigen, R.id.inv22);
		// The rotation [[0,−1],[1,0]] has eigenvalues ±i, written with the i before the magnitude.
		fill("0", "-1", "1", "0");
		click(R.id.buttoncalc);
		assertEquals("Nr.| ;Value 1|i1.0;Vector 1|(-1.0,0.0);Value 2|-i1.0;Vector 2|(0.0,1.0);", table());

		// Only the top-left cell of the 4×4 grid holds 2 and the empty cells read as 0, so 2 has
		// the vector e1. Its four components wrap after the third onto an indented line, and so
		// does its label.
		click(R.id.backbutton, R.id.inv44);
		((EditText) activity.findViewById(R.id.editx11)).setText("2");
		click(R.id.buttoncalc);
		assertTrue(table().contains("Value 4|2.0;Vector 4\n |(1.0,0.0,0.0,\n 0.0);"));
	}

	@Test
	public void eigenvaluesOfText() {
		// [[2,1],[1,2]] has eigenvalues 1 and 3, with vectors (1,−1) and (1,1) scaled by 1/√2 ≈
		// 0.7071.
		click(R.id.eigen, R.id.invnn);
		((EditText) activity.findViewById(R.id.editx11)).setText("2,1\n1,2");
		click(R.id.buttoncalc);
		assertEquals("Nr.| ;Value 1|1.0;Vector 1|(0.7071,-0.7071);Value 2|3.0;Vector 2|(0.7071,0.7071);", table());
	}

	@Test
	public void keypadTypesIntoTheFocusedCell() {
		click(R.id.det, R.id.inv22);
		activity.findViewById(R.id.editx11).requestFocus();
		// The keys type 1, / and 3, delete the 3, then type 2, giving 1/2. Cell 22 gets −4.5 and
		// the untouched cells read 0, so 0.5·(−4.5) − 0 = −2.25.
		click(R.id.beins3, R.id.bdiv, R.id.bdrei3, R.id.bdel, R.id.bzwei3);
		activity.findViewById(R.id.editx22).requestFocus();
		click(R.id.bminus3, R.id.bvier3, R.id.bpunkt3, R.id.bfuenf3);
		assertEquals("1/2", text(R.id.editx11));
		click(R.id.buttoncalc);
		assertEquals("Determinant: -2.25", text(R.id.det));

		activity.onBackPressed();
		click(R.id.eigen, R.id.invnn);
		activity.findViewById(R.id.editx11).requestFocus();
		// On the text screen the keypad also writes commas and newlines; the delete removes the 6
		// before the 8 is typed.
		click(R.id.bzwei3, R.id.bkomma, R.id.bnull3, R.id.bnew, R.id.bnull3, R.id.bkomma, R.id.bsechs3, R.id.bdel, R.id.bacht3);
		assertEquals("2,0\n0,8", text(R.id.editx11));

		// The rank, kernel and inverse grids route keypad presses into the focused cell as well.
		for (int menu : new int[] { R.id.rank, R.id.kernel, R.id.inverse }) {
			activity.onBackPressed();
			click(menu, R.id.inv22);
			activity.findViewById(R.id.editx21).requestFocus();
			click(R.id.bsieben3, R.id.bsechs3, R.id.bneun3);
			assertEquals("769", text(R.id.editx21));
		}
	}

	@Test
	public void invalidValueOpensTheErrorDialogAndKeepsTheEntries() {
		click(R.id.det, R.id.inv22);
		// An unparsable cell opens the error dialog instead of computing, so the label stays empty
		// and the typed entries remain.
		fill("abc", "1", "2", "3");
		click(R.id.buttoncalc);
		assertEquals("Value is not valid!", shadowOf(latestDialog()).getMessage().toString());
		assertEquals("Error", shadowOf(latestDialog()).getTitle().toString());
		assertEquals("abc", text(R.id.editx11));
		assertEquals("", text(R.id.det));

		activity.onBackPressed();
		click(R.id.kernel, R.id.inv22);
		fill("4/", "1", "2", "3");
		// With the first dialog dismissed, isShowing can only pass if calc opens a new dialog for
		// the dangling slash.
		latestDialog().dismiss();
		click(R.id.buttoncalc);
		assertTrue(latestDialog().isShowing());
	}

	@Test
	public void navigationLeadsWhereTheButtonsSay() {
		// ende leads from the size buttons back to the menu, exitbutton leads from a grid back to
		// the size buttons, and back leads from a grid to the menu.
		click(R.id.det, R.id.ende);
		assertNotNull(activity.findViewById(R.id.inverse));
		click(R.id.rank, R.id.inv22, R.id.exitbutton);
		assertNotNull(activity.findViewById(R.id.invnm));
		click(R.id.inv22);
		activity.onBackPressed();
		assertNotNull(activity.findViewById(R.id.kernel));

		for (int size : new int[] { R.id.inv22, R.id.inv33, R.id.inv44 }) {
			// Calc runs on all-empty cells, and back from the result must return to a grid whose
			// keypad still types.
			click(R.id.inverse, size, R.id.buttoncalc, R.id.backbutton);
			assertNotNull(activity.findViewById(R.id.buttoncalc));
			activity.findViewById(R.id.editx12).requestFocus();
			click(R.id.bvier3);
			assertEquals("4", text(R.id.editx12));
			click(R.id.exitbutton, R.id.ende);
		}

		click(R.id.kernel, R.id.inv22, R.id.buttoncalc, R.id.backbutton);
		assertNotNull(activity.findViewById(R.id.inv55));
		click(R.id.ende, R.id.eigen, R.id.inv22, R.id.buttoncalc, R.id.backbutton);
		assertNotNull(activity.findViewById(R.id.invnn));
		// Back from the size buttons must not finish the activity, unlike back on the main menu of
		// a later launch.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backOnTheFirstLaunchAsksForARatingBeforeItFinishes() {
		// On the first launch, back opens the rating dialog and keeps the activity open; YES
		// starts a VIEW intent for the app's store page, and a second back finishes.
		activity.onBackPressed();
		AlertDialog rate = latestDialog();
		assertEquals("Rate this App!", shadowOf(rate).getTitle().toString());
		assertFalse(activity.isFinishing());
		pressYes();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=an.MatrixOperation", market.getDataString());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateWithNothingToOpenTheMarketAsksForAnInternetConnection() {
		// With activity checking on, Robolectric throws ActivityNotFoundException for an intent
		// nothing resolves, and the activity answers with the dialog asking for a connection.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.onBackPressed();
		pressYes();
		assertEquals("You need an internet connection!", shadowOf(latestDialog()).getMessage().toString());
	}

	@Test
	public void backOnALaterLaunchFinishesAtOnce() {
		// This second launch makes the count 2, so back finishes at once and no dialog appears.
		activity = Robolectric.buildActivity(StartOperations.class).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNull(latestDialog());
	}

	@Test
	public void cellParsersReadEmptyCellsFractionsAndCommas() {
		// An empty cell reads as 0 in all three parsers. parseFloatCell takes a comma as the
		// decimal point, so 1,5/2 = 1.5/2 = 0.75.
		assertEquals(0f, activity.parseFloatCell(""), 0);
		assertEquals(0.75f, activity.parseFloatCell("1,5/2"), 0);
		assertEquals(0.5f, activity.parseFloatCell("1/2/4"), 0);
		assertEquals(0.0, activity.parseDoubleCell(""), 0);
		assertEquals(0.75, activity.parseDoubleCell("3/4"), 0);
		// The division is done in doubles, so a zero divisor gives infinity rather than an
		// exception.
		assertEquals(Double.POSITIVE_INFINITY, activity.parseDoubleCell("4/0"), 0);
		assertEquals(1.5, activity.parseDecimalCell("1,5"), 0);
		assertEquals(2.0, activity.parseDecimalCell(" 2"), 0);
		assertEquals(0.0, activity.parseDecimalCell(""), 0);
		// parseDoubleCell rejects a comma, a slash missing either side, and letters, and either
		// exception type is accepted.
		for (String bad : new String[] { "1,5", "4/", "/4", "abc" }) {
			try {
				activity.parseDoubleCell(bad);
				throw new AssertionError(bad + " parsed");
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException expected) {
			}
		}
		try {
			activity.parseFloatCell(",");
			throw new AssertionError(", parsed");
		} catch (NumberFormatException expected) {
		}
	}
}
