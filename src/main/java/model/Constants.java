/*
 * Holds static text shared across screens: three category labels and two long display strings.
 */
package model;

public class Constants {

	/**
	 * Labels are looked up by array index, so reordering them changes what each index shows.
	 */
	public static String[] CATEGORY_TYPE = new String[] { "Bhajan", "Chorus", "Baal Chorus"};
    /**
     * Starts with a newline and uses embedded line breaks, so it shows as separate paragraphs
     * wherever it is displayed as plain text.
     */
    public static String ABOUT_US = "\n" + "Nepali Khristiya Bhajan android app is developed to make Nepali hymns easily accessible through phones and tablets. This is our initial version and includes 752 bhajans, 329 choruses and 70 baal choruses. We will be adding more features in coming days.\n\nPowered by: Hymn Fellowship\n\nDeveloped by: Acme Apps Pvt. Ltd.\n\nEmail: apps@hymnfellowship.example\nWebsite: www.hymnfellowship.example\n";
    public static String DISCLAIMER = "While extra effort has been made to make all information accurate, application may contain inaccuracies. Neither Hymn Fellowship nor Acme Apps assumes any liability for any harm caused by use of this application. Songs are the copyright of their respective artist and publishers.";

}
