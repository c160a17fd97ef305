/*
 * Stand-in for the ad service's SDK (kept under its short names): a plain constant holder that
 * shows no ad and opens no connection.
 */
package com.appbrain;

public enum b_2 {
	k
}
