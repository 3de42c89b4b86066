// Stand-in for XMeta's ASCLModel Connector (not served): a connector and the host it is installed on.
package ASCLModel;

public class Connector extends MainObject {

	private HostSystem fHostedBy_HostSystem;

	public HostSystem getHostedBy_HostSystem() {
		return fHostedBy_HostSystem;
	}

	public void setHostedBy_HostSystem(HostSystem host) {
		fHostedBy_HostSystem = host;
	}
}
