/*
 * Shows the lock-mode screen titled with the lock command and plays a push-up enter transition
 * once after creation. Its action bar has two items: the right one opens LockModeSettingActivity
 * in password mode, and the left one, retitled Cancel, closes the screen with the same push-down
 * exit as Back.
 */
package com.coloros.findphone.client.lockmode;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import color.support.v7.app.ActionBar;

import com.coloros.findphone.client.BaseAppCompatActivity;
import com.coloros.findphone.client.R;
import com.coloros.findphone.client.util.Logger;

public class LockModeOpenActivity extends BaseAppCompatActivity {
    /**
     * Set in onCreate and cleared on the first onResume, so the enter transition applies once and
     * not on later resumes, such as after returning from the setting screen.
     */
    private boolean mPendingEnterAnimation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("LockModeOpenActivity", "onCreate");
        setContentView(R.layout.lock_mode_open);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(12, 30);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(R.string.command_lock);
        }
        mPendingEnterAnimation = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPendingEnterAnimation) {
            mPendingEnterAnimation = false;
            overridePendingTransition(R.anim.oppo_push_up_enter, R.anim.oppo_zoom_fade_exit);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_lockmode_setting_menu, menu);
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.actionbar_left_menu);
            if (item != null) {
                // After inflation, the left item's title is replaced with the cancel string.
                item.setTitle(R.string.cancel);
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed, so this animation pair replaces the default one for the
        // finishing activity.
        overridePendingTransition(R.anim.oppo_zoom_fade_enter, R.anim.oppo_push_down_exit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandler = true;
        // A null item reports not handled; ids other than the two action bar items go to the
        // superclass.
        if (item == null) {
            isHandler = false;
        } else {
            switch (item.getItemId()) {
                case R.id.actionbar_right_menu:
                    Intent intent = new Intent(this, LockModeSettingActivity.class);
                    // Passes InputMode.PASSWORD under the key "state" to the setting screen.
                    intent.putExtra("state", LockModeSettingActivity.InputMode.PASSWORD);
                    startActivity(intent);
                    break;
                case R.id.actionbar_left_menu:
                    finish();
                    overridePendingTransition(R.anim.oppo_zoom_fade_enter, R.anim.oppo_push_down_exit);
                    break;
                default:
                    isHandler = super.onOptionsItemSelected(item);
                    break;
            }
        }
        return isHandler;
    }
}
