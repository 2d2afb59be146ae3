/*
 * Describes the bound "directoryPane" property of the TreeFilenameField bean for JavaBeans
 * introspection. On the first getPropertyDescriptors call, loadClass finds the bean class by name
 * and a static field caches it. The method returns a one-element array holding a descriptor that
 * is bound and preferred.
 */
package com.valbevan.dirpane.comp;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for JavaBeans purposes of
 * {@link com.valbevan.dirpane.comp.TreeFilenameField}.
 */
public class TreeFilenameFieldBeanInfo extends SimpleBeanInfo {

    /**
     * Null until getPropertyDescriptors first loads the class; it is shared by every instance of
     * this BeanInfo.
     */
    static Class componentClass;

    /**
     * + PropertyDescriptors defined below<p/>
     */
    public PropertyDescriptor[] getPropertyDescriptors() {

        PropertyDescriptor directoryPane;
        PropertyDescriptor[] rv;

        // The first call loads and stores the class, and later calls reuse the stored value.
        Class beanClass = componentClass == null
                ? (componentClass = loadClass("com.valbevan.dirpane.comp.TreeFilenameField"))
                : componentClass;
        try {
            // Needs a getDirectoryPane/setDirectoryPane pair on the bean, or
            // IntrospectionException is thrown.
            directoryPane = new PropertyDescriptor("directoryPane", beanClass);
            directoryPane.setDisplayName("TreeDirectoryPane");
            directoryPane.setShortDescription("The target TreeDirectoryPane for my actions.");
            // Bound matches the firePropertyChange call that setDirectoryPane makes.
            directoryPane.setBound(true);
            directoryPane.setValue("preferred", Boolean.TRUE);
            rv = new PropertyDescriptor[]
                    {directoryPane};
            return rv;
        } catch (IntrospectionException ex) {
            // The checked introspection failure becomes an Error that carries only its text.
            throw new Error(ex.toString());
        }
    } // getPropertyDescriptors()

    /*
     * GetClass of the specified class, by name
     *
     * @param className  The name of the class
     */
    static Class loadClass(String className) {
        Class myclass;
        try {
            myclass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into an unchecked error with the same message.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return myclass;
    } // loadClass(:String):Class

} // com.valbevan.dirpane.comp.TreeFilenameFieldBeanInfo
