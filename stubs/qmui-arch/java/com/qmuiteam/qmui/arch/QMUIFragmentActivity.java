// Stand-in for com.qmuiteam.qmui.arch.QMUIFragmentActivity (QMUI arch, com.qmuiteam:arch; no registry serves it),
// written from this project's callers (ui/BaseFragmentActivity.kt, ui/register/RegisterActivity.kt).
package com.qmuiteam.qmui.arch;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

/** A QMUIActivity whose content is a fragment container; startFragment() pushes QMUIFragments onto it. */
public class QMUIFragmentActivity extends QMUIActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentContainerView container = new FragmentContainerView(this);
        container.setId(getContextViewId());
        setContentView(container);
    }

    /** Id of the fragment container view this activity creates. */
    public int getContextViewId() {
        return R.id.qmui_activity_fragment_container_id;
    }

    /** Shows the fragment in the container and adds it to the back stack; returns the commit id (-1 once state is saved). */
    public int startFragment(QMUIFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return -1;
        String tag = fragment.getClass().getSimpleName();
        // No custom enter or exit animations are set here, unlike the library's startFragment(),
        // which applies the fragment's transition animations.
        return fm.beginTransaction()
                .setReorderingAllowed(true)
                .replace(getContextViewId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /** Back pops the top fragment; with one fragment (or none) left, the activity finishes. */
    @Override
    protected void doOnBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            finish();
        }
    }
}
