/*
 * Holds only a press index that starts at -1, and has no methods.
 */
package com.alrolio.mo.adapter;

public class BankPopAdapter {

    private int lastPressIndex = -1;
}
