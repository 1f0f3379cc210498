/*
 * Collects the remote-lock password and then a contact phone number across two instances of this
 * one activity, chosen by the InputMode passed in the "state" extra. The PASSWORD instance checks
 * length, character range, at least one letter and a matching confirmation, then starts a PHONENUM
 * instance that carries the password in the "password" extra. The PHONENUM instance checks the
 * number, writes both values into MapActivity's static fields and closes the affinity stack.
 * InputLimitWatcher instances attached to the edit fields truncate over-long input and toggle the
 * shared Next menu item, which exists only after onCreateOptionsMenu has run.
 */
package com.coloros.findphone.client.lockmode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import color.support.v7.app.ActionBar;
import com.calvofen.support.widget.ColorEditText;
import com.calvofen.support.widget.actionbar.ColorActionBarUtils;
import com.coloros.findphone.client.BaseAppCompatActivity;
import com.coloros.findphone.client.R;
import com.coloros.findphone.client.util.Logger;
import com.coloros.findphone.client.util.Utilities;
import com.coloros.findphone.client.map.MapActivity;

public class LockModeSettingActivity extends BaseAppCompatActivity {

    private static final String TAG = "LockModeSettingActivity";
    /**
     * These bounds are shared by the watchers and by the submit checks; MIN_EMPTY_LENGTH gives a
     * watcher a lower bound that any text already meets.
     */
    private static final int MIN_PASSWORD_LENGTH = 4;
    private static final int MAX_PASSWORD_LENGTH = 10;
    private static final int MIN_PHONE_LENGTH = 1;
    private static final int MAX_PHONE_LENGTH = 15;
    private static final int MIN_EMPTY_LENGTH = 0;

    /**
     * Selects which screen this instance shows; it arrives as a Serializable in the "state" extra.
     */
    public enum InputMode {
        PASSWORD, PHONENUM
    }

    /**
     * Defaults to PASSWORD, but onCreate overwrites it with the extra whenever an intent exists.
     */
    private InputMode mode = InputMode.PASSWORD;
    private ImageView lockIcon = null;
    private TextView infoTitle = null;
    private ColorEditText passwordEdit = null;
    private ColorEditText confirmEdit = null;
    private ImageView dividerLine = null;
    /**
     * The action item whose title is Complete or Next; it stays null until onCreateOptionsMenu
     * runs, and setNextEnabled tolerates that.
     */
    private MenuItem nextMenuItem = null;

    /**
     * password is filled only on the PHONENUM screen, from the previous screen's extra;
     * phoneNumber is set on a successful Complete.
     */
    private String password = null;
    private String phoneNumber = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");

        Intent intent = getIntent();
        Logger.d(TAG, "initView intent = " + intent);
        if (intent != null) {
            // Read before the layout is configured, because the switch below and the menu setup
            // both branch on it.
            mode = (InputMode) intent.getSerializableExtra("state");
        }

