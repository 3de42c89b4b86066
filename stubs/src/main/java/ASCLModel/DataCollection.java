// Stand-in for XMeta's ASCLModel DataCollection (not served).
package ASCLModel;

public class DataCollection extends MainObject {
}
