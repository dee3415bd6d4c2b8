/*
 * Pairs a category title with its id string as plain public fields.
 */
package model;

public class CategoryList {
	
	public String title;
	public String idNo;

}
