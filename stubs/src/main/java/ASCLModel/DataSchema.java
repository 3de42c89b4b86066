// Stand-in for XMeta's ASCLModel DataSchema (not served): a schema of a database, with its owner and system flag.
package ASCLModel;

public class DataSchema extends MainObject {

	private Boolean fIsSystem;

	private String fOwner;

	public Boolean getIsSystem() {
		return fIsSystem;
	}

	public void setIsSystem(Boolean isSystem) {
		fIsSystem = isSystem;
	}

	public String getOwner() {
		return fOwner;
	}

	public void setOwner(String owner) {
		fOwner = owner;
	}
}
