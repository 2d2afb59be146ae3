package com.dalsalio.dalsalio;

/**
 *
 *  TextRepaintTask is a runnable passed to the Swing
 *  event handler.  It sets a resource text on the
 *  status label and repaints the label immediately.
 *
 **/
class TextRepaintTask implements Runnable
{
  final DalsalioViewActs viewActs;

  private static final String messageKey = decode ("");


  TextRepaintTask (final DalsalioViewActs viewActs1)
  {
    this.viewActs = viewActs1;
  }


  public void  run()
  {
    int width = 0;
    int height = 0;
 
    width = DalsalioViewActs.compOf (viewActs).statusLabel.getWidth();
    height = DalsalioViewActs.compOf (viewActs).statusLabel.getHeight();

 
    DalsalioViewActs.compOf (viewActs).statusLabel.setText (ReBu.grbGet (messageKey));
    DalsalioViewActs.compOf (viewActs).statusLabel.paintImmediately(0, 0, width, height);
 
  }


  /* Strings are stored XOR-encoded with a cycle of five keys. */
  private static String decode (final String text)
  {
    char []chars = text.toCharArray();
    int i = 0;
    if (chars.length > 0) do
    {
      int key;
      switch (i % 5)
      {
        case 0:  key = 47;  break;
        case 1:  key = 77;  break;
        case 2:  key = 73;  break;
        case 3:  key = 112; break;
        default: key = 110; break;
      }
      chars [i] = (char) (chars [i] ^ key);
      i++;
    }
    while (i < chars.length);

    return new String (chars).intern();
  }
}
