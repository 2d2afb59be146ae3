package com.dalsalio.guiffybd;

import java.awt.event.MouseAdapter;

/**
 * Defines a mouse handler for the display of difference lines by JGuifMeter
 */
public class MeterMouseListener extends MouseAdapter {
  	JGuifMeter owner = null;

    public MeterMouseListener(JGuifMeter owner) {
        this.owner = owner;
    }
}
