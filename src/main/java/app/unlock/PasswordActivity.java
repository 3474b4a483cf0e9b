/*
 * Asks for the password of the zip file named by the launching intent and runs an UnlockCommand
 * with it in an AsyncCommandFragment. onCreate and onNewIntent resolve fileUri through getFileUri,
 * then call showFileName and updateControls in that order. The unlock button starts the command
 * directly on Android 11+ or when read permission is held; otherwise it starts only after
 * onRequestPermissionsResult reports a grant. Progress and the imported count come back through
 * deliverProgress and deliverResult. On success the password is saved under the "password"
 * preference, the activity finishes and the app's launch activity is started again; failures
 * become error dialogs.
 */
package app.unlock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.ExecutionException;

import async.AsyncCallbacks;
import async.AsyncCommandFragment;
import async.AsyncCommandResult;
import async.ProgressHolder;

import androidx.appcompat.app.AppCompatActivity;
import permission.PermissionUtils;
import viewutils.ClickListenerRegistrar;
import database.ParcelHelper;
import app.dialog.AlertDialogFragment;
import app.document.ContentFileInfo;
import app.crypto.CryptoException;
import input.InputFilters;
import format.FormattedText;
import model.DefaultDateProvider;
import registry.ClassRegistry;
import request.PermissionRequester;
import text.DecimalInput;
import ui.util.EditTextUtils;
import ui.util.TextViewUtils;
import com.velderia.measurementtracker.R;

/**
 * Asks for the password of an encrypted zip file and imports
 * the data of the zip file.
 */
