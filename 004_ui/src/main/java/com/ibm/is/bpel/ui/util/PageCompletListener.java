package com.ibm.is.bpel.ui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * This listener handles selection and modify events to determine if the page is complete or not.
 */
public abstract class PageCompletListener implements Listener
   {
      
      public static final String COPYRIGHT = "\n\n" + "Licensed Material - Property of IBM" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
            + "5724-I66" + "\n" + "© Copyright IBM Corporation 2006 - All Rights Reserved." + "\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
            + "restricted by GSA ADP Schedule Contract with IBM Corp." + "\n\n".intern(); //$NON-NLS-1$ //$NON-NLS-2$

      /**
       * Handles selection, default selection and modify events.
       * 
       * @param e
       *           event
       */
      public void handleEvent(Event e)
      {
         switch (e.type)
         {
         case SWT.Selection:
            updateCanFinish();
            break;
         case SWT.DefaultSelection:
            updateCanFinish();
            break;
         case SWT.Modify:
            updateCanFinish();
            break;
         }

      }

      protected abstract void updateCanFinish();
   }
