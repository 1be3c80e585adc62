package vault.auth;

import master.app.photo.vault.R;

public abstract class FingerprintAttrs {
  public static final int[] attrs = {R.attr.root, R.attr.themePostfix};
}