@SuppressLint("Registered")
public class PasswordActivity extends AppCompatActivity
implements AsyncCallbacks<Integer>, View.OnClickListener {

    /**
     * Looked up by tag in onCreate, so an instance the fragment manager already holds is reused
     * instead of being added twice; its isRunning state drives updateControls.
     */
    public AsyncCommandFragment<Integer> asyncCommand;
    /**
     * Null when the intent carries neither view data nor a stream extra; null disables unlocking
     * and shows the no-zipfile message.
     */
    public Uri fileUri;
    /**
     * Its preferences keep the password of the last successful unlock under the key "password".
     */
    public DefaultDateProvider preferences;

    public TextView statusText;
    public View legacyWarning;
    public TextInputLayout passwordLayout;
    public EditText passwordInput;
    public View unlockButton;
    public View cancelButton;
    public ProgressBar progressBar;

    static {
        ClassRegistry.register(PasswordActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_password);

        this.preferences = new DefaultDateProvider(this);

        final FragmentManager manager = this.getSupportFragmentManager();
        final String commandFragTag = "AsyncCommandFragment";
        // The unchecked cast relies on only AsyncCommandFragment<Integer> instances being added
        // under this tag, as done just below.
        AsyncCommandFragment<Integer> fragment = (AsyncCommandFragment<Integer>) manager.findFragmentByTag(commandFragTag);
        if (fragment == null) {
            fragment = new AsyncCommandFragment<Integer>();
            final androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(fragment, commandFragTag);
            transaction.commit();
        }
        this.asyncCommand = fragment;

        this.fileUri = PasswordActivity.getFileUri(this.getIntent());

        this.statusText = findViewById(R.id.status_text);
        this.legacyWarning = findViewById(R.id.warning_legacy);
        this.passwordLayout = findViewById(R.id.input_layout_password);
        this.passwordInput = this.passwordLayout.getEditText();
        this.unlockButton = findViewById(R.id.button_unlock);
        this.cancelButton = findViewById(R.id.button_cancel);
        this.progressBar = findViewById(R.id.progress);

        // Both buttons report to this activity's onClick, which tells them apart by view id.
        ClickListenerRegistrar.register(this, this.unlockButton, this.cancelButton);

        // Set filters to limit input characters
        this.passwordInput.setFilters(new InputFilter[]{InputFilters.decimalFilter});

        // setup views
        if (savedInstanceState == null) {
            // Prefills only on first creation, so a recreated activity keeps what the user typed;
            // the value is null when no password was saved yet.
            final String passwordDefault = this.preferences.getPreferences().getString("password", null);
            EditTextUtils.setTextIfChanged(this.passwordInput, passwordDefault);
        }

        this.showFileName();
        this.updateControls();
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // Only the target file changes; the password text and any running command are left as they
        // are.
        this.fileUri = PasswordActivity.getFileUri(intent);

        this.showFileName();
        this.updateControls();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only request code 1 is handled; results for other codes are ignored.
        if (requestCode == 1) {
            // An empty result array, as when the request is cancelled, counts as a denial.
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                final String password2 = TextViewUtils.getTextString(this.passwordInput);

                // Resets the bar so a previous run's progress is not shown while the new command
                // starts.
                this.progressBar.setProgress(0);
                this.asyncCommand.startCommand(new UnlockCommand(this, this.fileUri, password2));

                // Called after startCommand so isRunning is already true and only the cancel
                // button stays enabled.
                this.updateControls();
            } else {
                this.showError(this.getString(R.string.ERROR_PERMISSION_DENIED));
            }
        }
    }

    @Override
    public void onClick(final View view) {
        final int viewId = view.getId();
        if (viewId == R.id.button_unlock) {
            // From SDK 30 on, the storage permission check is skipped; below it, a missing
            // permission triggers a request and the command is started later from
            // onRequestPermissionsResult.
            if (android.os.Build.VERSION.SDK_INT >= 30 || PermissionUtils.check(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                final String password2 = TextViewUtils.getTextString(this.passwordInput);

                this.progressBar.setProgress(0);
                this.asyncCommand.startCommand(new UnlockCommand(this, this.fileUri, password2));

                this.updateControls();
            } else {
                PermissionRequester.request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        } else if (viewId == R.id.button_cancel) {
            // Nothing is cancelled when no command is running; the controls are still refreshed
            // below.
            if (this.asyncCommand.isRunning()) {
                // cancel the task
                final AsyncCommandFragment<Integer> cmdFragment = this.asyncCommand;
                final AsyncTask task = cmdFragment.task;
                if (task != null) {
                    // interrupt the actual calculation of the command
                    task.cancel(true);
                    // Clearing the field drops the fragment's reference to the cancelled task.
                    cmdFragment.task = null;
                }
            }

            this.updateControls();
        }
    }

    @Override
    public final void deliverProgress(final ProgressHolder progress) {
        // The maximum is set only when it differs, so repeated reports with the same total just
        // move the bar.
        if (this.progressBar.getMax() != progress.max) {
            this.progressBar.setMax(progress.max);
        }

        this.progressBar.setProgress(progress.progress);
    }

    @Override
    public final void deliverResult(final AsyncCommandResult<Integer> commandResult) {
        // Runs first so the controls leave the running state even when the result is null or an
        // error.
        this.updateControls();

        if (commandResult == null) {
            return;
        }

        try {
            if (commandResult.exception != null) {
                // Rethrowing routes the stored failure into the catch block below, which chooses
                // the message.
                throw commandResult.exception;
            }

            // A count of zero or less means no measurements were stored, which is reported like a
            // file without data.
            if (commandResult.value.intValue() <= 0) {
                this.showError(this.getString(R.string.ERROR_NO_MEASUREMENTS));
            } else {
                // update saved password and show success message
                final String password = TextViewUtils.getTextString(this.passwordInput);
                final SharedPreferences.Editor preferencesEdit = this.preferences.getPreferences().edit();
                // A null password removes the key, so the next launch starts with an empty field.
                if (password == null) {
                    preferencesEdit.remove("password");
                } else {
                    preferencesEdit.putString("password", password);
                }
                // apply queues the write rather than blocking before the toast and restart.
                preferencesEdit.apply();
                Toast.makeText(this, this.getString(R.string.UNLOCK_SUCCESS_MESSAGE), Toast.LENGTH_LONG).show();

                // Finishing before the launch intent is started keeps this activity from staying
                // on the back stack.
                this.finish();

                // restart the app from its launch activity
                final String packageName = this.getPackageName();
                // NEW_TASK together with CLEAR_TOP brings the launch activity to the front and
                // removes activities above it in its task.
                final Intent intent = this.getPackageManager().getLaunchIntentForPackage(packageName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                intent.setPackage(null);
                this.startActivity(intent);
            }
        } catch (final ExecutionException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof CryptoException) {
                final CryptoException zipException = (CryptoException) cause;
                // CryptoException type 4, and the message text checked below, both show the
                // no-measurements error; type 5 shows the wrong-password error; any other
                // CryptoException shows the generic error.
                if (zipException.type == 4) {
                    this.showError(this.getString(R.string.ERROR_NO_MEASUREMENTS));
                } else if (zipException.type == 5) {
                    this.showError(this.getString(R.string.ERROR_WRONG_PASSWORD_ZIP));
                } else if ("zip headers not found. probably not a zip file".equals(zipException.getMessage())) {
                    this.showError(this.getString(R.string.ERROR_NO_MEASUREMENTS));
                } else {
                    this.showError(this.getString(R.string.ERROR));
                }
            } else if (cause instanceof SecurityException) {
                // SecurityException and IllegalStateException both show the no-access error; any
                // other cause shows the generic error.
                this.showError(this.getString(R.string.ERROR_NO_ACCESS));
            } else if (cause instanceof IllegalStateException) {
                this.showError(this.getString(R.string.ERROR_NO_ACCESS));
            } else {
                this.showError(this.getString(R.string.ERROR));
            }
        }
    }

    /**
     * While a command runs, only cancel is enabled and the progress bar is visible. Otherwise
     * cancel is disabled, the bar is hidden, and the password field and unlock button are enabled
     * only for a usable URI.
     */
    public final void updateControls() {
        if (this.asyncCommand.isRunning()) {
            this.passwordLayout.setEnabled(false);
            this.unlockButton.setEnabled(false);
            this.cancelButton.setEnabled(true);
            this.progressBar.setVisibility(View.VISIBLE);
        } else {

            if (this.fileUri == null
            || (android.os.Build.VERSION.SDK_INT >= 30
                && "file".equals(this.fileUri.getScheme()))) {
                // Disallow file specified via data file scheme for Android 11+
                this.passwordLayout.setEnabled(false);
                this.unlockButton.setEnabled(false);
            } else {
                this.passwordLayout.setEnabled(true);
                this.unlockButton.setEnabled(true);
            }

            this.cancelButton.setEnabled(false);
            this.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void showFileName() {
        if (this.fileUri == null) {
            final TextView statusView = this.statusText;
            final String message = this.getString(R.string.UNLOCK_ERROR_NO_ZIPFILE);
            if (statusView != null) {
                statusView.setText(message);
            }
        } else {
            // Shows the provider's display name when one can be read, else the URI path.
            final ContentResolver resolver = this.getContentResolver();
            final Uri uri = this.fileUri;

            ContentFileInfo contentPath = null;
            try {
                final Cursor cursor;
                if (uri == null) {
                    cursor = null;
                } else {
                    // Queries all columns; a provider may return null, which leaves contentPath
                    // null.
                    cursor = resolver.query(uri, null, null, null, null);
                }
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            // Only the first row is read; the name comes from the _display_name
                            // column and the size from _size.
                            final String displayName = ParcelHelper.getStringOrNull(cursor, cursor.getColumnIndex("_display_name"));
                            final Long size = ParcelHelper.getLongOrNull(cursor, "_size");
                            contentPath = new ContentFileInfo(displayName, size);
                        }
                    } finally {
                        // The cursor is closed in finally, so it is released even when reading a
                        // column throws.
                        ParcelHelper.closeQuietly(cursor);
                    }
                }
            } catch (final SecurityException se) {
                // failed, probably because there is no permission for the content URI
            }
            // Falls back to the URI path when the query was refused, returned no row or gave an
            // empty name; for example, a content URI whose provider throws SecurityException shows
            // its path.
            if (contentPath == null || DecimalInput.isEmpty(contentPath.displayName))
            {
                final TextView statusView = this.statusText;
                final String path = this.fileUri.getPath();
                if (statusView != null) {
                    statusView.setText(path);
                }
            }
            else
            {
                final TextView statusView = this.statusText;
                if (statusView != null) {
                    statusView.setText(contentPath.displayName);
                }
            }
        }

        // Uses the same condition that disables unlocking in updateControls, so the warning
        // explains the disabled controls.
        if (this.fileUri != null && android.os.Build.VERSION.SDK_INT >= 30 && "file".equals(this.fileUri.getScheme())) {
            // Disallow specified via data file scheme for Android 11+
            this.legacyWarning.setVisibility(View.VISIBLE);
        } else {
            this.legacyWarning.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an error dialog titled with the generic error string; an empty title or message is
     * passed as null rather than as empty text.
     */
    public final void showError(final String message) {
        final String title = this.getString(R.string.ERROR);
        FormattedText messageText = null;
        final FormattedText titleText;
        if (DecimalInput.isEmpty(title)) {
            titleText = null;
        } else {
            titleText = new FormattedText(title, new Object[0]);
        }
        if (!DecimalInput.isEmpty(message)) {
            messageText = new FormattedText(message, new Object[0]);
        }
        AlertDialogFragment.newInstance(
            titleText,
            messageText,
            this.getSupportFragmentManager());
    }

    /**
     * Gets the file URI this activity is responsible for,
     * from the ACTION_SEND or the ACTION_VIEW action and
     * intents or data URI in the data element of the intent.
     *
     * @param intent
     * intent
     * @return the file URI of the intent
     */
    public static Uri getFileUri(final Intent intent) {
        // ACTION_VIEW reads the intent data; every other action, including ACTION_SEND, reads the
        // EXTRA_STREAM extra. Either returns null when the value is absent.
        final String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            // opened from somewhere as intent to view a file
            return intent.getData();
        }
        else if (Intent.ACTION_SEND.equals(action)) {
            // shared using ACTION_SEND intent
            return intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }
        else {
            // any other action: use the stream extra
            return intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }
    }

}
