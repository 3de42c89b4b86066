// Stand-in for XMeta's ASCLModel Database (not served): a database kept in the repository, with its DBMS.
package ASCLModel;

public class Database extends MainObject {

	private String fDBMS;

	public String getDBMS() {
		return fDBMS;
	}

	public void setDBMS(String dbms) {
		fDBMS = dbms;
	}
}
