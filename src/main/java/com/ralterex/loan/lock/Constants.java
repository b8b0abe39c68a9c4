/*
 * Integer codes for three point states: normal, selected and wrong.
 */
package com.ralterex.loan.lock;

public class Constants {
    /** 正常状态 */
    public static final int POINT_STATE_NORMAL = 0;
    /** 选中 */
    public static final int POINT_STATE_SELECTED = 1;
    /** 错误状态 */
    public static final int POINT_STATE_WRONG = 2;
}
