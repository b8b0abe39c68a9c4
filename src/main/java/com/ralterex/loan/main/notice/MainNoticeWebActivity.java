/*
 * Opens a notice by appending the "identity" extra to the API's inform path. It overrides only
 * url, not layout.
 */
package com.ralterex.loan.main.notice;

import com.app1580.kits.Apps;
import com.ralterex.loan.util.UtilWebActivity;

/** A notice's page: extras "identity" and "title". */
public class MainNoticeWebActivity extends UtilWebActivity {

	@Override
	protected String url() {
		return Apps.apiUrl() + "/Client/Inform/show/identity/" + getIntent().getStringExtra("identity");
	}
}
