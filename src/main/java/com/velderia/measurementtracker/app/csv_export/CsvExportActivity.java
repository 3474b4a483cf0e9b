/*
 * Exports one measurement target to a CSV file and delivers it to a chosen destination: another
 * app via a share intent, a document picked with the system create-document picker, or the public
 * Downloads/measurements folder. `onCreate` loads the target from the intent extra and attaches
 * the `AsyncCommandFragment` that runs `CsvExportTask`. Export either opens the picker, whose
 * result code 1 starts the task, or checks the storage permission and starts it directly. Progress
 * and results come back through `deliverProgress` and `deliverResult`, which gives the staged file
 * a dated, unique name and hands it to `saveExport`. `localDestinationUri` carries the picked
 * document from the picker result through saved state to result delivery, and is cleared once
 * consumed.
 */
package com.velderia.measurementtracker.app.csv_export;

import ads.TextConcat;

import destination.DestinationAdapter;
import destination.DestinationFactory;
import destination.DestinationItem;

import permission.PermissionUtils;
import request.PermissionRequester;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import viewutils.ClickListenerRegistrar;

import app.intent.IntentResolver;

import sql.SqlExecutor;

import app.dialog.AlertDialogFragment;

import notifier.DocumentNotifier;

import format.FormattedText;

import model.DefaultDateProvider;
import model.MeasurementTarget;

import app.datetime.LocalDateTimeValue;

import registry.ClassRegistry;

import app.document.DocumentColumns;

import csv.CsvExportTask;
import csv.ExportOptions;

import files.FileCopier;
import app.util2.IoUtils;
import files.FileNames;

import args.ArgumentReader;

import text.DecimalInput;

import com.velderia.measurementtracker.R;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import measurement.store.MeasurementDao;

import async.AsyncCallbacks;
import async.AsyncCommandFragment;
import async.AsyncCommandResult;
import async.ProgressHolder;

public final class CsvExportActivity extends AppCompatActivity implements View.OnClickListener, AsyncCallbacks<File> {

  /**
   * While true, Export with local storage selected goes through `ACTION_CREATE_DOCUMENT`, and the
   * local path label stays hidden whatever is selected.
   */
  public static final boolean useSystemPicker = true;

  /**
   * Key of the local storage entry. It is appended after the app destinations, so it is the last
   * spinner item, and it is the key passed to `saveDestination`.
   */
  private static final String destination_local_storage_key = "local_storage";

  static {
    ClassRegistry.register(CsvExportActivity.class);
  }

  /**
   * Supplies the context used for strings, the DAOs, and `saveDestination`.
   */
  public DefaultDateProvider measurementRepository;
  /**
   * `isRunning()` on this fragment gates starting, cancelling and the enabled state of the
   * controls.
   */
  public AsyncCommandFragment<File> asyncCommandFragment;
  /**
   * Set only in `onCreate`, and only when the id extra resolves to a stored target.
   */
  public MeasurementTarget measurement;

  /**
   * Passed unchanged to each `CsvExportTask`. It is read back from saved state under
   * "exportParameter" when present, otherwise defaulted.
   */
  public ExportOptions exportParameter;
  /**
   * Captured once per screen, so the first-choice name and every uniquified fallback share the
   * same date digits.
   */
  public LocalDateTimeValue creationTime;
  /**
   * The document returned by the picker. It survives recreation through saved state and is
   * consumed, then nulled, in `deliverResult`.
   */
  public Uri localDestinationUri;

  // destination choices
  public Spinner destinationSpinner;
  public DestinationAdapter destinationAdapter;
  public TextView localPathView;
  public TextView fileNameView;

