// Stand-in for Material EdgeTreatment.
package app.state;

public class SavedStateBase {
}
