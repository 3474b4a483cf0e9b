package app.dialogs;

import registry.ClassRegistry;
import model.EditorState;

/**
 * The state reference never changes; its contents and the changed flag may.
 */
public final class SettingState {

	public static final int NONE;

	public final EditorState state;
	public boolean changed;

	static {

		NONE = 0;
		ClassRegistry.register( SettingState.class );
	}

	public SettingState( EditorState state, boolean changed ) {

		this.state = state;
		this.changed = changed;
	}
}
