package com.solrovan.christiabhajan;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import fragments.Fragment_BalChorous;
import fragments.Fragment_Bhajan_recyc;
import fragments.Fragment_Chorous;

import model.Constants;

/**
 * The song list screen: one tab for each category in Constants.CATEGORY_TYPE. The tabs that are
 * not on screen are hidden, so they take no part in the options menu and the toolbar search acts
 * on the list the user sees.
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Index i ties together this button, tabFragments[i] and Constants.CATEGORY_TYPE[i], so all
	 * three must keep the same order.
	 */
	static final int[] TAB_IDS = { R.id.tabBhajan, R.id.tabChorus, R.id.tabBalChorus };
	Fragment[] tabFragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

		tabFragments = new Fragment[] { new Fragment_Bhajan_recyc(), new Fragment_Chorous(),
				new Fragment_BalChorous() };
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// All tabs go into the same container at once. Switching only shows and hides them, so
		// each tab keeps its view and list state.
		for (int i = 0; i < tabFragments.length; i++) {
			((RadioButton) findViewById(TAB_IDS[i])).setText(Constants.CATEGORY_TYPE[i]);
			transaction.add(R.id.tabContent, tabFragments[i]);
		}
		transaction.commit();
		RadioGroup tabs = (RadioGroup) findViewById(R.id.tabs);
		// The listener is set before the first check, so that check runs onCheckedChanged and
		// hides the other two tabs.
		tabs.setOnCheckedChangeListener(this);
		tabs.check(TAB_IDS[0]);
	}

	@Override
	public void onCheckedChanged(RadioGroup tabs, int checkedId) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// Every fragment whose button is not the checked one is hidden. An id outside TAB_IDS
		// would hide them all.
		for (int i = 0; i < tabFragments.length; i++) {
			if (TAB_IDS[i] == checkedId) {
				transaction.show(tabFragments[i]);
			} else {
				transaction.hide(tabFragments[i]);
			}
		}
		transaction.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
}
