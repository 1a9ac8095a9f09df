// Stand-in for com.qmuiteam.qmui.arch.QMUIFragment (QMUI arch, com.qmuiteam:arch; no registry serves it),
// written from this project's callers (ui/register/PhoneRegisterFragment.kt).
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** A Fragment that builds its view in onCreateView() and leaves with popBackStack(). */
public abstract class QMUIFragment extends Fragment {

    /** Builds this fragment's root view. */
    protected abstract View onCreateView();

    /** Called once the root view from onCreateView() is in place. */
    protected void onViewCreated(@NonNull View rootView) {
    }

    /**
     * Returns the view from onCreateView() as it is; the library's QMUIFragment wraps it in a
     * swipe-back layout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return onCreateView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    /** Leaves this page: pops it off the back stack, or finishes the activity when it is the last page. */
    protected void popBackStack() {
        if (!isAdded()) return;
        FragmentManager fm = getParentFragmentManager();
        // Pops on more than one entry and finishes the activity otherwise, which here is also the
        // case for a back stack that is empty.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            requireActivity().finish();
        }
    }
}
