/*
 * Holds one string; the chorus fragment sets it to a space plus the row number, as in " 3".
 */
package model;

public class Loadshetting_List {
	
	public String time;

}
