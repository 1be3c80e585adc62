/*
 * Shares one fixed array of two attribute resource IDs.
 */
package master.app.photo.vault.calculator.widget;

import master.app.photo.vault.R;

public abstract class CalButtonAttrs {
  /**
   * Index 0 is root and index 1 is themePostfix.
   */
  public static final int[] attrs = {R.attr.root, R.attr.themePostfix};
}
