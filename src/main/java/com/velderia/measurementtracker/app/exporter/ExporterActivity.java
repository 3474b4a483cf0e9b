/*
 * Builds a dated zip export of the stored measurements, optionally with a password, and sends it
 * to a chosen app, a document picked through the system picker, or a Downloads subfolder. A click
 * on export may first ask for the document picker or for storage permission; startExport then
 * hands an ExportCallable to a retained AsyncCommandFragment, which reports back through
 * deliverProgress and deliverResult. deliverResult gives the finished file a unique name and
 * passes it to deliverFile, which routes it by the selected spinner item and the pending
 * localDestinationUri. updateUiState and updatePasswordField keep the controls in step with
 * whether a command is running and whether the password is valid.
 */
package com.velderia.measurementtracker.app.exporter;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.velderia.measurementtracker.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import lombok.SneakyThrows;

import async.AsyncCallbacks;
import async.AsyncCommandFragment;
import async.AsyncCommandResult;
import async.ProgressHolder;
import viewutils.ClickListenerRegistrar;
import app.datetime.LocalDateTimeValue;
import destination.DestinationAdapter;
import destination.DestinationItem;
import destination.DestinationFactory;
import app.dialog.AlertDialogFragment;
import app.document.DocumentColumns;
import app.export.ExportCallable;
import files.FileCopier;
import files.FileNames;
import input.InputFilters;
import input.TextWatcherAdapter;
import sql.SqlExecutor;
import app.util2.IoUtils;
import format.FormattedText;
import notifier.DocumentNotifier;
import permission.PermissionUtils;
import registry.ClassRegistry;
import request.PermissionRequester;
import app.intent.IntentResolver;
import model.DefaultDateProvider;
import measurement.store.MeasurementDao;
import text.DecimalInput;
import ui.util.EditTextUtils;
import ui.util.TextViewUtils;

public final class ExporterActivity extends AppCompatActivity implements View.OnClickListener, AsyncCallbacks<File> {
  // When true, exports to local storage go through the system document picker.
  public static final boolean showLocalDestination = true;

  /**
   * Looked up by tag in onCreate, so a recreated activity reuses the fragment already added; its
   * isRunning state drives updateUiState and guards startExport against a second start.
   */
  public AsyncCommandFragment<File> commandFragment;
  public Spinner destinationSpinner;
  public TextView pathHintView;
  public TextView fileNameView;
  public CheckBox encryptCheckBox;
  public TextInputLayout passwordLayout;
  public EditText passwordField;
  public View exportButton;
  public View cancelButton;
  public ProgressBar progressBar;
  public DestinationAdapter destinationAdapter;
  public DefaultDateProvider preferences;
  /**
   * Captured once in onCreate, so every file name built during this activity instance shares the
   * same date.
   */
  public LocalDateTimeValue creationTime;
  /**
   * Document chosen in the picker for the current export; set in onActivityResult, kept across
   * recreation by onSaveInstanceState, and taken and cleared by deliverResult. Null means the
   * Downloads folder.
   */
  public Uri localDestinationUri;

  /**
   * Does nothing but refresh the UI when a command is already running. The password passed to
   * ExportCallable is null unless the encrypt box is checked.
   */
  public final void startExport() {
    if (!commandFragment.isRunning()) {
      String password = null;
      if (encryptCheckBox.isChecked()) {
        password = TextViewUtils.getTextString(passwordField);
      }

      MeasurementDao dao = preferences.createMeasurementDao();

      progressBar.setProgress(0);

      commandFragment.startCommand(new ExportCallable(this, dao, password));

      // The field text is stored under "password" whether or not encryption is checked, and the
      // key is removed when the text is null; onCreate reads it back on a fresh start.
      String passwordString = TextViewUtils.getTextString(passwordField);
      SharedPreferences.Editor preferencesB = preferences.getPreferences().edit();
      if (passwordString == null) {
        preferencesB.remove("password");
      } else {
        preferencesB.putString("password", passwordString);
      }
      preferencesB.apply();
    }

    updateUiState();
  }

  /**
   * Worked example: 2024-12-05 gives (2024*100+12)*100+5 = 20241205, minus 20000000 = 241205, so
   * the name is measurements241205.zip. Leading zeros are not padded, so 2005-01-05 yields 50105.
   */
  public final String buildFileName() {
    LocalDate datePart = creationTime.toLocalDate().date;
    // Date as a yyMMdd number, e.g. 250131 for 2025-01-31
    long dieCommonFileName =
        (datePart.getYear() * 100L + datePart.getMonthValue()) * 100L
            + datePart.getDayOfMonth() - 20000000L;
    return "measurements" + dieCommonFileName + ".zip";
  }

