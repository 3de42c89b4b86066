/*
 * Runs the product's two popup actions inside a WIDHost workbench started over a fresh workspace.
 * A dialog_settings.xml with RMRGMode=RG is placed in the plug-in's metadata folder before the
 * host starts. Each action is run by its class name on a newly created project. The test expects
 * both wizards to open in RG mode, with the project shown as "P/SapModule".
 */
package com.ibm.is.sappack.gen.tools.sap.product;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.is.sappack.gen.tools.sap.wizard.SapWizardAction;
import com.ibm.wbit.ui.host.WIDHost;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.junit.jupiter.api.Test;

/** The popup actions of 012_product in the stand-in WID, in the mode of the plug-in's own dialog settings. */
class ProductPopupActionsTest
{
    @Test
    void thePopupOnAResourceRunsTheActionOfTheModeInThePluginsDialogSettings() throws Exception
    {
        // The parent "target" folder is created first because createTempDirectory needs an
        // existing parent; the random suffix gives each run an empty workspace.
        Path workspace = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "sap-workspace");
        Path settings = Files.createDirectories(workspace.resolve(".metadata/.plugins/com.ibm.is.sappack.gen.tools.sap.product"));
        // The file is written before WIDHost.start, so the settings are already on disk when the
        // host starts over this workspace.
        Files.writeString(settings.resolve("dialog_settings.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<section name=\"Workbench\">\n<item key=\"RMRGMode\" value=\"RG\"/>\n</section>\n");
        WIDHost host = WIDHost.start(workspace.toFile(), new File("012_product"));
        IProject project = host.createProject("SapModule");
        host.runPopupAction("com.ibm.is.sappack.gen.tools.sap.product.MetadataImportWizardActionProxy", project);
        host.runPopupAction("com.ibm.is.sappack.gen.tools.sap.product.MetadataImportReplayActionProxy", project);
        assertEquals(List.of("RG: SAP metadata import wizard on [P/SapModule]", "RG: SAP metadata import replay wizard on [P/SapModule]"),
                SapWizardAction.OPENED);
    }
}
