package app.dialogs;

import com.velderia.measurementtracker.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import args.ArgumentReader;
import app.util3.ByteUtil;
import ui.util.EditTextUtils;
import ui.util.TextViewUtils;

import com.velderia.measurementtracker.app.measurementtarget.editor.MeasurementTargetEditorActivity;

/**
 * A dialog that prompts the user for input for the measurement target's unit of measurement.
 */
public final class UnitOfMeasurementDialog extends DialogFragment implements DialogInterface.OnClickListener {

	public MeasurementTargetEditorActivity editor;
	public AutoCompleteTextView unitInput;

	public UnitOfMeasurementDialog() {

	}

	/**
	 * Keeps a reference to the editor activity when attached to it.
	 */
	@Override
	public final void onAttach( FragmentActivity activity ) {

		super.onAttach( activity );

		// Any other activity type leaves editor null, and onClick then ignores every button.
		if( activity instanceof MeasurementTargetEditorActivity ) {

			this.editor = (MeasurementTargetEditorActivity) activity;
		}
	}

	/**
	 * Releases the reference to the editor activity.
	 */
	@Override
	public final void onDetach() {

		super.onDetach();

		// From here on, onClick returns at once and writes nothing to the editor.
		this.editor = null;
	}

	/**
	 * Builds the dialog with a text field for the unit of measurement.
	 * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
	 */
	@Override
	public final Dialog onCreateDialog( final Bundle savedInstanceState ) {

		final AlertDialog.Builder builder = new AlertDialog.Builder( this.getContext() );

		//Configure the title.
		builder.setTitle( R.string.unit_of_measurement );

		//Inflate the custom view.
		final View customView = ByteUtil.inflateView( this.getContext(), R.layout.dialog_fragment_unit_of_measurement );
		builder.setView( customView );

		builder.setPositiveButton( android.R.string.ok, this );
		builder.setNegativeButton( android.R.string.cancel, this );

		// Unlike the name field, this field gets no hint.
		this.unitInput = customView.findViewById( android.R.id.text1 );

		//Configure initial state.
		if( savedInstanceState == null ) {

			final String unit = ArgumentReader.get( this.getArguments(), "unitOfMeasurement", "" );
			EditTextUtils.setTextIfChanged( this.unitInput, unit );
		}

		final Dialog dialog = builder.create();
		Window window = dialog.getWindow();
		if( window != null ) {

			// With a window, the keyboard opens at once so typing can start without a tap.
			window.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
		}

		return dialog;
	}

	/**
	 * Responds to dialog button clicks.
	 */
	@Override
	public final void onClick( DialogInterface dialog, int which ) {

		if( this.editor == null ) return;

		switch( which ) {

			case DialogInterface.BUTTON_POSITIVE:
				final String unit = TextViewUtils.getTextString( this.unitInput );
				final MeasurementTargetEditorActivity editor = this.editor;
				if( editor != null ) {

					// Unlike the name, the unit is stored as read, with no null or normalize step.
					// The view shows the formatter's output, not the raw text.
					editor.editorState.state.unit = unit;
					final TextView unitView = editor.unitView;
					unitView.setText( editor.unitFormatter.format( unit ) );
				}
				break;

			case DialogInterface.BUTTON_NEGATIVE:
			// Cancel and any other button leave the unit unchanged.
			default:
				//Do nothing.
				break;
		}
	}
}
