// Stand-in for com.qmuiteam.qmui.arch.QMUIActivity (QMUI arch, com.qmuiteam:arch; no registry serves it),
// written from this project's callers (ui/BaseActivity.kt and its subclasses).
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

/** An AppCompatActivity with a skin manager (registered while started) and an overridable back press. */
public class QMUIActivity extends AppCompatActivity {
    private QMUISkinManager mSkinManager;
    private boolean mStarted;

    public QMUISkinManager getSkinManager() {
        return mSkinManager;
    }

    /** Sets the skin manager that skins this activity's views; it follows skin changes while the activity is started. */
    public void setSkinManager(QMUISkinManager skinManager) {
        if (mSkinManager != null && mStarted) mSkinManager.unRegister(this);
        mSkinManager = skinManager;
        if (skinManager != null && mStarted) skinManager.register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStarted = true;
        if (mSkinManager != null) mSkinManager.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStarted = false;
        if (mSkinManager != null) mSkinManager.unRegister(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /** What a back press does: by default the platform's (pop the fragment back stack, else finish). */
    @SuppressWarnings("deprecation")
    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
