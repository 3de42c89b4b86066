package com.ibm.is.sappack.gen.common.ui;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * A popup action that stands for the action of the current mode: it reads the mode from the
 * dialog settings, asks the subclass for the action of that mode and hands run, selectionChanged
 * and setActivePart on to it.
 */
public abstract class ModeBasedWizardActionProxy implements IObjectActionDelegate
   {
   // the dialog settings used when the class is not loaded by a bundle (no workbench state location)
   private static final IDialogSettings UNBUNDLED_DIALOG_SETTINGS = new DialogSettings( "ModeBasedWizardActionProxy" ); //$NON-NLS-1$

   private RMRGMode              currentMode;
   private IObjectActionDelegate currentAction;
   private IAction               action;
   private IWorkbenchPart        targetPart;
   private ISelection            selection;

   protected abstract IObjectActionDelegate getCurrentAction( RMRGMode mode, IDialogSettings dialogSettings );

   protected IDialogSettings getDialogSettings()
      {
      Bundle bundle = FrameworkUtil.getBundle( getClass() );
      if ( bundle == null )
         {
         return UNBUNDLED_DIALOG_SETTINGS;
         }
      return PlatformUI.getDialogSettingsProvider( bundle ).getDialogSettings();
      }

   // the action of the current mode; a new one is told the part and selection of the old one
   private IObjectActionDelegate getAction()
      {
      IDialogSettings dialogSettings = getDialogSettings();
      RMRGMode mode = RMRGMode.fromDialogSettings( dialogSettings );
      if ( currentAction == null || mode != currentMode )
         {
         currentMode = mode;
         currentAction = getCurrentAction( mode, dialogSettings );
         if ( targetPart != null )
            {
            currentAction.setActivePart( action, targetPart );
            }
         if ( selection != null )
            {
            currentAction.selectionChanged( action, selection );
            }
         }
      return currentAction;
      }

   public void setActivePart( IAction action, IWorkbenchPart targetPart )
      {
      getAction().setActivePart( action, targetPart );
      this.action = action;
      this.targetPart = targetPart;
      }

   public void selectionChanged( IAction action, ISelection selection )
      {
      getAction().selectionChanged( action, selection );
      this.action = action;
      this.selection = selection;
      }

   public void run( IAction action )
      {
      getAction().run( action );
      }
   }