  /**
   * Empty or null title or message is passed as null rather than as an empty FormattedText.
   */
  public final void showMessage(String title, CharSequence message) {
    FormattedText titleMessage = null;
    if (!DecimalInput.isEmpty(title)) {
      titleMessage = new FormattedText(title, new Object[0]);
    }
    FormattedText messageMessage = null;
    if (!DecimalInput.isEmpty(message)) {
      messageMessage = new FormattedText(message, new Object[0]);
    }

    AlertDialogFragment.newInstance(titleMessage, messageMessage, getSupportFragmentManager());
  }

  @SneakyThrows
  public final File uniqueFile(File sourceFile) {
    String fileName = buildFileName();
    File file = FileNames.rename(sourceFile, fileName);
    if (file != null) {
      return file;
    }

    for (int i = 1; i <= 99; ++i) {
      String extension = "_" + i + ".zip";
      // Recomputes the same yyMMdd number as buildFileName on each pass.
      LocalDate datePart = creationTime.toLocalDate().date;
      long commonFileName =
          (datePart.getYear() * 100L + datePart.getMonthValue()) * 100L
              + datePart.getDayOfMonth() - 20000000L;
      StringBuilder sb = new StringBuilder("measurements");
      sb.append(commonFileName);
      sb.append(extension);
      String baseName = sb.toString();
      file = FileNames.rename(sourceFile, baseName);
      if (file != null) {
        return file;
      }
    }

    throw new ExecutionException(new IOException("Couldn't rename"));
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    // A selected app, or local storage while the picker route is off, goes straight to export
    // after any permission check; local storage otherwise opens the document picker.
    if (viewId == R.id.export) {
      DestinationItem destination = (DestinationItem) destinationSpinner.getSelectedItem();

      if ((destination != null && !destination.getKey().equals("local_storage"))
          || !showLocalDestination) {

        // Below API 30 writing needs WRITE_EXTERNAL_STORAGE; a non-zero check result means not
        // granted, so export waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < 30) {
          int permissionCheck =
              PermissionUtils.check(this, "android.permission.WRITE_EXTERNAL_STORAGE");
          if (permissionCheck != 0) {
            String[] permissions = {
                "android.permission.WRITE_EXTERNAL_STORAGE"
            };
            PermissionRequester.request(this, permissions);
            return;
          }
        }

        startExport();
        return;
      }

      try {
        // Request code 1 ties the picker's answer to onActivityResult, which stores the Uri and
        // starts the export.
        Intent createDocumentIntent = new Intent("android.intent.action.CREATE_DOCUMENT");
        createDocumentIntent.setType("application/zip");
        createDocumentIntent.putExtra("android.intent.extra.TITLE", buildFileName());
        startActivityForResult(createDocumentIntent, 1);
      } catch (ActivityNotFoundException ex) {
        // No document picker available: fall back to the Downloads folder
        localDestinationUri = null;

        if (Build.VERSION.SDK_INT < 30) {
          int permissionCheck =
              PermissionUtils.check(this, "android.permission.WRITE_EXTERNAL_STORAGE");
          if (permissionCheck != 0) {
            String[] permissions = {
                "android.permission.WRITE_EXTERNAL_STORAGE"
            };
            PermissionRequester.request(this, permissions);
            return;
          }
        }

        startExport();
      }
    } else if (viewId == R.id.cancel) {
      if (commandFragment.isRunning()) {
        AsyncCommandFragment<File> fragment = commandFragment;
        // Cancels the running task with interruption and drops the fragment's reference to it
        // before the controls are refreshed.
        AsyncTask<?, ?, ?> task = fragment.task;
        if (task != null) {
          task.cancel(true);
          fragment.task = null;
        }
      }
      updateUiState();
    } else if (viewId == R.id.nodiewarn) {
      String fileName = buildFileName();
      fileNameView.setText(fileName);
      updatePasswordField();
      updateUiState();
    }
  }

  @Override
  public final void deliverProgress(ProgressHolder progress) {
    // The maximum is set only when it changes, before the progress value, so the value is applied
    // against the current range.
    if (progressBar.getMax() != progress.max) {
      progressBar.setMax(progress.max);
    }
    progressBar.setProgress(progress.progress);
  }

  @SneakyThrows
  public final void deliverFile(File exportFile, Uri targetUri, DocumentColumns docColumns) {
    DestinationItem destination = (DestinationItem) destinationSpinner.getSelectedItem();

    if (destination != null && !destination.getKey().equals("local_storage")) {
      // Share the file with the chosen app
      ActivityInfo activityInfo = destination.getActivityInfo();
      // The file goes out as a content Uri from FileProvider with a read grant, sent straight to
      // the chosen activity by package and class name.
      String authority = getPackageName() + ".fileprovider";
      Uri fileUri = FileProvider.getUriForFile(this, authority, exportFile);
      Intent sendIntent = SqlExecutor.newIntent("android.intent.action.SEND", "application/zip");
      sendIntent.putExtra("android.intent.extra.STREAM", fileUri);
      sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      sendIntent.setClassName(activityInfo.packageName, activityInfo.name);
      try {
        startActivityForResult(sendIntent, 0);
      } catch (ActivityNotFoundException ex) {
        throw new ExecutionException(ex);
      }
      // Saved only after the activity starts, so a failed share does not change the remembered
      // destination.
      preferences.saveDestination(destination.getKey());
    } else {
      if (targetUri != null) {
        ContentResolver resolver = getContentResolver();
        try {
          // Mode "rwt" opens for writing and truncates, so a picked document that already had
          // content is fully replaced. The local zip is deleted only after a successful copy.
          OutputStream outputStream = resolver.openOutputStream(targetUri, "rwt");
          try {
            FileCopier.copyToStream(exportFile, outputStream);
            exportFile.delete();
          } catch (IOException ex) {
            throw new ExecutionException(ex);
          } finally {
            IoUtils.closeQuietly(outputStream);
          }
        } catch (FileNotFoundException ex) {
          throw new ExecutionException(ex);
        } catch (RuntimeException ex) {
          throw new ExecutionException(ex);
        }
        preferences.saveDestination("local_storage");
        // Shows the picked document's display name when its columns could be read, otherwise the
        // title alone.
        if (docColumns != null) {
          String saveMessage = getString(R.string.export_saved);
          showMessage(saveMessage, docColumns.displayName);
        } else {
          String saveMessage = getString(R.string.export_saved);
          showMessage(saveMessage, null);
        }
        return;
      }

      File downloadDir =
          Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
      File destDir = new File(downloadDir, "measurements");

      // Fails only when the folder is missing and cannot be created; an existing folder is reused.
      if (!destDir.exists() && !destDir.mkdirs()) {
        throw new ExecutionException(new IOException("Couldn't make the destination directory"));
      }

      // Keeps the unique name chosen by uniqueFile, so earlier exports in the folder are not
      // overwritten by that name.
      File destFile = new File(destDir, exportFile.getName());

      try {
        FileCopier.copyFile(exportFile, destFile);

        preferences.saveDestination("local_storage");

        // Media scanning is best effort
        try {
          // Asks the media scanner to index the new file so other apps can see it; any Throwable
          // here is ignored so the export still reports success.
          MediaScannerConnection.scanFile(
              this,
              new String[]{destFile.getAbsolutePath()},
              null,
              null);
        } catch (Throwable t) {
        }

        String saveMessage = getString(R.string.export_saved);
        showMessage(saveMessage, destFile.toString());
      } catch (IOException ex) {
        throw new ExecutionException(ex);
      }
    }
  }

  @Override
  public final void deliverResult(AsyncCommandResult<File> result) {
    // The pending Uri is taken and cleared at once, so a later export without the picker cannot
    // reuse it.
    Uri targetUri = localDestinationUri;
    if (targetUri != null) {
      localDestinationUri = null;
    }
    DocumentColumns docColumns = null;
    if (targetUri != null) {
      ContentResolver resolver = getContentResolver();
      docColumns = DocumentColumns.query(resolver, targetUri);
    }

    updateUiState();

    // With no result, a picked document still of size zero gets a change notification through
    // DocumentNotifier.
    if (result == null) {
      if (docColumns != null && docColumns.size != null && docColumns.size == 0L) {
        Uri columnsUri = docColumns.uri;
        DocumentNotifier.notifyChanged(this, columnsUri);
      }
      return;
    }

    try {
      ExecutionException resultException = result.exception;
      if (resultException != null) {
        throw resultException;
      }
      File resultFile = result.value;
      // A missing result file is reported as no data rather than as a failure; the same zero-size
      // notification as above is sent first.
      if (resultFile.exists()) {
        resultFile = uniqueFile(resultFile);
        deliverFile(resultFile, targetUri, docColumns);
      } else {
        if (docColumns != null && docColumns.size != null && docColumns.size == 0L) {
          Uri columnsUri = docColumns.uri;
          DocumentNotifier.notifyChanged(this, columnsUri);
        }
        String noDataMessage = getString(R.string.no_data_export);
        String errorTitle = getString(R.string.export_error);
        showMessage(errorTitle, noDataMessage);
      }
    } catch (ExecutionException ex) {
      String noDataMessage = getString(R.string.export_error);
      showMessage(noDataMessage, null);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.exporter);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    preferences = new DefaultDateProvider(this);

    FragmentManager fragmentManager = getSupportFragmentManager();
    // Adding the fragment only when the tag is absent keeps one command fragment per activity
    // across recreation.
    AsyncCommandFragment<File> existing =
        (AsyncCommandFragment<File>)
            fragmentManager.findFragmentByTag("AsyncCommandFragment");
    if (existing == null) {
      existing = new AsyncCommandFragment<>();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(existing, "AsyncCommandFragment");
      transaction.commit();
    }
    commandFragment = existing;

    destinationSpinner = findViewById(R.id.register);

    pathHintView = findViewById(R.id.textDestPathString);

    creationTime = LocalDateTimeValue.now();

    fileNameView = findViewById(R.id.textFileNameString);
    encryptCheckBox = findViewById(R.id.nodiewarn);

    passwordLayout = findViewById(R.id.onlyifpassword);
    passwordField = passwordLayout.getEditText();

    exportButton = findViewById(R.id.export);
    cancelButton = findViewById(R.id.cancel);

    progressBar = findViewById(R.id.thismessage);

    DestinationAdapter adapter = new DestinationAdapter(this);
    destinationAdapter = adapter;
    destinationSpinner.setAdapter(adapter);

    destinationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(
          AdapterView<?> parent, View view, int position, long id) {
        int destinationsSize = destinationAdapter.items.size();
        // The local storage item is appended last below, which is what this index test finds. With
        // showLocalDestination true the hint is always hidden; the values 8 and 0 match View.GONE
        // and View.VISIBLE.
        boolean isLastItem = (position == destinationsSize - 1);
        if (showLocalDestination) {
          ClickListenerRegistrar.setVisibility(pathHintView, 8);
        } else if (isLastItem) {
          ClickListenerRegistrar.setVisibility(pathHintView, 0);
        } else {
          ClickListenerRegistrar.setVisibility(pathHintView, 8);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        if (showLocalDestination) {
          ClickListenerRegistrar.setVisibility(pathHintView, 8);
        } else {
          ClickListenerRegistrar.setVisibility(pathHintView, 8);
        }
      }
    });

    File downloadDir =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    File destDir = new File(downloadDir, "measurements");
    String dirPath = destDir.toString() + "/";
    if (pathHintView != null) {
      pathHintView.setText(dirPath);
    }

    ClickListenerRegistrar.register(this, exportButton, cancelButton, encryptCheckBox);

    // Every password edit revalidates, so the export button enables as soon as the field is
    // non-empty.
    passwordField.addTextChangedListener(new TextWatcherAdapter() {
      @Override
      public void afterTextChanged(Editable s) {
        String fileName = buildFileName();
        fileNameView.setText(fileName);
        updatePasswordField();
        updateUiState();
      }
    });

    passwordField.setFilters(new InputFilter[]{InputFilters.decimalFilter});

    // Restores the saved password only on a fresh start; after recreation the field keeps its own
    // state. A saved password that is non-blank after trimming also checks the encrypt box.
    if (savedInstanceState == null) {
      SharedPreferences prefs = preferences.getPreferences();
      String savedPassword = prefs.getString("password", null);
      EditTextUtils.setTextIfChanged(passwordField, savedPassword);
      if (!DecimalInput.isEmpty(savedPassword == null ? null : savedPassword.trim())) {
        encryptCheckBox.setChecked(true);
      }
    }

    localDestinationUri = savedInstanceState == null
        ? null
        : savedInstanceState.getParcelable("localDestinationUri");

    // Offer every app that accepts a zip, except the maker's other apps
    ArrayList<ResolveInfo> filteredApps = new ArrayList<>();
    // Candidates are the activities that resolve a SEND intent of type application/zip.
    Intent shareIntent = SqlExecutor.newIntent("android.intent.action.SEND", "application/zip");
    PackageManager packageManager = getPackageManager();
    ArrayList<ResolveInfo> rawApps =
        (ArrayList<ResolveInfo>) IntentResolver.queryResolvableActivities(packageManager, shareIntent);

    // Keeps every app outside com.velderia., plus the shareviaftp file transfer activities.
    for (ResolveInfo info : rawApps) {
      String name = info.activityInfo.name;
      if (DecimalInput.startsWith(name, "com.velderia.shareviaftp.app.filetransfer.")
          || !DecimalInput.startsWith(name, "com.velderia.")) {
        filteredApps.add(info);
      }
    }

    // The local storage entry is added after the app entries, so it is always the last spinner
    // item.
    ArrayList<DestinationItem> items = DestinationFactory.build(filteredApps);
    DestinationItem localDest =
        new DestinationItem("local_storage", getString(R.string.save_to_local_storage));
    items.add(localDest);

    destinationAdapter.items = items;
    destinationAdapter.notifyDataSetChanged();

    SharedPreferences preferencesB = preferences.getPreferences();
    String lastDestination = preferencesB.getString("lastExportDestination", null);
    // A negative index means the remembered key is absent or missing from the list, and the
    // spinner keeps its default selection.
    int selectedIndex = DestinationItem.indexOfKey(items, lastDestination);
    if (selectedIndex >= 0) {
      destinationSpinner.setSelection(selectedIndex);
    }

    String displayName = buildFileName();
    fileNameView.setText(displayName);
    updatePasswordField();
    updateUiState();
  }

  /**
   * While running, only cancel is usable and progress shows. Otherwise export is enabled only when
   * the password layout has no error, that is when encryption is off or the password is non-empty.
   */
  public final void updateUiState() {
    if (commandFragment.isRunning()) {
      destinationSpinner.setEnabled(false);
      encryptCheckBox.setEnabled(false);
      passwordLayout.setEnabled(false);
      exportButton.setEnabled(false);
      cancelButton.setEnabled(true);
      progressBar.setVisibility(View.VISIBLE);
    } else {
      destinationSpinner.setEnabled(true);
      encryptCheckBox.setEnabled(true);
      updatePasswordField();
      exportButton.setEnabled(passwordLayout.getError() == null);
      cancelButton.setEnabled(false);
      progressBar.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Checked: the password field shows and reports an error while empty. Unchecked: the error is
   * cleared and the field is hidden, so it cannot block the export button.
   */
  public final void updatePasswordField() {
    if (encryptCheckBox.isChecked()) {
      passwordLayout.setEnabled(true);
      passwordLayout.setVisibility(View.VISIBLE);
      CharSequence text = passwordField == null ? null : passwordField.getText();
      boolean isEmpty = (text == null ? 0 : text.length()) <= 0;
      String errorMessage = null;
      if (isEmpty) {
        errorMessage = getString(R.string.invalid_password);
      }
      passwordLayout.setError(errorMessage);
    } else {
      passwordLayout.setError(null);
      passwordLayout.setEnabled(false);
      passwordLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 1 is the document picker; the share intent uses code 0 and falls through to super. A
    // cancelled picker clears the Uri and starts nothing.
    if (requestCode == 1) {
      if (resultCode == RESULT_OK && data != null) {
        Uri resultUri = data.getData();
        localDestinationUri = resultUri;
        startExport();
      } else {
        localDestinationUri = null;
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Uri targetUri = localDestinationUri;
    // Keeps the picked Uri while the export runs, so deliverResult after a recreation still writes
    // to the chosen document.
    if (targetUri != null) {
      outState.putParcelable("localDestinationUri", targetUri);
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 1) {
      // A result of 0 is PackageManager.PERMISSION_GRANTED; an empty result array counts as a
      // denial.
      if (grantResults.length >= 1 && grantResults[0] == 0) {
        startExport();
      } else {
        String errorMessage = getString(R.string.permission_denied_export);
        String errorTitle = getString(R.string.export_error);
        showMessage(errorTitle, errorMessage);
      }
    }
  }

  static {
    // Runs once, when the class is first initialized.
    ClassRegistry.register(ExporterActivity.class);
  }
}
