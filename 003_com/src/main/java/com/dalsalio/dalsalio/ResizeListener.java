package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter
{

  final DalsalioComp owner;

  ResizeListener(DalsalioComp guiffycomp)
  {
    super();
    owner = guiffycomp;
  }

  @Override
  public void componentResized(ComponentEvent componentevent)
  {
    int i = ReBu.flag;
    if(owner.teFlag != 0 || owner.veFlag != 0 || owner.compare_Dirs)
    {
      if(!owner.split_View)
      {
        if(owner.compare_Dirs)
        {
          owner.RePaint_Immed();
          if(i == 0)
          {
            owner.format_Headers();
            owner.mainPanel.invalidate();
            owner.mainPanel.validate();
            return;
          }
        }
        owner.Toge_Action();
        if(i == 0)
        {
          owner.format_Headers();
          owner.mainPanel.invalidate();
          owner.mainPanel.validate();
          return;
        }
      }
      if(owner.compare_Dirs)
      {
        owner.RePaint_Immed();
        owner.splitPane.setDividerLocation(.5);
        if(i == 0)
        {
          owner.format_Headers();
          owner.mainPanel.invalidate();
          owner.mainPanel.validate();
          return;
        }
      }
      if(owner.rvm_Fb != 0)
      {
        owner.RePaint_Immed();
        if(i == 0)
        {
          owner.format_Headers();
          owner.mainPanel.invalidate();
          owner.mainPanel.validate();
          return;
        }
      }
      if(!owner.split_Vert)
      {
        owner.Hori_Action();
        if(i != 0)
          owner.splitPane.setDividerLocation(.5);
      } else
      {
        owner.splitPane.setDividerLocation(.5);
      }
    }
    owner.format_Headers();
    owner.mainPanel.invalidate();
    owner.mainPanel.validate();


  }
}
