/*
 * Stand-in for the ad service's SDK (kept under its short names), with only the members that
 * StartOperations calls. It shows no ad and opens no connection.
 */
package com.appbrain;

import android.app.Activity;

public class h {
	private static final h instance = new h();

	public static h b() {
		return instance;
	}

	public void a(b_2 setting) {
	}

	public void a(Activity activity) {
	}

	public void b(Activity activity) {
	}
}
