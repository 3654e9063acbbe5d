/*
 * Shows the activity_more layout and nothing else; the default back handling finishes it.
 */
package com.altelor.FSFindDifferent;

import android.app.Activity;
import android.os.Bundle;

import com.altelor.FSStarFindDifferent.R;

public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
	}
}
