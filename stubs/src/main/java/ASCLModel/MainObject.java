// Stand-in for XMeta's ASCLModel (not served): the repository id, name and descriptions that the model's objects share.
package ASCLModel;

public class MainObject {

	private String f_xmeta_repos_object_id;

	private String fName;

	private String fShortDescription;

	private String fLongDescription;

	public String get_xmeta_repos_object_id() {
		return f_xmeta_repos_object_id;
	}

	public void set_xmeta_repos_object_id(String rid) {
		f_xmeta_repos_object_id = rid;
	}

	public String getName() {
		return fName;
	}

	public void setName(String name) {
		fName = name;
	}

	public String getShortDescription() {
		return fShortDescription;
	}

	public void setShortDescription(String shortDescription) {
		fShortDescription = shortDescription;
	}

	public String getLongDescription() {
		return fLongDescription;
	}

	public void setLongDescription(String longDescription) {
		fLongDescription = longDescription;
	}
}
