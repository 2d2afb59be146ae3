/*
 * Exposes directoryPane as the single bean property of PatternSearchField for visual builders. The
 * field's class is resolved by name in loadClass on the first request and stored in
 * patternSearchFieldClass.
 */
package com.valbevan.dirpane.comp;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PatternSearchFieldBeanInfo extends SimpleBeanInfo {
    static Class patternSearchFieldClass;

    public PropertyDescriptor[] getPropertyDescriptors() {

        // The assignment inside the ternary fills the cache, so later calls skip the lookup.
        Class beanClass = (patternSearchFieldClass == null) ? patternSearchFieldClass = loadClass ("com.valbevan.dirpane.comp.PatternSearchField") : patternSearchFieldClass;
        try {
            PropertyDescriptor feature;
            feature = new PropertyDescriptor ("directoryPane", beanClass);
            feature.setDisplayName("DirectoryPane");
            feature.setShortDescription("The target DirectoryPane for my actions.");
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

    /**
     * ClassNotFoundException is converted to NoClassDefFoundError, which is unchecked, letting
     * getPropertyDescriptors call this without a try.
     */
    static Class loadClass (String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cfne) {
            throw new NoClassDefFoundError(cfne.getMessage());
        }
    }
}