        setContentView(R.layout.lock_mode_setinfo);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(12, 30);
            actionBar.setDisplayHomeAsUpEnabled(true);
            ColorActionBarUtils.setBackTitle(actionBar, R.string.back_title);
            actionBar.setTitle(R.string.command_lock);
        }

        lockIcon = (ImageView) findViewById(R.id.lock_mode_info_icon);
        infoTitle = (TextView) findViewById(R.id.lock_mode_info_title);
        passwordEdit = (ColorEditText) findViewById(R.id.edit_setinfo);
        confirmEdit = (ColorEditText) findViewById(R.id.confirm_again);
        dividerLine = (ImageView) findViewById(R.id.edit_setinfo_divide_line);

        // Both modes reuse the same layout: PHONENUM hides the confirm field and divider, and
        // PASSWORD shows them.
        switch (mode) {
            case PHONENUM:
                // save password
                password = intent.getStringExtra("password");

                if (lockIcon != null) {
                    lockIcon.setBackgroundResource(R.drawable.ic_find_input_number);
                }
                if (infoTitle != null) {
                    infoTitle.setText(R.string.lock_mode_info_num_title);
                }
                if (passwordEdit != null) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                    passwordEdit.setHint(R.string.input_phone_num_hint);
                    passwordEdit.setFastDeletable(true);
                    // With a lower bound of 0 and passwordMode false, this watcher only truncates
                    // past 15 digits and reports it; it never touches the menu item.
                    passwordEdit.addTextChangedListener(
                            new InputLimitWatcher(passwordEdit, MIN_EMPTY_LENGTH, MAX_PHONE_LENGTH,
                                    false, false));
                }
                if (confirmEdit != null) {
                    confirmEdit.setVisibility(View.GONE);
                }
                if (dividerLine != null) {
                    dividerLine.setVisibility(View.GONE);
                }
                break;
            case PASSWORD:
                // nextMenuItem is still null here, so this call does nothing; onCreateOptionsMenu
                // disables the item once it exists.
                setNextEnabled(false);

                if (lockIcon != null) {
                    lockIcon.setBackgroundResource(R.drawable.ic_find_input_password);
                }
                if (infoTitle != null) {
                    infoTitle.setText(R.string.lock_mode_info_pwd_title);
                }
                if (passwordEdit != null) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEdit.setHint(R.string.input_password_hint);
                    passwordEdit.setFastDeletable(true);
                    // Disables Next while the password is under 4 characters and shows a too-long
                    // message past 10.
                    passwordEdit.addTextChangedListener(
                            new InputLimitWatcher(passwordEdit, MIN_PASSWORD_LENGTH,
                                    MAX_PASSWORD_LENGTH, false, true));
                }
                if (confirmEdit != null) {
                    confirmEdit.setVisibility(View.VISIBLE);
                    confirmEdit.setInputType(InputType.TYPE_CLASS_TEXT
                                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmEdit.setHint(R.string.input_password_again_hint);
                    confirmEdit.setFastDeletable(true);
                    // Silent, so cutting the confirmation back to 10 shows no message;
                    // passwordMode true makes every edit here re-check both field lengths for the
                    // Next item.
                    confirmEdit.addTextChangedListener(
                            new InputLimitWatcher(confirmEdit, MIN_EMPTY_LENGTH, MAX_PASSWORD_LENGTH,
                                    true, true));
                }
                if (dividerLine != null) {
                    dividerLine.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
        if (passwordEdit != null) {
            // A Handler created here uses the main thread's looper; the keyboard is requested 300
            // ms later, and the runnable re-checks the field when it fires.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Logger.d(TAG, "onResume:run() mSetInfo = " + passwordEdit);
                    if (passwordEdit != null) {
                        Utilities.showInputMethod(passwordEdit);
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause");
        if (passwordEdit != null) {
            Utilities.hideInputMethod(passwordEdit);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_lockmode_setting_menu, menu);
        if (menu != null) {
            // Only the right-hand item is used; its title is Complete for the phone step and Next
            // for the password step.
            menu.findItem(R.id.actionbar_left_menu).setVisible(false);
            nextMenuItem = menu.findItem(R.id.actionbar_right_menu);
            switch (mode) {
                case PHONENUM:
                    nextMenuItem.setTitle(R.string.complete);
                    break;
                case PASSWORD:
                    nextMenuItem.setTitle(R.string.next_step);
                    // The item starts disabled; the watchers enable it once both password fields
                    // hold at least 4 characters.
                    setNextEnabled(false);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item == null) {
            return false;
        }
        final int itemId = item.getItemId();
        switch (itemId) {
            // The up arrow closes this screen; in PHONENUM mode that returns to the password
            // screen, which is still in the back stack.
            case android.R.id.home:
                finish();
                return true;
            case R.id.actionbar_right_menu:
                // Both modes read the first field, which holds either the password or the phone
                // number depending on mode.
                Editable editable = passwordEdit.getText();
                switch (mode) {
                    case PHONENUM:
                        if (editable != null) {
                            final String setinfo = editable.toString();
                            String errorMsg = null;
                            // Checks run in order: empty passes, then length, then
                            // Utilities.isNumeric. For example, "12ab" has 4 characters and fails
                            // only the numeric check.
                            if ((setinfo == null) || setinfo.isEmpty()) {
                                // an empty number is accepted
                            } else if (setinfo.length() > MAX_PHONE_LENGTH) {
                                errorMsg = getString(R.string.phone_number_too_long, MAX_PHONE_LENGTH);
                            } else if (!Utilities.isNumeric(setinfo)) {
                                errorMsg = getString(R.string.phone_number_error);
                            }

                            if (errorMsg == null) {
                                phoneNumber = setinfo;
                                // Results are handed back through MapActivity's static fields
                                // rather than an activity result; the password comes from this
                                // instance's extra.
                                MapActivity.mPhoneNum = phoneNumber;
                                MapActivity.mPassword = password;
                                confirmEdit.clearFocus();
                                passwordEdit.clearFocus();
                                // finishAffinity closes this activity and those below it in the
                                // task with the same affinity, so the phone and password screens
                                // both go away.
                                finishAffinity();
                                overridePendingTransition(R.anim.oppo_zoom_fade_enter,
                                        R.anim.oppo_push_down_exit);
                            } else {
                                // On error the message replaces the screen title and the field is
                                // emptied for a fresh entry.
                                infoTitle.setText(errorMsg);
                                passwordEdit.setText(null);
                            }
                        }
                        break;
                    case PASSWORD:
                        boolean passwordValidate = false;
                        if (editable != null) {
                            final String setinfo = editable.toString();
                            String errorMsg = null;
                            // This local shadows the password field; the field itself stays
                            // unchanged on this screen.
                            String password = setinfo;
                            // Length is checked before content: "abc" fails as too short, and
                            // "abcdefghijk" (11 characters) fails as too long.
                            if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
                                errorMsg = getString(R.string.lockpassword_password_too_short,
                                        MIN_PASSWORD_LENGTH);
                            } else if (password.length() > MAX_PASSWORD_LENGTH) {
                                errorMsg = getString(R.string.lockpassword_password_too_long,
                                        MAX_PASSWORD_LENGTH);
                            } else {
                                int letters = 0;

                                // Any character below 32 or above 127 stops the scan with an
                                // illegal-character error. Digits and punctuation are allowed, and
                                // only ASCII letters are counted: "ab12" gives 2 letters, while
                                // "1234" leaves the count at 0.
                                for (int i = 0; i < password.length(); i++) {
                                    char c = password.charAt(i);
                                    if (c < 32 || c > 127) {
                                        errorMsg = getString(
                                                R.string.lockpassword_illegal_character);
                                        break;
                                    } else if (c >= '0' && c <= '9') {
                                        // digits are allowed but are not letters
                                    } else if (c >= 'A' && c <= 'Z') {
                                        letters++;
                                    } else if (c >= 'a' && c <= 'z') {
                                        letters++;
                                    }
                                }
                                // This check is reached without an earlier error only when every
                                // character was in range; a password with no ASCII letter, such as
                                // "12345", gets the one-letter requirement message (quantity 1,
                                // argument 1).
                                if (errorMsg == null && letters <= 0) {
                                    errorMsg = String.format(getResources()
                                            .getQuantityString(
                                                    R.plurals.lockpassword_password_requires_letters,
                                                    1), 1);
                                }
                            }
                            if (errorMsg == null) {
                                Editable confirm = confirmEdit.getText();
                                // The confirmation must equal the password exactly; it is compared
                                // only after the password has passed every rule.
                                if ((setinfo != null) && (confirm != null) && !setinfo.isEmpty() &&
                                        setinfo.equals(confirm.toString())) {
                                    passwordValidate = true;
                                }
                                if (!passwordValidate) {
                                    errorMsg = getString(R.string.lockpassword_confirm_error);
                                    // the password itself is valid, only the confirmation differs
                                    passwordValidate = true;
                                }
                            }
                            // Only a valid, confirmed password moves on: a new PHONENUM instance
                            // starts with the password in its extras, while this screen stays in
                            // the back stack.
                            if (errorMsg == null) {
                                final Intent intentNum = new Intent(this,
                                        LockModeSettingActivity.class);
                                intentNum.putExtra("password", setinfo);
                                intentNum.putExtra("state", InputMode.PHONENUM);
                                startActivity(intentNum);
                            }
                            Logger.d(TAG,
                                    "onOptionsItemSelected actionbar_right_menu passwordValidate = "
                                            + passwordValidate + ", errorMsg = " + errorMsg);
                            // The confirmation is always cleared on error. passwordValidate
                            // decides the rest: on a confirmation mismatch the password is kept,
                            // and on any rule failure it is also cleared and focus returns to it.
                            if (errorMsg != null) {
                                infoTitle.setText(errorMsg);
                                confirmEdit.setText(null);
                                if (!passwordValidate) {
                                    confirmEdit.clearFocus();
                                    passwordEdit.setText(null);
                                    passwordEdit.requestFocus();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * set next step enabled or not
     * @param enabled whether the next step menu item is enabled
     */
    private void setNextEnabled(boolean enabled) {
        if (nextMenuItem != null) {
            nextMenuItem.setEnabled(enabled);
        }
    }


    /**
     * TextWatch to limit the min and max length of edit text
     */
    final class InputLimitWatcher implements TextWatcher {
        /**
         * Each field gets its own watcher. editText is the field it trims, minLength gates the
         * Next item, maxLength triggers truncation, silent suppresses the message, and
         * passwordMode picks the message and turns on the Next logic.
         */
        ColorEditText editText = null;
        int minLength;
        int maxLength;
        boolean silent = false;
        boolean passwordMode;

        public InputLimitWatcher(ColorEditText editText, int minLength, int maxLength,
                boolean silent, boolean passwordMode) {
            this.editText = editText;
            this.minLength = minLength;
            this.maxLength = maxLength;
            this.silent = silent;
            this.passwordMode = passwordMode;
        }

        @Override
        public final void beforeTextChanged(final CharSequence s, final int start,
                final int count, final int after) {
        }

        @Override
        public final void onTextChanged(final CharSequence s, final int start,
                final int before, final int count) {
        }

        @Override
        public final void afterTextChanged(final Editable s) {
            if (editText == null) {
                Logger.e(TAG, "afterTextChanged mEditText == null");
                return;
            }

            final int length = s.length();
            // Below minLength in password mode, Next is disabled without checking the other field;
            // with a minLength of 0 this branch is never taken.
            if (length < minLength) {
                if (passwordMode) {
                    setNextEnabled(false);
                }
            } else {
                if (passwordMode) {
                    if ((passwordEdit != null) && (confirmEdit != null)) {
                        final Editable pwd = passwordEdit.getText();
                        int pwdLen = 0;
                        if (pwd != null) {
                            pwdLen = pwd.length();
                        }
                        final Editable confirm = confirmEdit.getText();
                        int confirmLen = 0;
                        if (confirm != null) {
                            confirmLen = confirm.length();
                        }
                        // Next is enabled only when both fields have at least 4 characters,
                        // whichever field changed; their contents are compared only on submit.
                        if ((pwdLen < MIN_PASSWORD_LENGTH)
                                || (confirmLen < MIN_PASSWORD_LENGTH)) {
                            setNextEnabled(false);
                        } else {
                            setNextEnabled(true);
                        }
                    }
                }
                // Over-long input is cut to maxLength: typing an 11th character after "abcdefghij"
                // leaves "abcdefghij". setText re-enters this watcher with the length equal to
                // maxLength, so the truncation stops there.
                if (length > maxLength) {
                    // The selection end is captured before setText replaces the text, then clamped
                    // to the new length so the caret stays in range; for example, 11 becomes 10.
                    final int selectionStart = Selection.getSelectionEnd(s);
                    final String str = (s.toString()).substring(0, maxLength);
                    editText.setText(str);
                    final Editable newEditable = editText.getText();
                    final int selection = selectionStart > newEditable.length()
                            ? newEditable.length() : selectionStart;
                    Selection.setSelection(newEditable, selection);
                    String errorMsg;
                    // passwordMode picks which limit message is used: the password limit or the
                    // phone-number limit.
                    if (passwordMode) {
                        errorMsg = getString(R.string.lockpassword_password_too_long,
                                maxLength);
                    } else {
                        errorMsg = getString(R.string.phone_number_too_long,
                                maxLength);
                    }

                    // Silent watchers still truncate but leave the title alone, and an empty
                    // message is never shown.
                    if (!silent) {
                        if ((infoTitle != null) && !TextUtils.isEmpty(errorMsg)) {
                            infoTitle.setText(errorMsg);
                        }
                    }
                }
            }
        }

    }
}
