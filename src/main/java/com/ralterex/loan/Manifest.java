/*
 * Holds the app's custom JPUSH_MESSAGE permission name as a constant.
 */
package com.ralterex.loan;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.ralterex.loan.permission.JPUSH_MESSAGE";
    }
}
