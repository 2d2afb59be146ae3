/*
 * Describes TableDirectoryPane to JavaBeans introspection by listing its properties, marking which
 * ones report changes, attaching property editors for the enumerated and boolean ones, and naming
 * a customizer class for builder tools. Every class is resolved by name through classForName and
 * stored in a static field, so later lookups reuse the stored Class instead of calling
 * Class.forName again. A missing class surfaces as NoClassDefFoundError, and an
 * IntrospectionException becomes an Error, so callers never see a checked exception.
 */
package com.valbevan.dirpane;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class TableDirectoryPaneBeanInfo extends SimpleBeanInfo {

	/**
	 * The instance initializer fills the shared static cache on first construction and reads it
	 * afterwards, so a missing pane class makes constructing this BeanInfo fail rather than a
	 * later method call.
	 */
	Class beanClass =
		paneClassCache == null ?
		(paneClassCache = classForName("com.valbevan.dirpane.TableDirectoryPane")) :
		paneClassCache;
	/**
	 * Same caching as beanClass; getBeanDescriptor pairs this class with the bean class.
	 */
	Class customizerClass =
		customizerClassCache == null ?
		(customizerClassCache = classForName("com.valbevan.dirpane.TableDirectoryPaneCustomizer")) :
		customizerClassCache;

	/**
	 * Shared by all instances of this BeanInfo; they stay null until the first instance is
	 * constructed.
	 */
	static Class paneClassCache;
	static Class customizerClassCache;

	/**
	 * Editor classes are loaded lazily inside getPropertyDescriptors; booleanEditorClass is shared
	 * by four properties, so only its first use calls classForName.
	 */
	static Class fileSelectionModeEditorClass;
	static Class booleanEditorClass;
	static Class viewModeEditorClass;
	static Class autoResizeModeEditorClass;

	/**
	 * Builds new descriptors on every call; the position of each descriptor in the returned array
	 * matters because getDefaultPropertyIndex refers to it by index.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {

		try {

			// Get all property descriptors.

			PropertyDescriptor bgColor = new PropertyDescriptor( "background", beanClass ) ;
			PropertyDescriptor fgColor = new PropertyDescriptor( "foreground", beanClass ) ;
			PropertyDescriptor notActiveBgColor = new PropertyDescriptor( "notActiveBackground", beanClass ) ;
			PropertyDescriptor selectionBgColor = new PropertyDescriptor( "selectionBackground", beanClass ) ;
			PropertyDescriptor selectionFgColor = new PropertyDescriptor( "selectionForeground", beanClass ) ;
			PropertyDescriptor font             = new PropertyDescriptor( "font", beanClass ) ;
			PropertyDescriptor rowHeight        = new PropertyDescriptor( "rowHeight", beanClass ) ;

			PropertyDescriptor fileSelectionMode  = new PropertyDescriptor( "fileSelectionMode", beanClass ) ;
			// The four-argument form names the accessors explicitly, here the is-prefixed getter
			// for a boolean; if either method is absent the constructor throws
			// IntrospectionException.
			PropertyDescriptor fileHidingEnabled  = new PropertyDescriptor( "fileHidingEnabled", beanClass, "isFileHidingEnabled", "setFileHidingEnabled" ) ;
			PropertyDescriptor activePane         = new PropertyDescriptor( "activePane", beanClass, "isActivePane", "setActivePane" ) ;
			PropertyDescriptor grayoutEnabled     = new PropertyDescriptor( "grayoutEnabled", beanClass, "isGrayoutEnabled", "setGrayoutEnabled" ) ;
			PropertyDescriptor editable           = new PropertyDescriptor( "editable", beanClass, "isEditable", "setEditable" ) ;
			PropertyDescriptor viewMode           = new PropertyDescriptor( "viewMode", beanClass ) ;
			PropertyDescriptor autoResizeMode     = new PropertyDescriptor( "autoResizeMode", beanClass ) ;

			PropertyDescriptor currentLocation    = new PropertyDescriptor( "currentLocation", beanClass, "getCurrentLocation", "setCurrentLocation" ) ;
			PropertyDescriptor userLocation       = new PropertyDescriptor( "userLocation", beanClass, "getUserLocation", "setUserLocation" ) ;

			// Set the bound properties.

			bgColor.setBound(true);
			fgColor.setBound(true);
			notActiveBgColor.setBound(true);
			selectionBgColor.setBound(true);
			selectionFgColor.setBound(true);
			font.setBound(true);
			rowHeight.setBound(true);

			fileSelectionMode.setBound(true);
			// The assignment inside the conditional stores the loaded class, so the next call
			// skips Class.forName.
			fileSelectionMode.setPropertyEditorClass( fileSelectionModeEditorClass == null ?
			                                          ( fileSelectionModeEditorClass = classForName("com.valbevan.dirpane.propedit.FileSelectionModeEditor")) :
		                                            fileSelectionModeEditorClass );

			fileHidingEnabled.setBound(true);
			fileHidingEnabled.setPropertyEditorClass( booleanEditorClass == null ?
			                                          ( booleanEditorClass = classForName("com.valbevan.dirpane.propedit.BooleanEditor")) :
			                                          booleanEditorClass );

			activePane.setBound(true);
			// booleanEditorClass was already set by the fileHidingEnabled step, so this and the
			// next two boolean properties take the cached branch.
			activePane.setPropertyEditorClass( booleanEditorClass == null ?
			                                   ( booleanEditorClass = classForName("com.valbevan.dirpane.propedit.BooleanEditor")) :
			                                   booleanEditorClass );

			grayoutEnabled.setBound(true);
			grayoutEnabled.setPropertyEditorClass( booleanEditorClass == null ?
			                                       ( booleanEditorClass = classForName("com.valbevan.dirpane.propedit.BooleanEditor")) :
			                                       booleanEditorClass );

			editable.setBound(true);
			editable.setPropertyEditorClass( booleanEditorClass == null ?
			                                 ( booleanEditorClass = classForName("com.valbevan.dirpane.propedit.BooleanEditor")) :
			                                 booleanEditorClass );

			viewMode.setBound(true);
			viewMode.setPropertyEditorClass( viewModeEditorClass == null ?
			                                 ( viewModeEditorClass = classForName("com.valbevan.dirpane.propedit.ViewModeEditor")) :
		                       			           viewModeEditorClass );

			autoResizeMode.setBound(true);
			autoResizeMode.setPropertyEditorClass( autoResizeModeEditorClass == null ?
			                                       ( autoResizeModeEditorClass = classForName("com.valbevan.dirpane.propedit.AutoResizeModeEditor")) :
		                       			               autoResizeModeEditorClass );

			// These two locations are not marked bound, so tools should not wait for change events
			// on them.
			currentLocation.setBound(false);
			userLocation.setBound(false);

			// Place the results in the result array.

			PropertyDescriptor rv[] = {bgColor, fgColor,
			                           notActiveBgColor, selectionBgColor, selectionFgColor,
			                           font, rowHeight,
			                           fileSelectionMode,
			                           fileHidingEnabled, activePane, grayoutEnabled,
			                           editable, viewMode, autoResizeMode,
			                           currentLocation, userLocation };

			// Order gives the indices: 0 background through 6 rowHeight, 7 fileSelectionMode, 8
			// fileHidingEnabled, 9 activePane, and so on to 15 userLocation.
			return rv;

		} catch (IntrospectionException ex) {

			// Only the exception's string survives; the original stack trace and cause are not
			// attached to the Error.
			throw new Error(ex.toString());

		}

	}

	public int getDefaultPropertyIndex() {
		// Index 9 is activePane in the array from getPropertyDescriptors; reordering that array
		// changes which property this selects.
		return 9;
	}

	public BeanDescriptor getBeanDescriptor() {

		BeanDescriptor desc = new BeanDescriptor(beanClass,customizerClass);
		// Adds a named attribute with value TRUE that tools reading this descriptor can query
		// through getValue.
		desc.setValue("hidden-state",Boolean.TRUE);
		return desc;

	}

	// Loads a class by name, turning a missing class into a NoClassDefFoundError.

	static Class classForName(String className) {
		try {

			return Class.forName(className);

		} catch (ClassNotFoundException ex) {

			// Keeps only the message, turning the checked ClassNotFoundException into an unchecked
			// error.
			throw new NoClassDefFoundError( ex.getMessage() );

		}
	}

}
