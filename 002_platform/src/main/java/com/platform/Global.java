/*
 * Shared string constants: the sort-order and current-user keys plus a default password value.
 */
package com.platform;

public class Global {

    public static final String SORT_ORDER ="sortOrder";

    public static final String CURRENT_USER ="curUser";

    /**
     * 用户默认密码
     */
    public static final String DEFAULT_PASS_WORD ="888888";

}