  // buttons
  public View exportButton;
  public View cancelButton;
  public ProgressBar progressBar;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_csv_export);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Must exist before the DAO lookup below and before `refreshViews`, which reads its context.
    measurementRepository = new DefaultDateProvider(this);

    // find the retained task fragment, or add a new one
    FragmentManager fragmentManager = getSupportFragmentManager();
    // The fragment is looked up by tag first, so a recreated activity reuses the attached one
    // instead of adding a second.
    AsyncCommandFragment<File> commandFragment = (AsyncCommandFragment<File>) fragmentManager.findFragmentByTag("AsyncCommandFragment");
    if (commandFragment == null) {
      commandFragment = new AsyncCommandFragment<>();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(commandFragment, "AsyncCommandFragment");
      transaction.commit();
    }
    asyncCommandFragment = commandFragment;

    // A missing extra or an unknown id falls through to `finish()`, and none of the views are
    // wired up.
    Long measurementTargetIdValue = (Long) SqlExecutor.getExtra(getIntent(), "measurementTargetId");
    if (measurementTargetIdValue != null) {
      MeasurementTarget measurement = measurementRepository.createMeasurementDao().getTarget(measurementTargetIdValue);
      if (measurement != null) {
        this.measurement = measurement;

        // Order matters: `initializeDestinationOptions` uses the spinner, label and buttons found
        // here, and `refreshViews` needs `creationTime` and `fileNameView`.
        defineControls();
        initializeDestinationOptions(savedInstanceState);
        refreshViews();
        return;
      }
    }
    finish();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Only the picked Uri is saved; when it is null nothing is stored, and the restore reads back
    // null.
    Uri localDestinationUri = this.localDestinationUri;
    if (localDestinationUri != null) {
      outState.putParcelable("localDestinationUri", localDestinationUri);
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Respond to the action bar's Up/Home button
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void defineControls() {
    destinationSpinner = findViewById(R.id.destination);
    localPathView = findViewById(R.id.local_path);
    creationTime = LocalDateTimeValue.now();
    fileNameView = findViewById(R.id.file_name);
    exportButton = findViewById(R.id.export);
    cancelButton = findViewById(R.id.cancel);
    progressBar = findViewById(R.id.progress);
  }

  /**
   * Fills the destination spinner with apps that accept a CSV send plus the local storage entry,
   * hooks the buttons, and restores the picked Uri and export options from saved state.
   */
  private void initializeDestinationOptions(Bundle savedInstanceState) {
    // destinations
    destinationAdapter = new DestinationAdapter(this);
    destinationSpinner.setAdapter(destinationAdapter);
    destinationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // show the local path only without the system picker and if "Local Storage" is selected
        boolean localStorageSelected = (position == destinationAdapter.items.size() - 1);
        if (useSystemPicker) {
          ClickListenerRegistrar.setVisibility(localPathView, View.GONE);
        } else if (localStorageSelected) {
          ClickListenerRegistrar.setVisibility(localPathView, View.VISIBLE);
        } else {
          ClickListenerRegistrar.setVisibility(localPathView, View.GONE);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        // hide, for good measure
        if (useSystemPicker) {
          ClickListenerRegistrar.setVisibility(localPathView, View.GONE);
        } else {
          ClickListenerRegistrar.setVisibility(localPathView, View.GONE);
        }
      }
    });
    // show where local exports are stored
    TextView localPathView = this.localPathView;
    // Text for the label, which is shown only when the system picker is off and local storage is
    // selected.
    String localPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "measurements").toString() + "/";
    if (localPathView != null) {
      localPathView.setText(localPath);
    }
    // Routes both buttons to this activity's `onClick`.
    ClickListenerRegistrar.register(this, exportButton, cancelButton);

    // restore the chosen local destination
    localDestinationUri = (Uri) (savedInstanceState == null ? null : savedInstanceState.getParcelable("localDestinationUri"));

    // get last export variables
    ExportOptions exportParameter = (ExportOptions) ArgumentReader.get(savedInstanceState, "exportParameter");
    if (exportParameter != null) {
      this.exportParameter = exportParameter;
    } else {
      this.exportParameter = new ExportOptions();
    }

    // initialize destination spinner
    List<ResolveInfo> destinationApps = new ArrayList<>();
    Intent destinationApplicationProbeIntent = SqlExecutor.newIntent(Intent.ACTION_SEND, "text/comma-separated-values");

    // Keeps an app when its activity name contains the file-transfer package prefix or lacks
    // "com.velderia." entirely. For example, "com.other.Send" is kept, "com.velderia.notes.Share"
    // is dropped, and "com.velderia.shareviaftp.app.filetransfer.Upload" is kept.
    for (ResolveInfo resolvedApp : (List<ResolveInfo>) IntentResolver.queryResolvableActivities(getPackageManager(), destinationApplicationProbeIntent)) {
      // add the apps of other publishers, and the publisher's own file transfer apps
      if (DecimalInput.contains(resolvedApp.activityInfo.name, "com.velderia.shareviaftp.app.filetransfer.") || !DecimalInput.contains(resolvedApp.activityInfo.name, "com.velderia.")) {
        destinationApps.add(resolvedApp);
      }
    }

    List<DestinationItem> newDestinations = DestinationFactory.build(destinationApps);
    newDestinations.add(new DestinationItem(destination_local_storage_key, getString(R.string.local_storage)));

    destinationAdapter.items = newDestinations;
    destinationAdapter.notifyDataSetChanged();
    // set the destination spinner selection to "local storage" (last item) initially
    int defaultDestinationPosition = DestinationItem.indexOfKey(newDestinations, destination_local_storage_key);
    if (defaultDestinationPosition >= 0) {
      destinationSpinner.setSelection(defaultDestinationPosition);
    }
  }

  public final void refreshViews() {
    Context context = measurementRepository.context;

    MeasurementTarget measurement = this.measurement;
    if (measurement != null) {
      // A blank normalized name falls back to the formatted id title, for example for id 42.
      String title = DecimalInput.normalize(measurement.name);
      if (DecimalInput.isBlank(title)) {
        title = context.getString(R.string.measurement_id_title_format, measurement.id);
      }
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setTitle(title);
      }
    }

    fileNameView.setText(buildFileName());
    updateControls();
  }

  public final void updateControls() {
    // While the task runs, only Cancel and the progress bar are active; otherwise Export and the
    // spinner are re-enabled.
    boolean running = asyncCommandFragment.isRunning();
    if (running) {
      destinationSpinner.setEnabled(false);
      exportButton.setEnabled(false);
      cancelButton.setEnabled(true);
      progressBar.setVisibility(View.VISIBLE);
    } else {
      destinationSpinner.setEnabled(true);
      exportButton.setEnabled(true);
      cancelButton.setEnabled(false);
      progressBar.setVisibility(View.INVISIBLE);
    }
  }

  // the base file name of the export
  public final String buildFileName() {
    // Example: year 2031, month 11, day 7 gives (2031*100+11)*100+7 = 20311107, minus 20000000 is
    // 311107. That yields "measurements311107" + suffix + ".csv".
    LocalDate exportDate = creationTime.toLocalDate().date;
    long dateExported = ((long)exportDate.getYear() * 100 + exportDate.getMonthValue()) * 100 + exportDate.getDayOfMonth() - 20000000; // yyMMdd
    return "measurements" + dateExported + buildNameSuffix() + ".csv";
  }

  // the measurement name turned into a file-name-safe suffix, or "_data<id>" when nothing is left of it
  public final String buildNameSuffix() {
    // Without a target the name has no suffix at all, not even the "_data" fallback.
    if (this.measurement == null) {
      return "";
    }
    MeasurementTarget measurement = this.measurement;

    String clientRecordName = DecimalInput.normalize(measurement.name);
    if (!DecimalInput.isBlank(clientRecordName)) {
      // collapse whitespace runs into single spaces and turn non-breaking spaces into plain ones
      int length = clientRecordName.length();
      // `whitespaceRun` counts consecutive whitespace. Only the first whitespace after visible
      // text writes a single space, and leading whitespace writes nothing.
      char[] collapsed = new char[length];
      boolean leadingWhitespace = true;
      int count = 0;
      int whitespaceRun = 0;
      for (int index = 0; index < length; index++) {
        char character = clientRecordName.charAt(index);
        if (Character.isWhitespace(character)) {
          if (whitespaceRun == 0 && !leadingWhitespace) {
            collapsed[count] = ' ';
            count++;
          }
          whitespaceRun++;
        } else {
          // `Character.isWhitespace` is false for U+00A0, so non-breaking spaces reach this
          // branch, become plain spaces one for one, and are not collapsed.
          if (character == '\u00a0') {
            character = ' ';
          }
          collapsed[count] = character;
          count++;
          whitespaceRun = 0;
          leadingWhitespace = false;
        }
      }
      // Still true means no visible character was seen, so the name becomes empty.
      if (leadingWhitespace) {
        clientRecordName = "";
      } else {
        // A trailing run wrote exactly one space, and subtracting 1 drops it. Example: " Left  arm
        // " becomes "Left arm".
        clientRecordName = new String(collapsed, 0, count - (whitespaceRun > 0 ? 1 : 0)).trim();
      }
    }

    // Each step passes null through, so a null name reaches the blank checks as null.
    String replacedName = clientRecordName == null ? null : clientRecordName.replace('.', '_');
    replacedName = replacedName == null ? null : replacedName.replace(',', '_');
    replacedName = replacedName == null ? null : replacedName.replace(';', '_');
    // After this, "Left arm.v2" has become "Left_arm_v2".
    String coercedName = DecimalInput.normalize(replacedName == null ? null : replacedName.replace(' ', '_'));

    // drop any remaining whitespace
    if (!DecimalInput.isBlank(coercedName)) {
      int length = coercedName.length();
      char[] kept = new char[length];
      int count = 0;
      for (int index = 0; index < length; index++) {
        if (!Character.isWhitespace(coercedName.charAt(index))) {
          kept[count] = coercedName.charAt(index);
          count++;
        }
      }
      if (count != length) {
        coercedName = new String(kept, 0, count);
      }
    }

    // drop characters that aren't safe in file names
    String unsafeCharacters = "/\\?*:|\"<>&.,; `";
    if (!DecimalInput.isBlank(coercedName) && !DecimalInput.isBlank(unsafeCharacters)) {
      int length = coercedName.length();
      StringBuilder builder = new StringBuilder(length);
      boolean modified = false;
      for (int index = 0; index < length; index++) {
        char character = coercedName.charAt(index);
        if (unsafeCharacters.indexOf(character) >= 0) {
          modified = true;
        } else {
          builder.append(character);
        }
      }
      if (modified) {
        coercedName = builder.toString();
      }
    }

    // Keeps at most the first 20 characters, then strips "_". When nothing remains, for example a
    // name of only "???", the suffix becomes "_data" plus the id, such as "_data42".
    String shortenedName = DecimalInput.strip(coercedName != null ? (coercedName.length() <= 20 ? coercedName : coercedName.substring(0, 20)) : null, "_");
    return TextConcat.concat("_", DecimalInput.isBlank(shortenedName) ? "data" + measurement.id : shortenedName);
  }

  /**
   * `FileNames.rename` returning null counts as failure here. The plain name is tried first, then
   * "_1" through "_99" before the method gives up with an `ExecutionException`.
   */
  public final File uniquifyFile(File exportStage) throws ExecutionException {
    File exportFile = FileNames.rename(exportStage, buildFileName());
    if (exportFile != null) {
      return exportFile;
    }
    // if that fails, try up to 99 more names
    for (int uniquifyPad = 1; uniquifyPad <= 99; uniquifyPad++) {
      LocalDate exportDate = creationTime.toLocalDate().date;
      // Rebuilds the same base as `buildFileName`, with the counter inserted before ".csv".
      // Example: "measurements311107_Left_arm_3.csv".
      File suffixedFile = FileNames.rename(exportStage,
              "measurements"
              + (((long)exportDate.getYear() * 100 + exportDate.getMonthValue()) * 100 + exportDate.getDayOfMonth() - 20000000) + buildNameSuffix()
              + "_" + uniquifyPad + ".csv");
      if (suffixedFile != null) {
        return suffixedFile;
      }
    }
    throw new ExecutionException(new IOException("Couldn't rename"));
  }

  // request an export execution
  public final void startExport() {
    // A second request while a task runs is ignored, but the controls are still refreshed.
    if (!asyncCommandFragment.isRunning()) {
      MeasurementDao dao = measurementRepository.createMeasurementDao();
      // Resets the bar, so a new run does not start from the previous run's progress.
      progressBar.setProgress(0);
      asyncCommandFragment.startCommand(new CsvExportTask(this, dao, measurement, exportParameter));
    }
    updateControls();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
    switch (requestCode) {
      // Code 1 is the picker started in `onClick`. The share intent uses 0, which goes to the
      // superclass.
      case 1:
        if (resultCode == RESULT_OK && returnedIntent != null) {
          localDestinationUri = returnedIntent.getData();
          startExport();
        } else {
          // if the user cancels the picker, let's back out.
          localDestinationUri = null;
        }
        break;
      default:
        // run default superclass action
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        break;
    }
  }

  /**
   * A blank title or message is passed as null, not as empty text.
   */
  public final void showMessage(String title, CharSequence message) {
    FormattedText messageObject = !DecimalInput.isBlank(title) ? new FormattedText(title, new Object[0]) : null;
    FormattedText dialogDetails = !DecimalInput.isBlank(message) ? new FormattedText(message, new Object[0]) : null;
    AlertDialogFragment.newInstance(messageObject, dialogDetails, getSupportFragmentManager());
  }

  @Override
  public void onClick(View button) {
    int id = button.getId();
    if (id == R.id.export) {
      DestinationItem destination = (DestinationItem)destinationSpinner.getSelectedItem();

      // local storage: let the user pick the destination document
      if ((destination == null || destination.getKey().equals(destination_local_storage_key)) && useSystemPicker) {
        try {
          Intent createNewDocumentIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
          createNewDocumentIntent.setType("text/comma-separated-values");

          createNewDocumentIntent.putExtra(Intent.EXTRA_TITLE, buildFileName());
          startActivityForResult(createNewDocumentIntent, 1);
        } catch (ActivityNotFoundException e) {
          // no document picker available: write to the public downloads folder instead
          localDestinationUri = null;
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && PermissionUtils.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // `onRequestPermissionsResult` starts the export when request code 1 comes back
            // granted, and shows a failure message otherwise.
            PermissionRequester.request(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE });
          } else {
            startExport();
          }
        }
      } else {
        // the write permission isn't needed from Android 11 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && PermissionUtils.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          PermissionRequester.request(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE });
        } else {
          startExport();
        }
      }
    } else if (id == R.id.cancel) {
      if (asyncCommandFragment.isRunning()) {
        AsyncCommandFragment<File> commandFragment = this.asyncCommandFragment;
        AsyncTask<?, ?, ?> task = commandFragment.task;
        if (task != null) {
          // `cancel(true)` allows the running task to be interrupted. The reference is dropped so
          // the fragment no longer holds it.
          task.cancel(true);
          commandFragment.task = null;
        }
      }
      updateControls();
    } else if (id == R.id.preview) {
      refreshViews();
    }
  }

  // the actual file-move code resides in here
  public final void saveExport(File exportStage, Uri fileUri, DocumentColumns fileDetails) throws ExecutionException {
    // The selection is read again at save time, not when the export started.
    DestinationItem destination = (DestinationItem)destinationSpinner.getSelectedItem();

    // if the selected destination is an app
    if (destination != null && !destination.getKey().equals(destination_local_storage_key)) {

      ActivityInfo destinationApp = destination.getActivityInfo();

      // share the staged file with the selected app
      Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", exportStage);
      Intent shareIntent = SqlExecutor.newIntent(Intent.ACTION_SEND, "text/comma-separated-values");
      shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

      // Targets the exact activity chosen in the spinner instead of showing a chooser.
      shareIntent.setClassName(destinationApp.packageName, destinationApp.name);

      try {
        startActivityForResult(shareIntent, 0);
      } catch (ActivityNotFoundException e) {
        throw new ExecutionException(e);
      }

      // else destination is local storage
    } else if (fileUri != null) {
      ContentResolver fileSaver = getContentResolver();

      try {
        // the mode flag "rwt" truncates any existing file
        OutputStream fileOutput = fileSaver.openOutputStream(fileUri, "rwt");
        try {
          // The staging file is deleted only after a successful copy. The stream is closed in
          // `finally` on every path.
          FileCopier.copyToStream(exportStage, fileOutput);
          exportStage.delete();
        } catch (IOException e) {
          throw new ExecutionException(e);
        } finally {
          IoUtils.closeQuietly(fileOutput);
        }
      } catch (FileNotFoundException e) {
        throw new ExecutionException(e);
      } catch (RuntimeException e) {
        throw new ExecutionException(e);
      }

      // remember local storage as the chosen destination
      measurementRepository.saveDestination(destination_local_storage_key);

      if (fileDetails != null) {
        showMessage(getString(R.string.export_complete), fileDetails.displayName);
      } else {
        showMessage(getString(R.string.export_complete), null);
      }
    } else {
      // no document was chosen: copy into the public downloads folder
      File downloadsFolderPublic = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
      File exportDestinationFolder = new File(downloadsFolderPublic, "measurements");
      // An existing folder is reused. Only a failed `mkdirs` on a missing folder aborts.
      if (!exportDestinationFolder.exists() && !exportDestinationFolder.mkdirs()) {
        throw new ExecutionException(new IOException("Couldn't make the destination directory"));
      }
      // Keeps the uniquified staging name in the public folder.
      File exportDestination = new File(exportDestinationFolder, exportStage.getName());

      try {
        FileCopier.copyFile(exportStage, exportDestination);
        try {
          MediaScannerConnection.scanFile(this, new String[] { exportDestination.getAbsolutePath() }, null, null);
        } catch (Throwable ex) {
          // media scanning is best effort
        }
        showMessage(getString(R.string.export_complete), exportDestination.toString());
      } catch (IOException e) {
        throw new ExecutionException(e);
      }
    }
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 1:
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          startExport();
        } else {
          String errorMessage = getString(R.string.phase2_write_access_denied);
          showMessage(getString(R.string.export_failed), errorMessage);
        }
    }
  }

  @Override
  public final void deliverProgress(ProgressHolder progress) {
    // The max is updated only when it changed; the progress value is set on every call.
    if (progressBar.getMax() != progress.max) {
      progressBar.setMax(progress.max);
    }
    progressBar.setProgress(progress.progress);
  }

  @Override
  public final void deliverResult(AsyncCommandResult<File> result) {
    // The Uri is taken and cleared first, so a later export without a new pick does not write into
    // the same document.
    Uri fileUri = localDestinationUri;
    if (fileUri != null) {
      localDestinationUri = null;
    }
    DocumentColumns fileDetails = null;
    if (fileUri != null) {
      // The document's details are queried before the outcome is known; the size check and the
      // completion message both use them.
      fileDetails = DocumentColumns.query(getContentResolver(), fileUri);
    }

    // enable the buttons again
    updateControls();

    // no result: the task was cancelled
    if (result == null) {
      // the chosen document is still empty
      if (fileDetails != null && fileDetails.size != null && fileDetails.size == 0L) {
        // Only a picked document whose reported size is exactly 0 is passed to the notifier; an
        // unknown size is skipped.
        DocumentNotifier.notifyChanged(this, fileDetails.uri);
      }
      return;
    }

    try {
      // A task error is rethrown, so it shares the catch below with failures from `uniquifyFile`
      // and `saveExport`.
      ExecutionException exportError = result.exception;
      if (exportError != null) {
        throw exportError;
      }

      File exportStage = result.value;

      if (exportStage.exists()) {
        // The staged file is renamed to its final dated name before any of the three destinations
        // sees it.
        saveExport(uniquifyFile(exportStage), fileUri, fileDetails);
      } else {
        // nothing was exported; the chosen document is still empty
        if (fileDetails != null && fileDetails.size != null && fileDetails.size == 0L) {
          DocumentNotifier.notifyChanged(this, fileDetails.uri);
        }
        String errorMessage = getString(R.string.error_while_backing_up_message);
        showMessage(getString(R.string.export_failed), errorMessage);
      }
    } catch (ExecutionException exc) {
      // The failure dialog carries no detail text for any of these errors.
      showMessage(getString(R.string.export_failed), null);
    }
  }

}
