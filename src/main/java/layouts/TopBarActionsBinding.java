package layouts;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.vault.databinding.ViewableMediaAlbumBinding;

import master.app.photo.vault.R;

/**
 * View binding of the album's selection actions (root_actions): delete, export, move and share.
 */
public final class TopBarActionsBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView firstButton;
    public final AppCompatImageView secondButton;
    public final AppCompatImageView thirdButton;
    public final AppCompatImageView fourthButton;

    public TopBarActionsBinding(ConstraintLayout root, AppCompatImageView firstButton, AppCompatImageView secondButton, AppCompatImageView thirdButton, AppCompatImageView fourthButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    /** The form the album screen builds it in; kind is the number R8 gave this binding among those it merged. */
    public TopBarActionsBinding(ConstraintLayout root, AppCompatImageView firstButton, AppCompatImageView secondButton, AppCompatImageView thirdButton, AppCompatImageView fourthButton, int kind) {
        this(root, firstButton, secondButton, thirdButton, fourthButton);
    }

    public static TopBarActionsBinding bind(View view) {
        return new TopBarActionsBinding((ConstraintLayout) view,
                ViewableMediaAlbumBinding.required(view, R.id.btn_delete),
                ViewableMediaAlbumBinding.required(view, R.id.btn_export),
                ViewableMediaAlbumBinding.required(view, R.id.btn_move),
                ViewableMediaAlbumBinding.required(view, R.id.btn_share));
    }
}
