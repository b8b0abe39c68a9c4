/*
 * Reuses the property proof screen unchanged, overriding only the title and the class id sent with
 * the request.
 */
package com.ralterex.loan.user;

/** 车产认证: the house screen, for the vehicle licence and the car class of the credit raise. */
public class UserAuthenticationBusActivity extends UserAuthenticationHouseActivity {

	@Override
	protected String title() {
		return "车产认证";
	}

	@Override
	protected String classId() {
		return "car";
	}
}
