package com.dalsalio.dalsalio;

class ProgressBarTask2 implements Runnable {
    final Jiffy jiffy;

    ProgressBarTask2(final Jiffy jiffyParam) {
        super();
         this.jiffy = jiffyParam;
     }

    @Override
     public
     void run() {

         Jiffy.getComp(jiffy).progressBar.setMaximum(1000);
         Jiffy.getComp(jiffy).progressBar.setValue(Jiffy.getStatus(jiffy));
         Jiffy.getComp(jiffy).progressBar.paintImmediately(0, 0, Jiffy.getComp(jiffy).progressBar.getWidth(), Jiffy.getComp(jiffy).progressBar.getHeight());

         Jiffy.getComp(jiffy).updateStatus();
     }
 }
