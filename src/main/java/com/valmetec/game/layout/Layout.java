/*
 * Alignment flags, each a separate bit so they can be joined with bitwise OR; for example,
 * CENTER_VERTICAL | ALIGN_LEFT gives 0b101.
 */
package com.valmetec.game.layout;

public class Layout {
public static final int NONE  = 0b00000000;
public static final int CENTER_VERTICAL   = 0b00000001;
public static final int CENTER_HORIZONTAL   = 0b00000010;
public static final int ALIGN_RIGHT   = 0b00001000;
public static final int ALIGN_LEFT   = 0b00000100;
public static final int ALIGN_TOP   = 0b00010000;
public static final int ALIGN_BOTTOM   = 0b00100000;
}
