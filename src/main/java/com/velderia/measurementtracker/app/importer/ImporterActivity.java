/*
 * Activity that adds nothing of its own; all behavior is inherited from PasswordActivity.
 */
package com.velderia.measurementtracker.app.importer;

import app.unlock.PasswordActivity;

public final class ImporterActivity
    extends PasswordActivity
{
}
