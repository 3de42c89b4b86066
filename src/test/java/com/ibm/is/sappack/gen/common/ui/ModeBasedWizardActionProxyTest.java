/*
 * Reads every action element of 012_product/plugin.xml and creates each one's class reflectively
 * as a ModeBasedWizardActionProxy, as the workbench would. It then checks that running a proxy
 * opens the wizard of the mode stored in the dialog settings. The record of opened wizards,
 * SapWizardAction.OPENED, is static and is emptied before each test, so each assertion sees only
 * that test's wizards. The first test puts the mode only through the first proxy and still expects
 * both proxies to run in RG, so it relies on the proxies sharing one dialog-settings store.
 */
package com.ibm.is.sappack.gen.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.is.sappack.gen.tools.sap.wizard.SapWizardAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Creates each popup action as Eclipse does, from 012_product/plugin.xml. */
class ModeBasedWizardActionProxyTest
{
    /**
     * Filled once per test instance in plugin.xml order; the expected lists below assume the
     * metadata import action comes first and the replay action second.
     */
    private final List<ModeBasedWizardActionProxy> proxies = new ArrayList<>();

    @BeforeEach
    void loadActions() throws Exception
    {
        NodeList actions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("012_product/plugin.xml")).getElementsByTagName("action");
        for (int i = 0; i < actions.getLength(); i++)
        {
            // A class named in plugin.xml that is not a ModeBasedWizardActionProxy, or has no
            // accessible no-argument constructor, fails the setup before any test runs.
            proxies.add((ModeBasedWizardActionProxy) Class.forName(((Element) actions.item(i)).getAttribute("class"))
                    .getDeclaredConstructor().newInstance());
        }
        // OPENED is static and outlives a test, so without this clear one test's wizards would
        // show up in the next test's assertion.
        SapWizardAction.OPENED.clear();
    }

    @Test
    void eachProxyRunsTheActionOfTheModeInTheDialogSettings()
    {
        proxies.get(0).getDialogSettings().put(RMRGMode.DIALOG_SETTINGS_KEY, "RG");
        for (ModeBasedWizardActionProxy proxy : proxies)
        {
            // The selection must reach the proxy before run, because the opened wizard reports the
            // selection it was given ("[model.dbm]").
            proxy.selectionChanged(null, new StructuredSelection("model.dbm"));
            proxy.run(null);
        }
        assertEquals(List.of("RG: SAP metadata import wizard on [model.dbm]",
                "RG: SAP metadata import replay wizard on [model.dbm]"), SapWizardAction.OPENED);
    }

    @Test
    void aModeChangeHandsTheSelectionToTheNewModesAction()
    {
        ModeBasedWizardActionProxy proxy = proxies.get(0);
        proxy.getDialogSettings().put(RMRGMode.DIALOG_SETTINGS_KEY, "RG");
        proxy.selectionChanged(null, new StructuredSelection("model.dbm"));
        // The mode changes after the selection was handed over, so the RM action can only know
        // "model.dbm" if the proxy passes the earlier selection on when it switches.
        proxy.getDialogSettings().put(RMRGMode.DIALOG_SETTINGS_KEY, "RM");
        proxy.run(null);
        assertEquals(List.of("RM: SAP metadata import wizard on [model.dbm]"), SapWizardAction.OPENED);
    }
}
