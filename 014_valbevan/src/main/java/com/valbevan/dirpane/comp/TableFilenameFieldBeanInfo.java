/*
 * Describes TableFilenameField to bean builders through a one-element descriptor array for
 * directoryPane. The display name, TableDirectoryPane, matches the only pane type the field's
 * setter accepts. The class object is loaded lazily and cached statically.
 */
package com.valbevan.dirpane.comp;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class TableFilenameFieldBeanInfo extends SimpleBeanInfo {
    static Class tableFilenameFieldClass;

    public PropertyDescriptor[] getPropertyDescriptors() {

        Class beanClass = (tableFilenameFieldClass == null) ? tableFilenameFieldClass = loadClass ("com.valbevan.dirpane.comp.TableFilenameField") : tableFilenameFieldClass;
        try {
            PropertyDescriptor feature;
            // Introspection needs getDirectoryPane and setDirectoryPane(TableDirectoryPane) on the
            // field; if it cannot find them it throws IntrospectionException, caught below.
            feature = new PropertyDescriptor ("directoryPane", beanClass);
            feature.setDisplayName("TableDirectoryPane");
            feature.setShortDescription("The target TableDirectoryPane for my actions.");
            // Matches the "directoryPane" event fired by setDirectoryPane.
            feature.setBound(true);
            feature.setValue("preferred", Boolean.TRUE);

          // Collate the property descriptors into an array.
          PropertyDescriptor[] rv = {feature};
          return rv;
        }
        catch (IntrospectionException e) {
          throw new Error(e.toString());
        }
    }

    static Class loadClass (String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cfne) {
            throw new NoClassDefFoundError(cfne.getMessage());
        }
    }
}
