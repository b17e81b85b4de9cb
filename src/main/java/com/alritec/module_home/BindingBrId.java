/*
 * Defines binding id 0, which this module's mapper names "_all".
 */
package com.alritec.module_home;

public class BindingBrId {
    public static final int BR_ALL = 0x00;

}
