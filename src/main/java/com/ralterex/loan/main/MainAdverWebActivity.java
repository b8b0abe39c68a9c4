/*
 * Gives UtilWebActivity the advert layout and a URL made by appending the "identity" extra to the
 * API's advert path.
 */
package com.ralterex.loan.main;

import com.app1580.kits.Apps;
import com.ralterex.loan.R;
import com.ralterex.loan.util.UtilWebActivity;

/** An advert's page: extras "identity" and "title". */
public class MainAdverWebActivity extends UtilWebActivity {

	@Override
	protected int layout() {
		return R.layout.activity_adver;
	}

	@Override
	protected String url() {
		return Apps.apiUrl() + "/Product/Advert/show/identity/" + getIntent().getStringExtra("identity");
	}
}
