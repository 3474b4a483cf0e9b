/*
 * Holds a MeasurementTargetRecord alongside a mutable changed flag, and registers the class with
 * ClassRegistry when the class is loaded.
 */
package app.dialogs;

import registry.ClassRegistry;
import model.MeasurementTargetRecord;

public final class SettingState {

	public static final int NONE;

	public final MeasurementTargetRecord state;
	public boolean changed;

	static {

		NONE = 0;
		// Runs once, when the class is first initialized.
		ClassRegistry.register( SettingState.class );
	}

	public SettingState( MeasurementTargetRecord state, boolean changed ) {

		this.state = state;
		this.changed = changed;
	}
}
