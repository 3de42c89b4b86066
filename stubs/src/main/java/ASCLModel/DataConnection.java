// Stand-in for XMeta's ASCLModel DataConnection (not served): a data connection, the connector it uses and its host.
package ASCLModel;

public class DataConnection extends MainObject {

	private Connector fUsedBy_Connector;

	private HostSystem fHostedBy_HostSystem;

	public Connector getUsedBy_Connector() {
		return fUsedBy_Connector;
	}

	public void setUsedBy_Connector(Connector connector) {
		fUsedBy_Connector = connector;
	}

	public HostSystem getHostedBy_HostSystem() {
		return fHostedBy_HostSystem;
	}

	public void setHostedBy_HostSystem(HostSystem host) {
		fHostedBy_HostSystem = host;
	}
}
