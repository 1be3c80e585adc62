/*
 * Its only method, d0, has an empty body and does nothing.
 */
package com.google.android.material.datepicker;

/** Material's date picker internals under the short name that MultiClickListener's kind 9 names; the app builds none. */
public class l_2 {
    public void d0() {
    }
}
