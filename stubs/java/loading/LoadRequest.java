// Stand-in for a load request type that FontCallback names (a type only).
package loading;

public class LoadRequest {
}
