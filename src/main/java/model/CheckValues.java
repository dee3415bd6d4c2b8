/*
 * Process-wide static flags: setValue clears isFirstLaunch, and getValue reads it back.
 */
package model;

public class CheckValues {
	public static boolean isFirstLaunch = true;
	public static boolean isBackPressed = false;

	public static void setValue(){
		isFirstLaunch = false;
	}
	public static boolean getValue(){
		return isFirstLaunch;
	}
}
