/*
 * Holds string constants for the WebSphere implementation. When the class loads, it also builds
 * the path of the current cell's JACC configuration from the cell name that the admin service
 * reports.
 */
package com.ibm.is.isf.j2ee.impl.was.resources;

import com.ascential.asb.util.format.ResourceAccessor;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

/**
 * Class that extends ResourceAccessor for the WebSphere implementation constants
 * 
 */
public class Constants extends ResourceAccessor
{

    // location of the JACC configuration for the current cell
    public static String jaccProvider = null;
    static {
        // Runs once, when the class is first loaded. For a cell named c, the result is
        // config/cells/c/jacc.config.
        AdminService instance = AdminServiceFactory.getAdminService();
        String cellName = instance.getCellName();
        jaccProvider = "config/cells/" + cellName + "/jacc.config";
    }
    
    public static final String SECURITYPERMISSION_SETPOLICY = "setPolicy";
    
    public static final String DISCOVERY_AGENT_FOUND         = "websphere.discovery.agent.found";
    
    public static final String J2EE_STATE_RUNNING           = "j2ee.state.running";
    public static final String J2EE_STATE_STOPPING          = "j2ee.state.stopping";
    
    /** {@inheritDoc} */
    public Constants( String s )
    {
        super( s );
    }

}
