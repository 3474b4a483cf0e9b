// Stand-in for a zip4j record that HmacBuffer keeps (a type only).
package entries;

public class Entry {
}
