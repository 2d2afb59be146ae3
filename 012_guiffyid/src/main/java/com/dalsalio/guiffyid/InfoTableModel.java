package com.dalsalio.guiffyid;

import javax.swing.table.AbstractTableModel;

// The Image Info table: one row per detail, its name and the values of the two images.
class InfoTableModel extends AbstractTableModel {

    private final ImageInfoDialog dialog;

    InfoTableModel(ImageInfoDialog dialog) {
        this.dialog = dialog;
    }

    public int getRowCount() {
        return ImageInfoDialog.getTableData(dialog).length;
    }

    public int getColumnCount() {
        return 3;
    }

    public Object getValueAt(int row, int col) {
        return ImageInfoDialog.getTableData(dialog)[row][col];
    }
}
