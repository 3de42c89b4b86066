/*
 * Stand-in for the SAP pack's metadata import and replay wizard actions, which are not in the tree.
 * Running it records which wizard of which mode was opened on which selection, and prints it.
 */
package com.ibm.is.sappack.gen.tools.sap.wizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class SapWizardAction implements IObjectActionDelegate
   {
   public static final String METADATA_IMPORT        = "SAP metadata import wizard";
   public static final String METADATA_IMPORT_REPLAY = "SAP metadata import replay wizard";

   /** The wizards opened so far, as "<mode>: <wizard> on <selection>". */
   public static final List<String> OPENED = new ArrayList<String>();

   private final Object mode;
   private final String wizard;
   private ISelection   selection;

   public SapWizardAction( Object mode, String wizard )
      {
      this.mode = mode;
      this.wizard = wizard;
      }

   public void setActivePart( IAction action, IWorkbenchPart targetPart )
      {
      }

   public void selectionChanged( IAction action, ISelection selection )
      {
      this.selection = selection;
      }

   public void run( IAction action )
      {
      String opened = mode + ": " + wizard + " on " + selection;
      OPENED.add( opened );
      System.out.println( opened );
      }
   }
