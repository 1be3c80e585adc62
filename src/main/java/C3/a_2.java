package C3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

/** NavHostFragment.findNavController under its short name p; the controller's navigate and navigateUp as l and n. */
public final class a_2 {
    public final NavController controller;

    public a_2(NavController controller) {
        this.controller = controller;
    }

    public static a_2 p(Fragment fragment) {
        return new a_2(NavHostFragment.findNavController(fragment));
    }

    public final void l(int id, Bundle args, NavOptions options) {
        controller.navigate(id, args, options);
    }

    public final boolean n() {
        return controller.navigateUp();
    }
}
