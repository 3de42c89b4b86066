// Stand-in for XMeta's ASCLModel HostSystem (not served): a host kept in the repository.
package ASCLModel;

public class HostSystem extends MainObject {

	private String fLocation;

	public String getLocation() {
		return fLocation;
	}

	public void setLocation(String location) {
		fLocation = location;
	}
}
