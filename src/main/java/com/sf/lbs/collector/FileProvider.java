/*
 * Empty subclass of the support-library FileProvider that adds no behavior.
 */
package com.sf.lbs.collector;

public class FileProvider extends android.support.v4.content.FileProvider {

}
