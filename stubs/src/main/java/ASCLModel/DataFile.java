// Stand-in for XMeta's ASCLModel DataFile (not served).
package ASCLModel;

public class DataFile extends MainObject {
}
