/*
 * Keeps the folder settings views supplied by its constructor as fields, so the screen reaches
 * each one without a lookup; the class inflates nothing itself.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The folder settings screen's views (folder_setting). */
public final class FolderSettingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView hiddenBtn;
    /**
     * renameBtn is a text view, unlike the image buttons around it.
     */
    public final AppCompatTextView renameBtn;
    public final AppCompatImageView closeBtn;
    public final ConstraintLayout mainLayout;
    public final TextView folderNameTxt;
    /** The folder's cover; the folder_setting layout has none, so it stays null there. */
    public AppCompatImageView imageFolder;

    /**
     * imageFolder is not a constructor parameter, so it starts null and only a later assignment
     * fills it. Code that reads it must check for null first.
     */
    public FolderSettingBinding(ConstraintLayout root, AppCompatImageView hiddenBtn, AppCompatTextView renameBtn,
            AppCompatImageView closeBtn, ConstraintLayout mainLayout, TextView folderNameTxt) {
        this.root = root;
        this.hiddenBtn = hiddenBtn;
        this.renameBtn = renameBtn;
        this.closeBtn = closeBtn;
        this.mainLayout = mainLayout;
        this.folderNameTxt = folderNameTxt;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
