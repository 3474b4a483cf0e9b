// Stand-in for Play services Feature.
package api;

public class ApiFeature {
    public ApiFeature(String name) {
    }
}
