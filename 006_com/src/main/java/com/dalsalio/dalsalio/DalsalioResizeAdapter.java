/*
 * Handles resize events for a comparison component by re-running its current layout action, then
 * refreshing its headers and revalidating its main panel. Every value tested here lives in the
 * shared comp passed to the constructor.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

   class DalsalioResizeAdapter
   extends ComponentAdapter
{
final DalsalioComp comp;
   DalsalioResizeAdapter (DalsalioComp comp)
   {
      super();
      this.comp = comp;
   }

public void componentResized (ComponentEvent event)
{
   // When ReBu.flag is zero, each branch below stops after its first action. When it is nonzero,
   // no break is taken, so the checks cascade and every matching action runs in turn.
   boolean flag = (ReBu.flag != 0);

   // Every early exit still falls through to the header refresh below.
   resize:
      if(comp.firstFileState != 0 || comp.secondFileState != 0
         || comp.compare_Dirs)
         {
            if (!comp.split_View)
                {
               if (comp.compare_Dirs)
                   {comp.RePaint_Immed();
                      if (!flag)
                          {break resize;}
                   }
                    comp.Toge_Action();
                  if (!flag)
                      {break resize;}
                  }
            if (comp.compare_Dirs)
               {comp.RePaint_Immed();
                comp.splitPane.setDividerLocation(0.5);
                if (!flag)
                   {break resize;}
               }
            if((comp.rvm_Fb) != 0)
               {comp.RePaint_Immed();
                if (!flag)
                   {break resize;}
               }
            if((comp.split_Vert) == false)
               {comp.Hori_Action();
                if (!flag)
                    {break resize;}
               }

            // Reached only when flag is set or no earlier branch matched. It puts the split
            // divider back at the centre.
            comp.splitPane.setDividerLocation(0.5);
         }

   comp.format_Headers();
   comp.mainPanel.invalidate();
   comp.mainPanel.validate();
}
}
