/*
 * A dialog fragment that reads a BitmapFile from its arguments, shows the image and offers to
 * share it through a FileProvider URI. onCreateDialog builds the dialog once, and share runs from
 * its positive button. onDismiss then tells a hosting MeasurementChartActivity to bring back its
 * export controls.
 */
package preview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velderia.measurementtracker.R;
import com.velderia.measurementtracker.app.measurement.chart.MeasurementChartActivity;

import args.ArgumentReader;
import screenshot.BitmapFile;

/**
 * Shows the exported chart image and sends it on as a PNG. Without an image it says so. When it
 * is dismissed, the chart screen shows its export item and banner again.
 */
public final class ChartPreviewFragment extends DialogFragment {
    public static final String TAG = "ChartPreviewFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        final BitmapFile bitmapFile = (BitmapFile) ArgumentReader.get(getArguments(), "bitmapFile");
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A missing argument gives a dialog with only a message and the close button, so share can
        // never run without a file.
        if (bitmapFile == null) {
            builder.setMessage(R.string.chart_preview_missing);
        } else {
            final ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            // BitmapFactory.decodeFile returns null when the file can't be decoded, which leaves
            // the view empty while sharing is still offered.
            imageView.setImageBitmap(BitmapFactory.decodeFile(bitmapFile.file.getPath()));
            builder.setView(imageView);
            builder.setPositiveButton(R.string.chart_preview_share, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    share(bitmapFile);
                }
            });
        }
        // A null listener makes the close button only dismiss the dialog, and that still runs
        // onDismiss.
        builder.setNegativeButton(R.string.chart_preview_close, null);
        return builder.create();
    }

    private void share(BitmapFile bitmapFile) {
        final FragmentActivity activity = requireActivity();
        // The authority has to match a FileProvider in the manifest that covers the file's folder,
        // or getUriForFile throws.
        final Uri uri = FileProvider.getUriForFile(activity,
                "com.velderia.measurementtracker.fileprovider", bitmapFile.file);
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the app picked in the chooser read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity is used rather than requireActivity because the fragment may already be
        // detached here; a null activity fails the instanceof check.
        final FragmentActivity activity = getActivity();
        if (activity instanceof MeasurementChartActivity) {
            ((MeasurementChartActivity) activity).showExportControls();
        }
    }
}
