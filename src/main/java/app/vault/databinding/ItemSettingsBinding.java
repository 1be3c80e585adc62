/*
 * Binds a settings row by reusing the cloud row binding unchanged, so its bits and setters apply
 * here too.
 */
package app.vault.databinding;

import android.view.View;

/**
 * One row of the settings screen (item_settings). The layout has the cloud rows' shape (icon,
 * subtitle, title), so it binds like them.
 */
public final class ItemSettingsBinding
  extends ItemCloudSyncBinding
{
  public ItemSettingsBinding(View paramView)
  {
    super(paramView);
  }
}
