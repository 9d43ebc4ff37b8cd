/*
 * Subclasses the support-library FileProvider without adding or overriding any behaviour.
 */
package com.cymemex;

import android.support.v4.content.FileProvider;

public class CustomProvider extends FileProvider {
}
