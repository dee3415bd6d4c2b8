/*
 * Holds one song's fields as plain public strings, with no behaviour or checks.
 */
package model;

public class Bhajans_List {
	public String No;
	public String title;
	public String lyrics;
	public String category;
    public String Id;
}
