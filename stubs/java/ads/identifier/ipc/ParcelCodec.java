// Stand-in for Play services SafeParcel reader constants.
package ads.identifier.ipc;

public class ParcelCodec {
    public static int MARKER;
}
