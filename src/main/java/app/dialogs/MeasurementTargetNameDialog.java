package app.dialogs;

import com.velderia.measurementtracker.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import args.ArgumentReader;
import text.DecimalInput;
import app.util3.ByteUtil;
import ui.util.EditTextUtils;
import ui.util.TextViewUtils;

import com.velderia.measurementtracker.app.measurementtarget.editor.MeasurementTargetEditorActivity;

/**
 * A dialog that prompts the user for input for the measurement target's name.
 */
public final class MeasurementTargetNameDialog extends DialogFragment implements DialogInterface.OnClickListener {

	public MeasurementTargetEditorActivity editor;
	public EditText nameInput;

	public MeasurementTargetNameDialog() {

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
	 * Builds the dialog with a text field for the name.
	 * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
	 */
	@Override
	public final Dialog onCreateDialog( final Bundle savedInstanceState ) {

		final AlertDialog.Builder builder = new AlertDialog.Builder( this.getContext() );

		//Configure the title.
		builder.setTitle( R.string.measurement_target_name );

		//Inflate the custom view.
		final View customView = ByteUtil.inflateView( this.getContext(), R.layout.dialog_fragment_measurement_target_name );
		builder.setView( customView );

		builder.setPositiveButton( android.R.string.ok, this );
		builder.setNegativeButton( android.R.string.cancel, this );

		this.nameInput = customView.findViewById( android.R.id.text1 );
		final Context context = this.requireContext();
		// The hint includes the target id when one was passed; with no id, the generic hint string
		// is used.
		final Long measurementTargetId = (Long) ArgumentReader.get( this.getArguments(), "measurementTargetId" );
		final String hint = ( measurementTargetId == null ) ? context.getString( R.string.measurement_target_name_hint ) : context.getString( R.string.measurement_target_name_hint_with_id, measurementTargetId );
		this.nameInput.setHint( hint );

		//Configure initial state.
		if( savedInstanceState == null ) {

			// With no name argument, the field starts empty.
			final String name = ArgumentReader.get( this.getArguments(), "measurementTargetName", "" );
			EditTextUtils.setTextIfChanged( this.nameInput, name );
		}

		final Dialog dialog = builder.create();
		Window window = dialog.getWindow();
		// getWindow can return null. With a window, the keyboard opens at once so typing can start
		// without a tap.
		if( window != null ) {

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
				final String name = TextViewUtils.getTextString( this.nameInput );
				final MeasurementTargetEditorActivity editor = this.editor;
				if( editor != null ) {

					// Null text is stored as an empty string. The value is stored before display,
					// so the view shows exactly what the state holds.
					editor.editorState.state.name = ( name == null ) ? "" : DecimalInput.normalize( name );
					editor.nameView.setText( editor.editorState.state.name );
				}
				break;

			case DialogInterface.BUTTON_NEGATIVE:
			// Cancel and any other button leave the target's name unchanged.
			default:
				//Do nothing.
				break;
		}
	}
}
